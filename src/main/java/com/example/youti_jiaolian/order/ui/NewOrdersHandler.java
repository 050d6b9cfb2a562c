/*
 * Receives the JSON reply to the new-orders request, fills the activity's orders list and shows a
 * count of the orders. onStart shows the loading view and empties the list, and onFinish hides it.
 * On a state of "1" the orders are parsed and sorted, and the count text is formatted with their
 * number. A non-success state or any exception sets the count to 0.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.View;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.CoachOrder;
import cz.msebera.android.httpclient.Header;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewOrdersHandler extends JsonResponseHandler
{
  final OrderNewOrderActivity activity;

  NewOrdersHandler(OrderNewOrderActivity activity)
  {
    this.activity = activity;
  }

  public final void onStart()
  {
    super.onStart();
    System.out.println("onStart");
    this.activity.loadingView.setVisibility(View.VISIBLE);
    this.activity.orders.clear();
    // Emptying the list first keeps a reload from stacking a second copy of the rows.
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
        JSONArray orderArray = response.getJSONArray("msg");
        for (int i = 0; i < orderArray.length(); i++)
        {
          JSONObject orderJson = orderArray.getJSONObject(i);
          CoachOrder order = new CoachOrder();
          order.setOrderId(orderJson.getInt("orderid"));
          order.setAvatarUrl(orderJson.getString("tx"));
          order.setHours(orderJson.getInt("hour"));
          order.setState(orderJson.getInt("state"));
          // Date, week and time are joined with spaces, like the current and history lists.
          order.setTime(orderJson.getString("date") + " " + orderJson.getString("week") + "   " + orderJson.getString("time"));
          // A date D, a week W and a time T give "D W   T": one space, then three.
          this.activity.orders.add(order);
        }
        // Sorts with CoachOrder's compareTo before the count and the list are refreshed.
        Collections.sort(this.activity.orders);
        // The resource string is formatted with the number of parsed orders; for example, 3 orders
        // fill its placeholder with 3.
        this.activity.orderCountView.setText(this.activity.getResources().getString(R.string.orer_new_current_new_order, this.activity.orders.size()));
        this.activity.orderAdapter.notifyDataSetChanged();
        return;
      }
      // On a non-success state the count shows 0 and "msg" is shown as a toast.
      this.activity.orderCountView.setText(this.activity.getResources().getString(R.string.orer_new_current_new_order, 0));
      ToastUtil.show(this.activity, response.getString("msg"));
    }
    catch (Exception e)
    {
      // Any exception, including one missing field in a single entry, sets the count to 0.
      this.activity.orderCountView.setText(this.activity.getResources().getString(R.string.orer_new_current_new_order, 0));
    }
  }
}
