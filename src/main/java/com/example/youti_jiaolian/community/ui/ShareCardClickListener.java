/*
 * Opens the send-card screen with the discussion screen's current card under the
 * "extra_target_entity" key, the same key the post list uses when it opens a discussion.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;

final class ShareCardClickListener implements View.OnClickListener {

    final CommunityDiscussActivity activity;

    ShareCardClickListener(CommunityDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(activity, CommunitySendCardActivity.class);
        intent.putExtra("extra_target_entity", activity.card);
        activity.startActivity(intent);
    }

}
