/*
 * Starts sending a new card after prepareSend. A card without images is sent at once. A card with
 * images first uploads each one, and the last ImageUploadResponseHandler to answer makes the final
 * sendCard call.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.example.util.HttpUtil;
import com.example.util.ImageUtil;
import com.loopj.android.http.RequestParams;

final class SendCardClickListener
    implements android.view.View.OnClickListener
{

    SendCardClickListener(CommunitySendCardActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
    	
    	activity.prepareSend();
        if(activity.imagePaths != null && activity.imagePaths.size() > 0)
        {
            // the card is submitted once every image upload has answered
            CommunitySendCardActivity.pendingUploads = activity.imagePaths.size();
            for (String path : activity.imagePaths)
            {
                RequestParams requestParams = new RequestParams();
                // Each image is loaded synchronously, scaled with the bounds 500 and 600, and sent
                // as Base64 text in the imagedata field.
                Bitmap bitmap = ImageUtil.scaleBitmap(activity.imageLoader.loadImageSync(path), 500, 600);
                String base64img = Base64.encodeToString(ImageUtil.toBytes(bitmap), Base64.DEFAULT);
                requestParams.put("imagedata", base64img);
                HttpUtil.request("https://api.community.example/photo/upload", requestParams, new ImageUploadResponseHandler(this));
            }
        } else
        {
        	CommunitySendCardActivity.sendCard(activity);
        }
    }

    final CommunitySendCardActivity activity;
}
