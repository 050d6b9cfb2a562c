/*
 * Closes the hosting screen on click: the stored Context is cast to Activity and finished, so that
 * Context must be an Activity.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class BackClickListener implements View.OnClickListener{

    final OwnCardTitleBar titleBar;

    private final Context context;

    BackClickListener(OwnCardTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) context).finish();
    }

}
