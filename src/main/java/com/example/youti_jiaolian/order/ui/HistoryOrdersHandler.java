/*
 * Receives the JSON reply to the history-orders request and fills the activity's historyOrders
 * list. onStart shows the loading view and empties the list, onSuccess parses each order and its
 * score and then sorts, and onFinish hides the loading view. A "state" of "1" means success; any
 * other state shows "msg" as a toast.
 */
package com.example.youti_jiaolian.order.ui;

import android.util.Log;
import android.view.View;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;
import cz.msebera.android.httpclient.Header;

final class HistoryOrdersHandler extends JsonResponseHandler
{
  final OrderManagerActivity activity;

  HistoryOrdersHandler(OrderManagerActivity activity)
  {
    this.activity = activity;
  }

  public final void onStart()
  {
    super.onStart();
    System.out.println("onStart");
    this.activity.historyLoading.setVisibility(View.VISIBLE);
    // Emptying the list first keeps a reload from stacking a second copy of the rows.
    this.activity.historyOrders.clear();
    this.activity.historyAdapter.notifyDataSetChanged();
  }

  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
  {
    System.out.println("onFailure");
  }

  public final void onFinish()
  {
    System.out.println("onFinish");
    // Hides the loading view that onStart showed.
    this.activity.historyLoading.setVisibility(View.GONE);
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
          // A date D and a time T give "D   T".
          order.setTime(orderJson.getString("date") + "   " + orderJson.getString("time"));
          // getDouble throws when "score" is missing or not numeric, so this inner catch keeps one
          // bad score from ending the parse of all later orders.
          try
          {
            // The score is stored through setScore and read back by getPrice for the rating bar.
            order.setScore((float)orderJson.getDouble("score"));
          }
          catch (Exception e)
          {
            // Orders without a score are shown unrated
            order.setScore(0.0F);
          }
          this.activity.historyOrders.add(order);
        }
        // Sorts with CoachOrder's compareTo before the adapter redraws.
        Collections.sort(this.activity.historyOrders);
        this.activity.historyAdapter.notifyDataSetChanged();
        return;
      }
      // When the state is not "1", "msg" is an error text.
      ToastUtil.show(this.activity, response.getString("msg"));
    }
    catch (Exception e)
    {
      // Parse errors are logged, not shown to the user; the rows read so far are shown.
      Log.e("cc", "cc", e);
      // Entries after the failing one are dropped, and the sort is skipped, so the rows keep
      // server order.
      this.activity.historyAdapter.notifyDataSetChanged();
    }
  }
}
