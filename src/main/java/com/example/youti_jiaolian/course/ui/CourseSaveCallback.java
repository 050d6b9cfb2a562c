/*
 * Reports the result of saving the course. State "1" shows a fixed success toast and closes the
 * activity; any other state shows the server's msg. A failed request or an unreadable reply shows
 * a fixed failure toast. The loading indicator is hidden in onFailure and again in onFinish.
 */
package com.example.youti_jiaolian.course.ui;

import android.util.Log;

import org.json.JSONObject;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

final class CourseSaveCallback extends JsonResponseHandler
{
    final CourseInfoActivity activity;

    CourseSaveCallback(CourseInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onStart()
    {
        super.onStart();
    }

    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
    {
        activity.hideLoading();
        ToastUtil.show(activity, "\u4FDD\u5B58\u4FE1\u606F\u5931\u8D25");
    }

    public final void onFinish()
    {
        activity.hideLoading();
    }

    public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try
        {
            Log.e("cc", "response : " + response);
            if(!response.getString("state").equals("1"))
                ToastUtil.show(activity, response.getString("msg"));
            else
            {
                ToastUtil.show(activity, "\u4FDD\u5B58\u6210\u529F");
                // finish is reached only on success, so after any error the user stays on the
                // screen and can save again.
                activity.finish();
            }
        }
        catch(Exception exception)
        {
            // The exception is not logged; only the toast reports it.
            ToastUtil.show(activity, "\u4FDD\u5B58\u4FE1\u606F\u5931\u8D25");
        }
    }
}
