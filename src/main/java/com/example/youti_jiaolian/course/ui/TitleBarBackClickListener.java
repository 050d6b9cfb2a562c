/*
 * Closes the screen that hosts the title bar when its back control is tapped.
 */
package com.example.youti_jiaolian.course.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class TitleBarBackClickListener implements android.view.View.OnClickListener
{
    final CourseInfoEditTitleBar bar;
    private final Context context;

    TitleBarBackClickListener(CourseInfoEditTitleBar bar, Context context)
    {
        this.bar = bar;
        // The context must be an Activity, because onClick casts it to call finish.
        this.context = context;
    }

    public final void onClick(View view)
    {
        ((Activity)context).finish();
    }
}
