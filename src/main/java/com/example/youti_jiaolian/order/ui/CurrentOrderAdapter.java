package com.example.youti_jiaolian.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Adapter over activity.currentOrders; it reads the list directly, so each change to the list
 * needs notifyDataSetChanged afterwards.
 */
final class CurrentOrderAdapter extends BaseAdapter
{
  final OrderManagerActivity activity;
  private LayoutInflater inflater;

  CurrentOrderAdapter(OrderManagerActivity paramOrderManagerActivity)
  {
    this.activity = paramOrderManagerActivity;
    this.inflater = LayoutInflater.from(paramOrderManagerActivity);
  }

  public final int getCount()
  {
    return this.activity.currentOrders.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.activity.currentOrders.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Row ids are positions, so they change whenever the list is re-sorted.
    return paramInt;
  }

  /**
   * A new row is inflated with its holder stored as the tag; a recycled row gets its holder back
   * from the tag.
   */
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CurrentOrderViewHolder localCurrentOrderViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.order_current_list_item, paramViewGroup, false);
      localCurrentOrderViewHolder = new CurrentOrderViewHolder(this.activity);
      localCurrentOrderViewHolder.headImage = ((ImageView)paramView.findViewById(R.id.image_head));
      localCurrentOrderViewHolder.orderNum = ((TextView)paramView.findViewById(R.id.order_num));
      localCurrentOrderViewHolder.lessonTime = ((TextView)paramView.findViewById(R.id.lession_time));
      localCurrentOrderViewHolder.orderTime = ((TextView)paramView.findViewById(R.id.order_time));
      localCurrentOrderViewHolder.status = ((TextView)paramView.findViewById(R.id.status));
      paramView.setTag(localCurrentOrderViewHolder);
    }
    else
    {
      localCurrentOrderViewHolder = (CurrentOrderViewHolder)paramView.getTag();
    }
    CoachOrder localCoachOrder = (CoachOrder)getItem(paramInt);
    // The avatarUrl parsed from "tx" is passed with the head image view and a listener bound to this
    // order.
    this.activity.imageLoader.a(localCoachOrder.getAvatarUrl(), localCurrentOrderViewHolder.headImage, this.activity.imageOptions, new OrderManagerImageListener(this.activity, localCoachOrder));
    // Concatenating with "" turns the int into text; setText(int) would treat it as a string
    // resource id.
    localCurrentOrderViewHolder.orderNum.setText("" + localCoachOrder.getOrderId());
    // Hours get the 小时 suffix, e.g. 2 becomes "2小时".
    localCurrentOrderViewHolder.lessonTime.setText(localCoachOrder.getHours() + "小时");
    localCurrentOrderViewHolder.orderTime.setText(localCoachOrder.getTime());
    localCurrentOrderViewHolder.status.setText(CoachOrder.describeStatus(localCoachOrder.getState()));
    return paramView;
  }
}
