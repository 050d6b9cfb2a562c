/*
 * Handles a click on a new-order row's button. It calls confirmOrder with the order id only when
 * its order's state is 2; every other state returns without doing anything.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.View;

import com.example.youti_jiaolian.order.CoachOrder;

public final class NewOrderButtonClickListener
  implements View.OnClickListener
{
  final OrderNewOrderActivity activity;
  CoachOrder order;

  public NewOrderButtonClickListener(OrderNewOrderActivity activity, CoachOrder order)
  {
    this.activity = activity;
    this.order = order;
  }

  public final void onClick(View view)
  {
    switch (this.order.getState())
    {
    default:
      return;
    case 0:
    case 1:
      return;
    // Case 2 has no statements, so it leaves the switch and reaches the confirmOrder call.
    case 2:
    }
    this.activity.confirmOrder(this.order.getOrderId());
  }
}
