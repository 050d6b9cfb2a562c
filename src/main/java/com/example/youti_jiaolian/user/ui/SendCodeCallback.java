/*
 * Reports the outcome of an SMS send request as toasts only. State "1" gives a success toast, any
 * other state shows the server's msg, and a failed connection shows a retry toast. It holds a
 * plain Context, so RegisterCode can use it for resend without this class touching that activity's
 * fields.
 */
package com.example.youti_jiaolian.user.ui;

import android.content.Context;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class SendCodeCallback extends JsonResponseHandler {

    final Context context;

    SendCodeCallback(Context context)
    {
        super();
        this.context = context;
    }
    
    @Override
    public final void onStart()
    {
        super.onStart();
    }
    
    @Override
    public final void onFinish()
    {
    }
    
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
    {
        ToastUtil.show(context, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try
        {
            // A reply lacking state or msg throws inside the try and is absorbed, leaving the user
            // with no toast.
            if(response.getString("state").equals("1"))
            {
                ToastUtil.show(context, "成功获取验证码");
            } else
            {
                ToastUtil.show(context, response.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
