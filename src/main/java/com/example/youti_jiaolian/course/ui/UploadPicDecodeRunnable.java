/*
 * Turns each picture entry of the upload screen into a bitmap in list order and posts each one to
 * the screen's handler as a what 0 message.
 */
package com.example.youti_jiaolian.course.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.util.ImageUtil;

import java.util.ArrayList;

final class UploadPicDecodeRunnable
        implements Runnable
{
    final CoachListUploadPicActivity activity;

    UploadPicDecodeRunnable(CoachListUploadPicActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        // Iterates the live picEntries list, so the list must not change while this runs.
        for(CoachListUploadPicActivity.UploadPicEntry entry : (ArrayList<CoachListUploadPicActivity.UploadPicEntry>) activity.picEntries)
        {
            Bitmap bitmap;
            // type 0 is loaded through ImageUtil, anything else is a local file
            if(entry.type == 0)
                bitmap = ImageUtil.loadBitmap(entry.path);
            else
                bitmap = BitmapFactory.decodeFile(entry.path);
            // An entry that fails to decode is skipped, so fewer bitmaps may arrive than there are
            // entries.
            if(activity.handler != null && bitmap != null)
                activity.handler.obtainMessage(0, bitmap).sendToTarget();
        }
    }
}
