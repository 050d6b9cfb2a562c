/*
 * Opens OrderDetailActivity for a tapped row and passes that order's id as the "orderId" extra.
 * The position indexes the activity's orders list, the same list the adapter shows.
 */
package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.youti_jiaolian.order.CoachOrder;

final class NewOrderItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OrderNewOrderActivity activity;

  NewOrderItemClickListener(OrderNewOrderActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.activity, OrderDetailActivity.class);
    // The position is valid only while the list matches what the adapter last drew.
    intent.putExtra("orderId", ((CoachOrder)this.activity.orders.get(position)).getOrderId());
    this.activity.startActivity(intent);
  }
}
