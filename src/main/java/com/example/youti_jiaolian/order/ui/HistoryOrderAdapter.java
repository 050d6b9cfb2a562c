package com.example.youti_jiaolian.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Adapter over activity.historyOrders, recycling rows through HistoryOrderViewHolder tags.
 */
final class HistoryOrderAdapter extends BaseAdapter
{
  final OrderManagerActivity activity;
  private LayoutInflater inflater;

  HistoryOrderAdapter(OrderManagerActivity paramOrderManagerActivity)
  {
    this.activity = paramOrderManagerActivity;
    this.inflater = LayoutInflater.from(paramOrderManagerActivity);
  }

  public final int getCount()
  {
    return this.activity.historyOrders.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.activity.historyOrders.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Row ids are positions and change when the list is re-sorted.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Inflate and tag a holder for a new row, or reuse the holder of a recycled one.
    HistoryOrderViewHolder localHistoryOrderViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.order_history_list_item, paramViewGroup, false);
      localHistoryOrderViewHolder = new HistoryOrderViewHolder(this.activity);
      localHistoryOrderViewHolder.headImage = ((ImageView)paramView.findViewById(R.id.image_head));
      localHistoryOrderViewHolder.orderNum = ((TextView)paramView.findViewById(R.id.order_num));
      localHistoryOrderViewHolder.lessonTime = ((TextView)paramView.findViewById(R.id.lession_time));
      localHistoryOrderViewHolder.orderTime = ((TextView)paramView.findViewById(R.id.order_time));
      localHistoryOrderViewHolder.status = ((TextView)paramView.findViewById(R.id.status));
      localHistoryOrderViewHolder.layoutOver = ((LinearLayout)paramView.findViewById(R.id.layout_over));
      localHistoryOrderViewHolder.ratingBar = ((RatingBar)paramView.findViewById(R.id.stars));
      localHistoryOrderViewHolder.layoutCancel = ((LinearLayout)paramView.findViewById(R.id.layout_cancel));
      paramView.setTag(localHistoryOrderViewHolder);
    }
    else
    {
      localHistoryOrderViewHolder = (HistoryOrderViewHolder)paramView.getTag();
    }
    CoachOrder localCoachOrder = (CoachOrder)getItem(paramInt);
    this.activity.imageLoader.a(localCoachOrder.getAvatarUrl(), localHistoryOrderViewHolder.headImage, this.activity.imageOptions, new OrderManagerImageListener(this.activity, localCoachOrder));
    // Concatenating with "" turns the int into text; setText(int) would treat it as a string
    // resource id.
    localHistoryOrderViewHolder.orderNum.setText("" + localCoachOrder.getOrderId());
    localHistoryOrderViewHolder.lessonTime.setText(localCoachOrder.getHours() + "小时");
    localHistoryOrderViewHolder.orderTime.setText(localCoachOrder.getTime());
    // State 8: finished order, show its rating; otherwise show the cancelled layout
    if (localCoachOrder.getState() == 8)
    {
      // Both layouts are set on every bind because a recycled row keeps the previous order's
      // visibility.
      localHistoryOrderViewHolder.layoutOver.setVisibility(0);
      localHistoryOrderViewHolder.layoutCancel.setVisibility(8);
      // The rating is the score stored through setScore; orders without a score show 0.
      localHistoryOrderViewHolder.ratingBar.setRating(localCoachOrder.getScore());
      return paramView;
    }
    // 4 is View.INVISIBLE, so the finished layout keeps its space in the row; 8 would collapse it.
    localHistoryOrderViewHolder.layoutOver.setVisibility(4);
    localHistoryOrderViewHolder.layoutCancel.setVisibility(0);
    return paramView;
  }
}
