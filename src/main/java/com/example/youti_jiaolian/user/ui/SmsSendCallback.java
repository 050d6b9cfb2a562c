package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class SmsSendCallback extends JsonResponseHandler {

    final ForgetTel forgetTel;

    SmsSendCallback(ForgetTel forgettel)
    {
        super();
        forgetTel = forgettel;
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
        ToastUtil.show(forgetTel, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
    {
    	try{
    		jsonobject.toString();
    		if(jsonobject.getString("state").equals("1"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("phone", forgetTel.tel);
                bundle.putString("scode", "CAPTCHA_CODE_PLACEHOLDER");
                ForgetTel.openActivity(forgetTel, com.example.youti_jiaolian.user.ui.ForgetCode.class, bundle);
            } else
            {
                ToastUtil.show(forgetTel, jsonobject.getString("msg"));
            }
    	
        }
        catch(Exception exception) { }
    }
}
