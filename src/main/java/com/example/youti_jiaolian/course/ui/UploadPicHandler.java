package com.example.youti_jiaolian.course.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.community.ui.CommunityBitmapCheckbox;

/**
 * Adds decoded pictures and the add tile to picLayout. It runs on the thread that created it.
 */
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
            // what 0 carries a Bitmap posted by the loader runnables.
            case 0:
            {
                Bitmap tempImg = (Bitmap)msg.obj;
                activity.addPicture(tempImg);
                break;
            }
			// what 1 appends an add tile whose tap opens the picture chooser. Other what values
			// are ignored.
			case 1:
            {
                CommunityBitmapCheckbox tempCheckbox = new CommunityBitmapCheckbox(activity);
                tempCheckbox.setIconDrawable(activity.getResources().getDrawable(R.drawable.community_add));
                tempCheckbox.setCheckVisible(false);
                tempCheckbox.setGlobalVisible(true);
                tempCheckbox.setGlobalOnClickListener(new UploadPicAddClickListener(this));
                activity.picLayout.addView(tempCheckbox);
				break;
			}
        }
    }
}
