/*
 * Caches the views of one current-order row, so a recycled row can be rebound without new
 * findViewById calls.
 */
package com.example.youti_jiaolian.order.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class CurrentOrderViewHolder
{
  ImageView headImage;
  TextView lessonTime;
  TextView orderNum;
  TextView orderTime;
  TextView status;
  final OrderManagerActivity activity;

  public CurrentOrderViewHolder(OrderManagerActivity activity)
  {
    this.activity = activity;
  }
}
