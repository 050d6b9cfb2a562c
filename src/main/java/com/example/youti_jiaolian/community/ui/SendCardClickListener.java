package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.example.util.HttpUtil;
import com.example.util.ImageUtil;
import com.loopj.android.http.RequestParams;

import java.util.Iterator;

final class SendCardClickListener
    implements android.view.View.OnClickListener
{

    SendCardClickListener(CommunitySendCardActivity communitysendcardactivity)
    {
        activity = communitysendcardactivity;
    }

    public final void onClick(View view)
    {
    	
    	activity.prepareSend();
        if(activity.imagePaths != null && activity.imagePaths.size() > 0)
        {
            // the card is submitted once every image upload has answered
            CommunitySendCardActivity.sequence = activity.imagePaths.size();
            Iterator iterator = activity.imagePaths.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                String s = (String)iterator.next();
                RequestParams requestParams = new RequestParams();
                Bitmap bitmap = ImageUtil.scaleBitmap(activity.imageLoader.loadImageSync(s), 500, 600);
                String base64img = Base64.encodeToString(ImageUtil.toBytes(bitmap), 0);
                requestParams.put("imagedata", base64img);
                HttpUtil.request("https://api.community.example/photo/upload", requestParams, new ImageUploadResponseHandler(this));
            } while(true);
        } else
        {
        	CommunitySendCardActivity.sendCard(activity);
        }
    }

    final CommunitySendCardActivity activity;
}
