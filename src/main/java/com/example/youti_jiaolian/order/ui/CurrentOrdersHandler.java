/*
 * Receives the JSON reply to the current-orders request and fills the activity's currentOrders
 * list. onStart shows the loading view and empties the list, onSuccess parses and sorts the
 * orders, and onFinish hides the loading view. A "state" of "1" means success, and "msg" then
 * holds the order array; any other state shows "msg" as a toast.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.View;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;
import cz.msebera.android.httpclient.Header;

final class CurrentOrdersHandler extends JsonResponseHandler
{
  final OrderManagerActivity activity;

  CurrentOrdersHandler(OrderManagerActivity activity)
  {
    this.activity = activity;
  }

  public final void onStart()
  {
    super.onStart();
    System.out.println("onStart");
    this.activity.currentLoading.setVisibility(View.VISIBLE);
    // Clearing here means a repeated load does not duplicate rows, and the old rows are gone as
    // soon as a new request starts.
    this.activity.currentOrders.clear();
    this.activity.currentAdapter.notifyDataSetChanged();
  }

  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
  {
    System.out.println("onFailure");
  }

  public final void onFinish()
  {
    System.out.println("onFinish");
    // Hides the loading view that onStart showed.
    this.activity.currentLoading.setVisibility(View.GONE);
  }

  public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    try
    {
      if (response.getString("state").equals("1"))
      {
        JSONArray orderArray = response.getJSONArray("msg");
        for (int i = 0; i < orderArray.length(); i++)
        {
          JSONObject orderJson = orderArray.getJSONObject(i);
          CoachOrder order = new CoachOrder();
          order.setOrderId(orderJson.getInt("orderid"));
          order.setAvatarUrl(orderJson.getString("tx"));
          order.setHours(orderJson.getInt("hour"));
          order.setState(orderJson.getInt("state"));
          // A date D and a time T become "D   T", with three spaces between them.
          order.setTime(orderJson.getString("date") + "   " + orderJson.getString("time"));
          this.activity.currentOrders.add(order);
        }
        // Sorts with CoachOrder's own compareTo, so the row order is whatever that comparison
        // defines.
        Collections.sort(this.activity.currentOrders);
        this.activity.currentAdapter.notifyDataSetChanged();
        return;
      }
      // When the state is not "1", "msg" is read as a string error text rather than an array.
      ToastUtil.show(this.activity, response.getString("msg"));
    }
    catch (Exception e)
    {
      // Malformed responses are ignored
    }
  }
}
