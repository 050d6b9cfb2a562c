package com.example.youti_jiaolian.user.ui;

import android.content.Context;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

final class SendCodeCallback extends m {

    final Context context;

    SendCodeCallback(Context context)
    {
        super();
        this.context = context;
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
        ToastUtil.show(context, "无法连接服务器，请稍后重试");
    }
    
    @Override
    public final void b(JSONObject response)
    {
        try
        {
            if(response.getString("state").equals("1"))
            {
                ToastUtil.show(context, "成功获取验证码");
            } else
            {
                ToastUtil.show(context, response.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
