package com.example.youti_jiaolian.setting.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class PasswordChangeResponseHandler extends JsonResponseHandler
{

    PasswordChangeResponseHandler(SettingChangePasswordActivity l)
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

    public final void onSuccess(int statusCode, Header[] headers, JSONObject obj)
    {
        try
        {
            // State "1" toasts a resource string and closes the activity. Other states toast "msg"
            // and keep the screen open for another try. JSON exceptions are ignored.
            if(obj.getString("state").equals("1"))
            {
                ToastUtil.show(activity, activity.getResources().getString(R.string.setting_change_pass_success));
                activity.finish();
            }
            else
            {
                ToastUtil.show(activity, obj.getString("msg"));
            }
        }
        catch(Exception exception)
        {
        }
        return;
    }

    final SettingChangePasswordActivity activity;
}
