package com.example.youti_jiaolian.user.ui;

import android.content.Context;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class SendCodeCallback extends JsonResponseHandler {

    final Context forgetCode;

    SendCodeCallback(Context forgetcode)
    {
        super();
        forgetCode = forgetcode;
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
                ToastUtil.show(forgetCode, "成功获取验证码");
            } else
            {
                ToastUtil.show(forgetCode, jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
