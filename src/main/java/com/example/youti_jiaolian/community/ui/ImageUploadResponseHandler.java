package com.example.youti_jiaolian.community.ui;

import java.net.URLDecoder;

import org.json.JSONObject;

final class ImageUploadResponseHandler extends com.a.a.a.m
{

    ImageUploadResponseHandler(SendCardClickListener clickListener)
    {
        parent = clickListener;
    }

    public final void a()
    {
        super.a();
        System.out.println("onStart");
    }

    public final void a(JSONObject jsonObject)
    {
        System.out.println("onFailure");
        CommunitySendCardActivity.pendingUploads--;
        if(CommunitySendCardActivity.pendingUploads == 0)
        {
            CommunitySendCardActivity.sendCard(parent.activity);
        }
    }

    public final void b()
    {
        System.out.println("onFinish");
    }

    public final void b(JSONObject jsonObject)
    {
        try
        {
            JSONObject obj = jsonObject.getJSONObject("msg");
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
        	CommunitySendCardActivity.pendingUploads--;
            if(CommunitySendCardActivity.pendingUploads == 0)
            {
            	CommunitySendCardActivity.sendCard(parent.activity);
            }
        }
    }

    final SendCardClickListener parent;
}
