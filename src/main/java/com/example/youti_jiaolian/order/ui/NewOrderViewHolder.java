/*
 * Caches the views of one new-order row, including the action button that the adapter enables by
 * order state.
 */
package com.example.youti_jiaolian.order.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class NewOrderViewHolder
{
  Button button;
  ImageView headImage;
  TextView lessonTime;
  TextView orderNum;
  TextView orderTime;
  final OrderNewOrderActivity activity;

  public NewOrderViewHolder(OrderNewOrderActivity activity)
  {
    this.activity = activity;
  }
}
