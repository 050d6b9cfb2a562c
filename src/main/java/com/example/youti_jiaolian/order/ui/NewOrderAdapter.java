/*
 * Shows OrderNewOrderActivity's orders, each row with an action button. Rows are reused through a
 * NewOrderViewHolder kept in the view tag. Each bind loads the avatar with a NewOrderImageListener
 * and fills the order number, hours and time. It enables the button only for state 2 and attaches
 * a new NewOrderButtonClickListener holding this row's order; that listener checks the state again
 * before it asks the activity to confirm the order.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.CoachOrder;

final class NewOrderAdapter extends BaseAdapter
{
  final OrderNewOrderActivity activity;
  private LayoutInflater inflater;

  NewOrderAdapter(OrderNewOrderActivity activity)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
  }

  public final int getCount()
  {
    // The count comes live from the activity's orders list, which NewOrdersHandler refills.
    return this.activity.orders.size();
  }

  public final Object getItem(int position)
  {
    return this.activity.orders.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    NewOrderViewHolder holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.order_new_order_list_item, parent, false);
      holder = new NewOrderViewHolder(this.activity);
      holder.headImage = convertView.findViewById(R.id.image_head);
      holder.orderNum = convertView.findViewById(R.id.order_num);
      holder.lessonTime = convertView.findViewById(R.id.lession_time);
      holder.orderTime = convertView.findViewById(R.id.order_time);
      // This layout has a button in place of the status text that the other rows use.
      holder.button = convertView.findViewById(R.id.button);
      convertView.setTag(holder);
    }
    else
    {
      holder = (NewOrderViewHolder)convertView.getTag();
    }
    CoachOrder order = (CoachOrder)getItem(position);
    // The avatarUrl parsed from "tx" is passed with the head image view and a listener bound to this
    // order.
    this.activity.imageLoader.displayImage(order.getAvatarUrl(), holder.headImage, this.activity.imageOptions, new NewOrderImageListener(this.activity, order));
    // The empty string turns the int id into text rather than a resource id.
    holder.orderNum.setText("" + order.getOrderId());
    holder.lessonTime.setText(order.getHours() + "小时");
    // In this list the time text also carries the week, as built in NewOrdersHandler.
    holder.orderTime.setText(order.getTime());
    // Only orders in state 2 can be started
    switch (order.getState())
    {
    // States other than 2 keep the button visible but disabled.
    case 0:
      // States 0 and 1 and the default case all disable the button; for example, state 3 gives a
      // disabled button.
      holder.button.setEnabled(false);
      break;
    case 1:
      holder.button.setEnabled(false);
      break;
    case 2:
      holder.button.setEnabled(true);
      break;
    default:
      holder.button.setEnabled(false);
      break;
    }
    // A new listener is set on each bind, replacing the one for the order a recycled row showed
    // before; otherwise a click would act on that earlier order.
    holder.button.setOnClickListener(new NewOrderButtonClickListener(this.activity, order));
    return convertView;
  }
}
