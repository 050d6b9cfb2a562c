package com.example.youti_jiaolian.setting.ui;

import android.util.Log;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Shows a toast for each outcome of the request started from SettingAboutActivity.
 */
final class FeedbackResponseHandler extends JsonResponseHandler
{

    FeedbackResponseHandler(SettingAboutActivity l)
    {
        activity = l;
    }

    public final void onStart()
    {
        super.onStart();
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
        ToastUtil.show(activity, "\u53cd\u9988\u4fe1\u606f\u5931\u8d25");
    }

    public final void onFinish()
    {
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject obj)
    {
        try
        {
            Log.e("cc", (new StringBuilder("response : ")).append(obj).toString());
            obj.toString();
            // State "1" toasts a fixed text, and any other state toasts the reply's "msg". A JSON
            // exception is dropped with no toast.
            if(obj.getString("state").equals("1"))
            {
                ToastUtil.show(activity, "\u53cd\u9988\u4fe1\u606f\u6210\u529f");
                return;
            } else
            {
                ToastUtil.show(activity, obj.getString("msg"));
                return;
            }
        }
        catch(Exception exception)
        {
        }
    }

    final SettingAboutActivity activity;
}
