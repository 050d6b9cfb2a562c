package com.example.youti_jiaolian.user.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Reply to RegisterName.register (/user/reg): on success the user is sent to Login.
 */
final class RegisterCallback extends JsonResponseHandler {

    final RegisterName registerName;

    RegisterCallback(RegisterName registername)
    {
        super();
        this.registerName = registername;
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
        ToastUtil.show(registerName, "无法连接服务器，请稍后重试");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject)
    {
        try
        {
            if(jsonobject.getString("state").equals("1"))
            {
                ToastUtil.show(registerName, "注册成功");
                RegisterName.navigateTo(registerName, Login.class);
            } else
            {
                ToastUtil.show(registerName, jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
