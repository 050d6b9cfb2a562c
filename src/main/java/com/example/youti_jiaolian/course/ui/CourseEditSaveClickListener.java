/*
 * Forwards a click from any view it is set on to CourseInfoEditTextActivity.saveAndClose; the
 * clicked view is ignored, so every tap calls it again.
 */
package com.example.youti_jiaolian.course.ui;

import android.view.View;

/**
 * Save goes through saveAndClose, so the text is saved before the screen closes.
 */
final class CourseEditSaveClickListener implements android.view.View.OnClickListener
{
    final CourseInfoEditTextActivity activity;

    CourseEditSaveClickListener(CourseInfoEditTextActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.saveAndClose();
    }
}
