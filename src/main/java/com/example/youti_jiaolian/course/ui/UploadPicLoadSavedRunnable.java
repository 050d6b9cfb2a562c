/*
 * Rebuilds the upload screen's picture list from the course's saved photo URLs. Each URL becomes a
 * type 0 entry, the kind the decode runnable also loads through ImageUtil, and its downloaded
 * bitmap is posted to the handler as a what 0 message.
 */
package com.example.youti_jiaolian.course.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.example.util.ImageUtil;

import org.json.JSONArray;
import org.json.JSONException;

final class UploadPicLoadSavedRunnable
        implements Runnable
{
    final CoachListUploadPicActivity activity;

    UploadPicLoadSavedRunnable(CoachListUploadPicActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        JSONArray photoUrls = activity.entry.getPhotoUrls();
        Log.e("cc", "jsonArray in UploadPicActivity : " + photoUrls.toString());
        int i = 0;
        do
        {
            // The loop ends once the index passes the last URL, so an empty array adds nothing.
            if(i >= photoUrls.length())
                break;
            try
            {
                String url = photoUrls.getString(i);
                CoachListUploadPicActivity.UploadPicEntry picEntry = new CoachListUploadPicActivity.UploadPicEntry();
                picEntry.path = url;
                picEntry.type = 0;
                // The entry is added before the download, so it stays in the list even if loading
                // fails.
                activity.picEntries.add(picEntry);
                Bitmap bitmap = ImageUtil.loadBitmap(url);
                if(activity.handler != null)
                    activity.handler.obtainMessage(0, bitmap).sendToTarget();
            }
            catch(JSONException e)
            {
                // An unreadable entry is skipped and the index still moves on.
                e.printStackTrace();
            }
            i++;
        } while(true);
    }
}
