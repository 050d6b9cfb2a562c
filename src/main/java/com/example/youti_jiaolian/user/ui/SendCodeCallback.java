package com.example.youti_jiaolian.user.ui;

import android.content.Context;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

final class SendCodeCallback extends m {

    final Context forgetCode;

    SendCodeCallback(Context forgetcode)
    {
        super();
        forgetCode = forgetcode;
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
    public final void a(JSONObject jsonobject)
    {
        ToastUtil.show(forgetCode, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void b(JSONObject jsonobject)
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
