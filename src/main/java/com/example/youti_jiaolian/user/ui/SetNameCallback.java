package com.example.youti_jiaolian.user.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to RegisterName's /user/named: once the name is accepted, the account is created with
 * RegisterName.register.
 */
final class SetNameCallback extends m {

    final RegisterName registerName;

    SetNameCallback(RegisterName registerName)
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
                RegisterName.register(registerName);
            } else
            {
                ToastUtil.show(registerName, response.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
