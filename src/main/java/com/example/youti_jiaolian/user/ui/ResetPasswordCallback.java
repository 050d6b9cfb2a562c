package com.example.youti_jiaolian.user.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

final class ResetPasswordCallback extends m {

    final ForgetPassword forgetPassword;

    ResetPasswordCallback(ForgetPassword forgetpassword)
    {
        super();
        this.forgetPassword = forgetpassword;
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
        ToastUtil.show(forgetPassword, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void b(JSONObject jsonobject)
    {
        try
        {
            if(jsonobject.getString("state").equals("1"))
            {
                ToastUtil.show(forgetPassword, "密码重置成功");
                ForgetPassword.openActivity(forgetPassword, com.example.youti_jiaolian.user.ui.Login.class);
            } else
            {
                ToastUtil.show(forgetPassword, jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
