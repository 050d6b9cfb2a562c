/*
 * Empties the activity's content field when the clear control is tapped.
 */
package com.example.youti_jiaolian.course.ui;

import android.view.View;

final class CourseEditClearClickListener implements android.view.View.OnClickListener
{
    final CourseInfoEditTextActivity activity;

    CourseEditClearClickListener(CourseInfoEditTextActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Setting the text makes Android run any TextWatcher on the field again.
        activity.contentEdit.setText("");
    }
}
