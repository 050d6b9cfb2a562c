package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Reply to RegisterCode's /sms/valid: "msg" is the token; on success opens RegisterPassword with
 * "phone" and "token".
 */
final class RegisterVerifyCallback extends JsonResponseHandler {

    final RegisterCode registerCode;

    RegisterVerifyCallback(RegisterCode registercode)
    {
        super();
        this.registerCode = registercode;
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
        ToastUtil.show(registerCode, "无法连接服务器，请稍后重试");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
    {
        try
        {
            if(jsonobject.getString("state").equals("1"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("phone", registerCode.phone);
                bundle.putString("token", jsonobject.getString("msg"));
                RegisterCode.navigateWithExtras(registerCode, RegisterPassword.class, bundle);
            } else
            {
                ToastUtil.show(registerCode, jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
