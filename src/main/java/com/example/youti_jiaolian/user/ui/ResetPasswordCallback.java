package com.example.youti_jiaolian.user.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

final class ResetPasswordCallback extends m {

    final ForgetPassword forgetPassword;

    ResetPasswordCallback(ForgetPassword forgetPassword)
    {
        super();
        this.forgetPassword = forgetPassword;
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
        ToastUtil.show(forgetPassword, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void b(JSONObject response)
    {
        try
        {
            if(response.getString("state").equals("1"))
            {
                ToastUtil.show(forgetPassword, "密码重置成功");
                ForgetPassword.openActivity(forgetPassword, Login.class);
            } else
            {
                ToastUtil.show(forgetPassword, response.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
