package com.example.youti_jiaolian.community.ui;

import com.example.util.ToastUtil;
import com.example.youti_jiaolian.YoutiApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCardResponseHandler extends com.a.a.a.m
{

    SendCardResponseHandler(CommunitySendCardActivity activity)
    {
        this.activity = activity;
    }

    public final void a()
    {
        super.a();
    }

    public final void a(JSONObject jsonObject)
    {
    }

    public final void b()
    {
    }

    public final void b(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject.getString("state").equals("1"))
            {
            	((YoutiApplication) activity.getApplication()).pendingSync = true;
            } else
            {
                ToastUtil.show(activity, jsonObject.getString("msg"));
            }
            
            activity.dismissWaiting();
            activity.finish();
        } catch (JSONException e) {
			e.printStackTrace();
			activity.dismissWaiting();
		}
    }

    final CommunitySendCardActivity activity;
}
