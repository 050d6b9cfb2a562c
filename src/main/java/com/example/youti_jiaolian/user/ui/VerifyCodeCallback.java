/*
 * Handles the reply to ForgetCode's code check. On state "1" the msg field carries a token, which
 * is saved to the application's prefs and passed with ForgetCode.phone to ForgetPassword. Other
 * states show msg as a toast, and connection failures show a retry toast.
 */
package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.YoutiApplication;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class VerifyCodeCallback extends JsonResponseHandler {

    final ForgetCode forgetCode;

    VerifyCodeCallback(ForgetCode forgetCode)
    {
        super();
        this.forgetCode = forgetCode;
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
        ToastUtil.show(forgetCode, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try
        {
            if(response.getString("state").equals("1"))
            {
                // On success msg is read as the token rather than shown, so a reply of state "1"
                // with msg "t9" stores t9 and forwards it.
                String token = response.getString("msg");
                ((YoutiApplication)forgetCode.getApplication()).prefs.setToken(token);
                Bundle bundle = new Bundle();
                // forgetCode.phone is read at reply time, along with the token just saved.
                bundle.putString("phone", forgetCode.phone);
                bundle.putString("token", token);
                ForgetCode.openActivity(forgetCode, ForgetPassword.class, bundle);
            } else
            {
                // A reply lacking msg throws here and is absorbed by the catch, so nothing is
                // shown.
                ToastUtil.show(forgetCode, response.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
