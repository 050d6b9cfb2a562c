/*
 * Opens the picture chooser when the add tile built by the upload handler is tapped, reaching the
 * activity through that handler.
 */
package com.example.youti_jiaolian.course.ui;

import android.view.View;

final class UploadPicAddClickListener implements android.view.View.OnClickListener
{
    private final UploadPicHandler handler;

    UploadPicAddClickListener(UploadPicHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(View view)
    {
        handler.activity.choosePicture();
    }
}
