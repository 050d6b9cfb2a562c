/*
 * Shows the activity's currentOrders list in a ListView, with one row per order. A row is inflated
 * only when no recycled view is given, and its CurrentOrderViewHolder is stored as the row's tag
 * so later binds skip the view lookups. Each bind starts an avatar load through the activity's
 * shared imageLoader and imageOptions, then fills the order number, hours, time and status text.
 * CurrentOrdersHandler fills the list and calls notifyDataSetChanged after each change.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.CoachOrder;

final class CurrentOrderAdapter extends BaseAdapter
{
  final OrderManagerActivity activity;
  private LayoutInflater inflater;

  CurrentOrderAdapter(OrderManagerActivity activity)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
  }

  public final int getCount()
  {
    // No copy of the list is kept here: the count and the items are read live from the activity's
    // list, so whoever changes the list must call notifyDataSetChanged.
    return this.activity.currentOrders.size();
  }

  public final Object getItem(int position)
  {
    return this.activity.currentOrders.get(position);
  }

  public final long getItemId(int position)
  {
    // The position serves as the id, so ids change whenever the list is re-sorted.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    CurrentOrderViewHolder holder;
    if (convertView == null)
    {
      // Passing parent with false takes layout params from the ListView without attaching the row,
      // which the ListView does itself.
      convertView = this.inflater.inflate(R.layout.order_current_list_item, parent, false);
      holder = new CurrentOrderViewHolder(this.activity);
      holder.headImage = convertView.findViewById(R.id.image_head);
      holder.orderNum = convertView.findViewById(R.id.order_num);
      holder.lessonTime = convertView.findViewById(R.id.lession_time);
      holder.orderTime = convertView.findViewById(R.id.order_time);
      holder.status = convertView.findViewById(R.id.status);
      convertView.setTag(holder);
    }
    else
    {
      holder = (CurrentOrderViewHolder)convertView.getTag();
    }
    CoachOrder order = (CoachOrder)getItem(position);
    // The avatarUrl parsed from "tx" is passed with the head image view and a listener bound to this
    // order.
    this.activity.imageLoader.displayImage(order.getAvatarUrl(), holder.headImage, this.activity.imageOptions, new OrderManagerImageListener(this.activity, order));
    // Joining with "" turns the int into text; setText with a bare int would look it up as a
    // string resource id.
    holder.orderNum.setText("" + order.getOrderId());
    // For example, 2 hours shows "2小时".
    holder.lessonTime.setText(order.getHours() + "小时");
    holder.orderTime.setText(order.getTime());
    holder.status.setText(CoachOrder.describeStatus(order.getState()));
    return convertView;
  }
}
