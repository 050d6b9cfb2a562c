package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

final class SmsSendCallback extends m {

    final ForgetTel forgetTel;

    SmsSendCallback(ForgetTel forgetTel)
    {
        super();
        this.forgetTel = forgetTel;
    }
    
    @Override
    public final void a()
    {
        super.a();
    }
    
    @Override
    public final void b()
    {
    }
    
    @Override
    public final void a(JSONObject response)
    {
        ToastUtil.show(forgetTel, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void b(JSONObject response)
    {
    	try{
    		if(response.getString("state").equals("1"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("phone", forgetTel.tel);
                bundle.putString("scode", "CAPTCHA_CODE_PLACEHOLDER");
                ForgetTel.openActivity(forgetTel, ForgetCode.class, bundle);
            } else
            {
                ToastUtil.show(forgetTel, response.getString("msg"));
            }
    	
        }
        catch(Exception exception) { }
    }
}
