package com.example.youti_jiaolian.order.ui;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.a.a.a.m;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Response callbacks for the current-orders request; results fill activity.currentOrders and
 * refresh currentAdapter.
 */
final class CurrentOrdersHandler extends m
{
  final OrderManagerActivity activity;

  CurrentOrdersHandler(OrderManagerActivity paramOrderManagerActivity)
  {
    this.activity = paramOrderManagerActivity;
  }

  public final void a()
  {
    super.a();
    System.out.println("onStart");
    // 0 is View.VISIBLE; the 8 in b() is View.GONE.
    this.activity.currentLoading.setVisibility(0);
    // Emptied before results arrive, so a reload replaces the list instead of appending to it.
    this.activity.currentOrders.clear();
    this.activity.currentAdapter.notifyDataSetChanged();
  }

  public final void a(JSONObject paramJSONObject)
  {
    System.out.println("onFailure");
  }

  public final void b()
  {
    System.out.println("onFinish");
    this.activity.currentLoading.setVisibility(8);
  }

  public final void b(JSONObject paramJSONObject)
  {
    try
    {
      // Only the string "1" counts as success; any other state shows the server's msg as a toast.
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
          // Date and time are joined with three spaces between them.
          localCoachOrder.setTime(localJSONObject.getString("date") + "   " + localJSONObject.getString("time"));
          this.activity.currentOrders.add(localCoachOrder);
        }
        // Sorted by CoachOrder's own ordering once all rows are in, then the list is redrawn.
        Collections.sort(this.activity.currentOrders);
        this.activity.currentAdapter.notifyDataSetChanged();
        return;
      }
      ToastUtil.show(this.activity, paramJSONObject.getString("msg"));
    }
    catch (Exception localException)
    {
      // Malformed responses are ignored
    }
  }
}
