package com.example.youti_jiaolian.setting.ui;

import java.net.URLDecoder;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class ThumbResponseHandler extends JsonResponseHandler
{

    ThumbResponseHandler(SettingBaseInfoActivity l)
    {
        activity = l;
    }

    public final void onStart()
    {
        super.onStart();
        System.out.println("onStart");
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
        System.out.println("onFailure");
    }

    public final void onFinish()
    {
        System.out.println("onFinish");
    }

    /**
     * On state "1", the URL-decoded "thumb" is passed to uploadAvatar, so "a%2Fb.jpg" becomes
     * "a/b.jpg". Other states toast "msg". Exceptions are dropped silently.
     */
    public final void onSuccess(int statusCode, Header[] headers, JSONObject obj)
    {
        try
        {
            if(obj.getString("state").equals("1"))
            {
                String s = URLDecoder.decode(obj.getJSONObject("msg").getString("thumb"), "UTF-8");
                // A missing "url" key throws here and prevents uploadAvatar.
                URLDecoder.decode(obj.getJSONObject("msg").getString("url"), "UTF-8");
                activity.uploadAvatar(s);
            }
            else
            {
                ToastUtil.show(activity, obj.getString("msg"));
            }

        }catch(Exception e)
        {

        }
    }

    final SettingBaseInfoActivity activity;
}
