package com.example.youti_jiaolian.setting.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.YoutiApplication;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Keeps the avatar URL being saved so it can be stored once the reply has state "1".
 */
final class AvatarSaveHandler extends JsonResponseHandler
{

    AvatarSaveHandler(SettingBaseInfoActivity l, String s)
    {
        activity = l;
        avatarUrl = s;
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

    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
    {
        try
        {
            // Both branches clear pendingHeadBitmap, but only state "1" stores avatarUrl in prefs
            // and calls loadHead. A JSON exception skips both, leaving pendingHeadBitmap set.
            if(jsonobject.getString("state").equals("1"))
            {
                ToastUtil.show(activity, "\u5934\u50cf\u4fdd\u5b58\u6210\u529f");
                ((YoutiApplication)activity.getApplication()).prefs.setHeadUrl(avatarUrl);
                ((YoutiApplication)activity.getApplication()).pendingHeadBitmap=null;

                activity.loadHead();
            }
            else
            {
                ((YoutiApplication)activity.getApplication()).pendingHeadBitmap=null;

                ToastUtil.show(activity, jsonobject.getString("msg"));
            }

        }catch(Exception e)
        {

        }
    }

    final SettingBaseInfoActivity activity;

    private final String avatarUrl;
}
