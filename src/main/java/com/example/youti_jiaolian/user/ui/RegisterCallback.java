package com.example.youti_jiaolian.user.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to RegisterName.register (/user/reg): on success the user is sent to Login.
 */
final class RegisterCallback extends m {

    final RegisterName registerName;

    RegisterCallback(RegisterName registerName)
    {
        super();
        this.registerName = registerName;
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
        ToastUtil.show(registerName, "无法连接服务器，请稍后重试");
    }

    @Override
    public final void b(JSONObject response)
    {
        try
        {
            if(response.getString("state").equals("1"))
            {
                ToastUtil.show(registerName, "注册成功");
                RegisterName.navigateTo(registerName, Login.class);
            } else
            {
                ToastUtil.show(registerName, response.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
