package com.example.youti_jiaolian.user.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to RegisterCode's resend (/sms/send).
 */
final class RegisterResendCallback extends m {

    final RegisterCode registerCode;

    RegisterResendCallback(RegisterCode registercode)
    {
        super();
        registerCode = registercode;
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
    }

    @Override
    public final void b(JSONObject jsonobject)
    {
        try
        {
            if(jsonobject.getString("state").equals("1"))
            {
                ToastUtil.show(registerCode, "成功获取验证码");
            } else
            {
                ToastUtil.show(registerCode, jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
