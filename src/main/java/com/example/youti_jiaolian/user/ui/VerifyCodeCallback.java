package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.YoutiApplication;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class VerifyCodeCallback extends JsonResponseHandler {

    final ForgetCode forgetCode;

    VerifyCodeCallback(ForgetCode forgetcode)
    {
        super();
        this.forgetCode = forgetcode;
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
        ToastUtil.show(forgetCode, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
    {
        try
        {
            if(jsonobject.getString("state").equals("1"))
            {
                String s = jsonobject.getString("msg");
                ((YoutiApplication)forgetCode.getApplication()).prefs.setToken(s);
                Bundle bundle = new Bundle();
                bundle.putString("phone", forgetCode.phone);
                bundle.putString("token", s);
                ForgetCode.openActivity(forgetCode, com.example.youti_jiaolian.user.ui.ForgetPassword.class, bundle);
            } else
            {
                ToastUtil.show(forgetCode, jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
