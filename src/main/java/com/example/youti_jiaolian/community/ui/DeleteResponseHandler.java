/*
 * Reports the result of OwnCardActivity.deletePost as a toast: a state of "1" shows one message
 * and any other state shows another.
 */
package com.example.youti_jiaolian.community.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class DeleteResponseHandler extends JsonResponseHandler
{

    DeleteResponseHandler(OwnCardActivity activity)
    {
        this.activity = activity;
    }

    public final void onStart()
    {
        super.onStart();
    }

    /**
     * Failure and finish leave the screen unchanged; only a parsed response shows a toast.
     */
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject)
    {
    }

    public final void onFinish()
    {
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject)
    {
        try
        {
            // A body without a readable state string jumps to the empty catch below and shows no
            // toast.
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
