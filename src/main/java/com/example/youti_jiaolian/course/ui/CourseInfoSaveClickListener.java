/*
 * Binds a view to CourseInfoActivity.uploadPhotos; the clicked view is not read, so each tap
 * starts the upload again.
 */
package com.example.youti_jiaolian.course.ui;

import android.view.View;

/**
 * A tap starts uploadPhotos on the course screen.
 */
final class CourseInfoSaveClickListener implements android.view.View.OnClickListener
{
    final CourseInfoActivity activity;

    CourseInfoSaveClickListener(CourseInfoActivity course)
    {
        activity = course;
    }

    public final void onClick(View view)
    {
        activity.uploadPhotos();
    }
}
