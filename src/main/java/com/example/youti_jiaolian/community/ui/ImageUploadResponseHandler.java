/*
 * Handles the answer to one image upload started by SendCardClickListener. Every outcome (success,
 * failure or an unreadable body) lowers the shared static pendingUploads count. The answer that
 * brings the count to zero calls sendCard, so the card is posted once, after all uploads have
 * answered. A successful upload adds its decoded thumb URL to photoUrls, in the order the answers
 * arrive.
 */
package com.example.youti_jiaolian.community.ui;

import java.net.URLDecoder;

import com.example.util.JsonResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class ImageUploadResponseHandler extends JsonResponseHandler
{

    ImageUploadResponseHandler(SendCardClickListener clickListener)
    {
        parent = clickListener;
    }

    public final void onStart()
    {
        super.onStart();
        System.out.println("onStart");
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject)
    {
        System.out.println("onFailure");
        CommunitySendCardActivity.pendingUploads--;
        if(CommunitySendCardActivity.pendingUploads == 0)
        {
            CommunitySendCardActivity.sendCard(parent.activity);
        }
    }

    public final void onFinish()
    {
        System.out.println("onFinish");
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject)
    {
        try
        {
            JSONObject obj = jsonObject.getJSONObject("msg");
            // The thumb value is URL-decoded as UTF-8 before it is stored.
            String url = URLDecoder.decode(obj.getString("thumb"), "UTF-8");
            parent.activity.photoUrls.add(url);
            CommunitySendCardActivity.pendingUploads--;
            if(CommunitySendCardActivity.pendingUploads == 0)
            {
                CommunitySendCardActivity.sendCard(parent.activity);
            }
        }
        catch(Exception exception)
        {
        	// A body without msg.thumb still counts as answered; if it did not, the count would
        	// never reach zero and the card would not be sent.
        	CommunitySendCardActivity.pendingUploads--;
            if(CommunitySendCardActivity.pendingUploads == 0)
            {
            	CommunitySendCardActivity.sendCard(parent.activity);
            }
        }
    }

    final SendCardClickListener parent;
}
