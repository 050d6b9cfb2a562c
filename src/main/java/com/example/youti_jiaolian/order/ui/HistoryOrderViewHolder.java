/*
 * Caches the views of one history row, including the finished layout with its rating bar and the
 * cancelled layout, which the adapter toggles by order state.
 */
package com.example.youti_jiaolian.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public final class HistoryOrderViewHolder
{
  ImageView headImage;
  TextView lessonTime;
  LinearLayout layoutCancel;
  LinearLayout layoutOver;
  TextView orderNum;
  TextView orderTime;
  RatingBar ratingBar;
  TextView status;
  final OrderManagerActivity activity;

  public HistoryOrderViewHolder(OrderManagerActivity activity)
  {
    this.activity = activity;
  }
}
