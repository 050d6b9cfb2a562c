package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to RegisterCode's /sms/valid: "msg" is the token; on success opens RegisterPassword with
 * "phone" and "token".
 */
final class RegisterVerifyCallback extends m {

    final RegisterCode registerCode;

    RegisterVerifyCallback(RegisterCode registerCode)
    {
        super();
        this.registerCode = registerCode;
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
        ToastUtil.show(registerCode, "无法连接服务器，请稍后重试");
    }

    @Override
    public final void b(JSONObject response)
    {
        try
        {
            if(response.getString("state").equals("1"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("phone", registerCode.phone);
                bundle.putString("token", response.getString("msg"));
                RegisterCode.navigateWithExtras(registerCode, RegisterPassword.class, bundle);
            } else
            {
                ToastUtil.show(registerCode, response.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
