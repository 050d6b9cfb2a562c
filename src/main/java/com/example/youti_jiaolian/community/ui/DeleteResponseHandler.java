package com.example.youti_jiaolian.community.ui;

import com.example.util.ToastUtil;

import org.json.JSONObject;

final class DeleteResponseHandler extends com.a.a.a.m
{

    DeleteResponseHandler(OwnCardActivity activity)
    {
        this.activity = activity;
    }

    public final void a()
    {
        super.a();
    }

    public final void a(JSONObject jsonObject)
    {
    }

    public final void b()
    {
    }

    public final void b(JSONObject jsonObject)
    {
        try
        {
            if(jsonObject.getString("state").equals("1"))
            {
                ToastUtil.show(activity, "删除成功");
            } else
            {
                ToastUtil.show(activity, "删除失败");
            }
        }
        catch(Exception exception) { }
    }

    final OwnCardActivity activity;
}
