package com.example.youti_jiaolian.user.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class ResetPasswordCallback extends JsonResponseHandler {

    final ForgetPassword forgetPassword;

    ResetPasswordCallback(ForgetPassword forgetpassword)
    {
        super();
        this.forgetPassword = forgetpassword;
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
        ToastUtil.show(forgetPassword, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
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
