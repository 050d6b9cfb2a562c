/*
 * Finishes posting a card. On state "1" it sets the application's pendingSync flag, which makes
 * OwnCardActivity reload its list on resume. On any other state it toasts the server's msg. Either
 * way the waiting indicator is closed and the screen finishes.
 */
package com.example.youti_jiaolian.community.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.YoutiApplication;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCardResponseHandler extends JsonResponseHandler
{

    SendCardResponseHandler(CommunitySendCardActivity activity)
    {
        this.activity = activity;
    }

    public final void onStart()
    {
        super.onStart();
    }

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
            if(jsonObject.getString("state").equals("1"))
            {
            	((YoutiApplication) activity.getApplication()).pendingSync = true;
            } else
            {
                ToastUtil.show(activity, jsonObject.getString("msg"));
            }
            
            activity.dismissWaiting();
            activity.finish();
        } catch (JSONException e) {
			// An unreadable body only closes the waiting indicator and leaves this screen open.
			e.printStackTrace();
			activity.dismissWaiting();
		}
    }

    final CommunitySendCardActivity activity;
}
