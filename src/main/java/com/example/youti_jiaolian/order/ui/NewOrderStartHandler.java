/*
 * Handles the reply to a request that starts an order. onStart shows the loading view and empties
 * the orders list, and onFinish hides the view again. On a state of "1" it shows "课程已经开始", opens
 * OrderManagerActivity and finishes this activity; otherwise it shows "msg" as a toast.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.View;

import org.json.JSONObject;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

final class NewOrderStartHandler extends JsonResponseHandler
{
  final OrderNewOrderActivity activity;

  NewOrderStartHandler(OrderNewOrderActivity activity)
  {
    this.activity = activity;
  }

  public final void onStart()
  {
    super.onStart();
    System.out.println("onStart");
    this.activity.loadingView.setVisibility(View.VISIBLE);
    // The list is emptied when the request begins, and this handler never refills it.
    this.activity.orders.clear();
    this.activity.orderAdapter.notifyDataSetChanged();
  }

  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
  {
    System.out.println("onFailure");
  }

  public final void onFinish()
  {
    System.out.println("onFinish");
    // Hides the loading view that onStart showed.
    this.activity.loadingView.setVisibility(View.GONE);
  }

  public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    try
    {
      if (response.getString("state").equals("1"))
      {
        ToastUtil.show(this.activity, "课程已经开始");
        OrderNewOrderActivity.openActivity(this.activity, OrderManagerActivity.class);
        // Finishing removes this screen, so going back does not return to the emptied list.
        this.activity.finish();
        return;
      }
      // When the state is not "1", "msg" carries the server's error text.
      ToastUtil.show(this.activity, response.getString("msg"));
      return;
    }
    catch (Exception e)
    {
      // Malformed responses are ignored
    }
  }
}
