package com.example.youti_jiaolian.setting.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.YoutiApplication;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class SaveInfoResponseHandler extends JsonResponseHandler
{

    SaveInfoResponseHandler(SettingBaseInfoActivity l)
    {
        activity = l;
    }

    public final void onStart()
    {
        super.onStart();
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
    }

    public final void onFinish()
    {
    }

    /**
     * State "1" toasts a fixed text and keeps the saved sex and age for the other screens; other
     * states toast the reply's "msg". Only a JSON exception reruns initViews on the activity.
     */
    public final void onSuccess(int statusCode, Header[] headers, JSONObject obj)
    {
        try
        {
            obj.toString();
            if(obj.getString("state").equals("1"))
            {
                ToastUtil.show(activity, "\u4fee\u6539\u6210\u529f");
                ((YoutiApplication)activity.getApplication()).prefs.setSex(activity.sexValue);
                ((YoutiApplication)activity.getApplication()).userAge = activity.ageValue;
            }
            else
            {
                ToastUtil.show(activity, obj.getString("msg"));
            }
        }
        catch(Exception e)
        {
        	 activity.initViews();
        }

    }

    final SettingBaseInfoActivity activity;
}
