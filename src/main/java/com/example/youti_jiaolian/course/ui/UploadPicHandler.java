/*
 * Runs work on the upload screen's thread. what 0 adds a decoded bitmap to the screen, and what 1
 * appends an add tile that opens the picture chooser. Other what values are ignored.
 */
package com.example.youti_jiaolian.course.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.community.ui.CommunityBitmapCheckbox;

final class UploadPicHandler extends Handler
{
    final CoachListUploadPicActivity activity;

    UploadPicHandler(CoachListUploadPicActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void dispatchMessage(Message msg)
    {
        switch(msg.what)
        {
            case 0:
            {
                Bitmap bitmap = (Bitmap)msg.obj;
                activity.addPicture(bitmap);
                break;
            }
			case 1:
            {
                // The tile shows the add icon with its check mark hidden and is appended after the
                // tiles already in picLayout.
                CommunityBitmapCheckbox addTile = new CommunityBitmapCheckbox(activity);
                addTile.setIconDrawable(activity.getResources().getDrawable(R.drawable.community_add));
                addTile.setCheckVisible(false);
                addTile.setGlobalVisible(true);
                // The listener gets this handler so that it can reach the activity's
                // choosePicture.
                addTile.setGlobalOnClickListener(new UploadPicAddClickListener(this));
                activity.picLayout.addView(addTile);
				break;
			}
        }
    }
}
