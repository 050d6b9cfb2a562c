package com.example.youti_jiaolian.setting.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.YoutiApplication;

import org.json.JSONObject;

final class SaveInfoResponseHandler extends m
{

    SaveInfoResponseHandler(SettingBaseInfoActivity activity)
    {
        this.activity = activity;
    }

    public final void a()
    {
        super.a();
    }

    public final void a(JSONObject response)
    {
    }

    public final void b()
    {
    }

    /**
     * State "1" toasts a fixed text and keeps the saved sex and age for the other screens; other
     * states toast the reply's "msg". Only a JSON exception reruns initViews on the activity.
     */
    public final void b(JSONObject response)
    {
        try
        {
            if(response.getString("state").equals("1"))
            {
                ToastUtil.show(activity, "\u4fee\u6539\u6210\u529f");
                ((YoutiApplication)activity.getApplication()).prefs.setSex(activity.sexValue);
                ((YoutiApplication)activity.getApplication()).userAge = activity.ageValue;
            }
            else
            {
                ToastUtil.show(activity, response.getString("msg"));
            }
        }
        catch(Exception e)
        {
        	 activity.initViews();
        }

    }

    final SettingBaseInfoActivity activity;
}
