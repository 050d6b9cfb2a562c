package com.example.youti_jiaolian.order.ui;

import android.util.Log;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.a.a.a.m;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Response callbacks for the history request; fills activity.historyOrders, which
 * HistoryOrderAdapter and the item click listener read.
 */
final class HistoryOrdersHandler extends m
{
  final OrderManagerActivity activity;

  HistoryOrdersHandler(OrderManagerActivity paramOrderManagerActivity)
  {
    this.activity = paramOrderManagerActivity;
  }

  public final void a()
  {
    super.a();
    System.out.println("onStart");
    this.activity.historyLoading.setVisibility(0);
    // Emptied up front so each load replaces the previous history.
    this.activity.historyOrders.clear();
    this.activity.historyAdapter.notifyDataSetChanged();
  }

  public final void a(JSONObject paramJSONObject)
  {
    System.out.println("onFailure");
  }

  public final void b()
  {
    System.out.println("onFinish");
    this.activity.historyLoading.setVisibility(8);
  }

  public final void b(JSONObject paramJSONObject)
  {
    try
    {
      // Only the string "1" counts as success; otherwise the server's msg is toasted.
      if (paramJSONObject.getString("state").equals("1"))
      {
        JSONArray localJSONArray = paramJSONObject.getJSONArray("msg");
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(i);
          CoachOrder localCoachOrder = new CoachOrder();
          localCoachOrder.setOrderId(localJSONObject.getInt("orderid"));
          localCoachOrder.setAvatarUrl(localJSONObject.getString("tx"));
          localCoachOrder.setHours(localJSONObject.getInt("hour"));
          localCoachOrder.setState(localJSONObject.getInt("state"));
          localCoachOrder.setTime(localJSONObject.getString("date") + "   " + localJSONObject.getString("time"));
          // A missing or non-numeric score fails only this field, not the whole row.
          try
          {
            // The score is stored through setScore and read back by getPrice for the rating bar.
            localCoachOrder.setScore((float)localJSONObject.getDouble("score"));
          }
          catch (Exception localException2)
          {
            // Orders without a score are shown unrated
            localCoachOrder.setScore(0.0F);
          }
          this.activity.historyOrders.add(localCoachOrder);
        }
        Collections.sort(this.activity.historyOrders);
        this.activity.historyAdapter.notifyDataSetChanged();
        return;
      }
      ToastUtil.show(this.activity, paramJSONObject.getString("msg"));
    }
    catch (Exception localException1)
    {
      // Parse errors are logged, not shown to the user; the rows read so far are shown.
      Log.e("cc", "cc", localException1);
      this.activity.historyAdapter.notifyDataSetChanged();
    }
  }
}
