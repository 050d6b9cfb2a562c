/*
 * Shows the activity's historyOrders list, reusing each row's HistoryOrderViewHolder through the
 * view tag. Each bind loads the avatar through the shared loader and fills the order number, hours
 * and time. It then picks between two layouts: the finished layout with a star rating for state 8,
 * and the cancelled layout for every other state. Each branch sets both layouts, so a recycled row
 * never keeps the layout of the order it showed before.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.CoachOrder;

final class HistoryOrderAdapter extends BaseAdapter
{
  final OrderManagerActivity activity;
  private LayoutInflater inflater;

  HistoryOrderAdapter(OrderManagerActivity activity)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
  }

  public final int getCount()
  {
    // The count is read live from the activity's list, so HistoryOrdersHandler must notify after
    // each change.
    return this.activity.historyOrders.size();
  }

  public final Object getItem(int position)
  {
    return this.activity.historyOrders.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    HistoryOrderViewHolder holder;
    if (convertView == null)
    {
      // The row is inflated without being attached, using the parent only for layout params.
      convertView = this.inflater.inflate(R.layout.order_history_list_item, parent, false);
      holder = new HistoryOrderViewHolder(this.activity);
      holder.headImage = convertView.findViewById(R.id.image_head);
      holder.orderNum = convertView.findViewById(R.id.order_num);
      holder.lessonTime = convertView.findViewById(R.id.lession_time);
      holder.orderTime = convertView.findViewById(R.id.order_time);
      holder.status = convertView.findViewById(R.id.status);
      // The two layouts and the rating bar exist only in the history row layout.
      holder.layoutOver = convertView.findViewById(R.id.layout_over);
      holder.ratingBar = convertView.findViewById(R.id.stars);
      holder.layoutCancel = convertView.findViewById(R.id.layout_cancel);
      convertView.setTag(holder);
    }
    else
    {
      holder = (HistoryOrderViewHolder)convertView.getTag();
    }
    CoachOrder order = (CoachOrder)getItem(position);
    this.activity.imageLoader.displayImage(order.getAvatarUrl(), holder.headImage, this.activity.imageOptions, new OrderManagerImageListener(this.activity, order));
    // The empty string makes this text; a bare int would be taken as a resource id.
    holder.orderNum.setText("" + order.getOrderId());
    holder.lessonTime.setText(order.getHours() + "小时");
    holder.orderTime.setText(order.getTime());
    // State 8: finished order, show its rating; otherwise show the cancelled layout
    if (order.getState() == 8)
    {
      // Both layouts are set here because a recycled row may still be showing the cancelled one.
      holder.layoutOver.setVisibility(View.VISIBLE);
      holder.layoutCancel.setVisibility(View.GONE);
      // The rating is the score stored through setScore; orders without a score show 0.
      holder.ratingBar.setRating(order.getScore());
      // The early return skips the cancelled-layout branch below.
      return convertView;
    }
    // INVISIBLE, so the finished layout keeps its space in the row; GONE would collapse it.
    holder.layoutOver.setVisibility(View.INVISIBLE);
    holder.layoutCancel.setVisibility(View.VISIBLE);
    return convertView;
  }
}
