/*
 * Opens the upload screen's picture chooser on tap, the same action the add tile triggers through
 * its handler.
 */
package com.example.youti_jiaolian.course.ui;

import android.view.View;

final class UploadPicPickClickListener implements android.view.View.OnClickListener
{
    final CoachListUploadPicActivity activity;

    UploadPicPickClickListener(CoachListUploadPicActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.choosePicture();
    }
}
