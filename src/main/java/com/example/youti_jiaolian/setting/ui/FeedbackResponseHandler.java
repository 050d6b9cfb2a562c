package com.example.youti_jiaolian.setting.ui;

import android.util.Log;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

/**
 * Shows a toast for each outcome of the request started from SettingAboutActivity.
 */
final class FeedbackResponseHandler extends m
{

    FeedbackResponseHandler(SettingAboutActivity activity)
    {
        this.activity = activity;
    }

    public final void a()
    {
        super.a();
    }

    public final void a(JSONObject response)
    {
        ToastUtil.show(activity, "\u53cd\u9988\u4fe1\u606f\u5931\u8d25");
    }

    public final void b()
    {
    }

    public final void b(JSONObject response)
    {
        try
        {
            Log.e("cc", "response : " + response);
            // State "1" toasts a fixed text, and any other state toasts the reply's "msg". A JSON
            // exception is dropped with no toast.
            if(response.getString("state").equals("1"))
            {
                ToastUtil.show(activity, "\u53cd\u9988\u4fe1\u606f\u6210\u529f");
                return;
            } else
            {
                ToastUtil.show(activity, response.getString("msg"));
                return;
            }
        }
        catch(Exception exception)
        {
        }
    }

    final SettingAboutActivity activity;
}
