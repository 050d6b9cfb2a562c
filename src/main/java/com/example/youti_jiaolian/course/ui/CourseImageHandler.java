/*
 * Runs on the thread that created it and turns each what 0 message from the photo loader into a
 * thumbnail in the activity's photoGroup. The message carries a Bitmap, which is scaled to 100 by
 * 100 and shown in a 136 by 136 ImageView that stretches it to fill.
 */
package com.example.youti_jiaolian.course.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.util.ImageUtil;

final class CourseImageHandler extends Handler
{
    final CourseInfoActivity activity;

    CourseImageHandler(CourseInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void dispatchMessage(Message message)
    {
        // Other what values are ignored.
        switch(message.what)
        {
            case 0:
            {
                Bitmap bitmap = ImageUtil.scaleBitmap((Bitmap)message.obj, 100,100);
                ImageView imageview = new ImageView(activity);
                imageview.setImageBitmap(bitmap);
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                imageview.setLayoutParams(new ViewGroup.LayoutParams(136, 136));
                // Thumbnails are appended in the order their messages arrive.
                activity.photoGroup.addView(imageview);
                break;
            }
        }
    }
}
