/*
 * Click listener that finishes the Activity held as its context; the context must be an Activity,
 * or the cast throws.
 */
package com.example.youti_jiaolian.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final Context context;

    FinishClickListener(TitleBar titleBar, Context context) {
        this.context = context;
    }

    public final void onClick(View v) {
        ((Activity) context).finish();
    }
}
