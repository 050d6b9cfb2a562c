/*
 * Handles the image upload reply on the base-info screen: on state "1" it URL-decodes the returned
 * thumbnail address and hands it to the activity's uploadAvatar, otherwise it toasts the reply's
 * "msg".
 */
package com.example.youti_jiaolian.setting.ui;

import java.net.URLDecoder;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class ThumbResponseHandler extends JsonResponseHandler
{

    ThumbResponseHandler(SettingBaseInfoActivity activity)
    {
        this.activity = activity;
    }

    public final void onStart()
    {
        super.onStart();
        System.out.println("onStart");
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
    {
        System.out.println("onFailure");
    }

    public final void onFinish()
    {
        System.out.println("onFinish");
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try
        {
            // Any exception, from a missing key or a bad escape, is swallowed and uploadAvatar is
            // not called.
            if(response.getString("state").equals("1"))
            {
                // Here "msg" must be an object holding "thumb" and "url"; decoding as UTF-8 turns
                // "%2F" back into "/" and "+" into a space.
                String thumb = URLDecoder.decode(response.getJSONObject("msg").getString("thumb"), "UTF-8");
                URLDecoder.decode(response.getJSONObject("msg").getString("url"), "UTF-8");
                activity.uploadAvatar(thumb);
            }
            else
            {
                ToastUtil.show(activity, response.getString("msg"));
            }

        }catch(Exception e)
        {

        }
    }

    final SettingBaseInfoActivity activity;
}
