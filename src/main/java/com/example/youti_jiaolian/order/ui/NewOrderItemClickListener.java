package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Item click listener for the new-order list.
 */
final class NewOrderItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OrderNewOrderActivity activity;

  NewOrderItemClickListener(OrderNewOrderActivity paramOrderNewOrderActivity)
  {
    this.activity = paramOrderNewOrderActivity;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Only the order id is passed as an extra; no state is sent.
    Intent localIntent = new Intent(this.activity, OrderDetailActivity.class);
    // Reads activity.orders directly, so the position must match the adapter's list.
    localIntent.putExtra("orderId", ((CoachOrder)this.activity.orders.get(paramInt)).getOrderId());
    this.activity.startActivity(localIntent);
  }
}
