package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Reply to RegisterTel's /sms/send: on success opens RegisterCode with "phone" and "scode".
 */
final class RegisterSmsCallback extends JsonResponseHandler {

    final RegisterTel registerTel;

    RegisterSmsCallback(RegisterTel registertel)
    {
        super();
        registerTel = registertel;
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
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject)
    {
        ToastUtil.show(registerTel, "无法连接服务器，请稍后重试");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
    {
        try
        {
            if(jsonobject.getString("state").equals("1"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("phone", registerTel.phone);
                bundle.putString("scode", "CAPTCHA_CODE_PLACEHOLDER");
                RegisterTel.launchWithExtras(registerTel, RegisterCode.class, bundle);
            } else
            {
                ToastUtil.show(registerTel, jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
