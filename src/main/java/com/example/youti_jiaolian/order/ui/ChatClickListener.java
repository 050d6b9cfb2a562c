/*
 * Click handler for the detail screen's bottom button: it passes the order user's id, name and
 * avatar URL as extras to CoachChatList.
 */
package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.youti_jiaolian.coach.ui.CoachChatList;

final class ChatClickListener implements android.view.View.OnClickListener {
    final OrderDetailActivity activity;

    ChatClickListener(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Values are read at click time, so they hold whatever OrderDetailCallback last stored, or
        // the constructor defaults before a successful response.
        Bundle bundle = new Bundle();
        bundle.putLong("uid", activity.uid);
        bundle.putString("uname", activity.userName);
        bundle.putString("utx", activity.avatarUrl);
        Intent intent = new Intent();
        intent.setClass(activity, CoachChatList.class);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
