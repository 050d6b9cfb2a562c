package com.example.youti_jiaolian.order.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Adapter over activity.orders for the new-order screen, recycling rows through NewOrderViewHolder
 * tags.
 */
final class NewOrderAdapter extends BaseAdapter
{
  final OrderNewOrderActivity activity;
  private LayoutInflater inflater;

  NewOrderAdapter(OrderNewOrderActivity paramOrderNewOrderActivity)
  {
    this.activity = paramOrderNewOrderActivity;
    this.inflater = LayoutInflater.from(paramOrderNewOrderActivity);
  }

  public final int getCount()
  {
    return this.activity.orders.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.activity.orders.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Row ids are positions and change when the list is re-sorted.
    return paramInt;
  }

  /**
   * Inflate and tag a holder for a new row, or reuse the holder of a recycled one.
   */
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    NewOrderViewHolder localNewOrderViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.order_new_order_list_item, paramViewGroup, false);
      localNewOrderViewHolder = new NewOrderViewHolder(this.activity);
      localNewOrderViewHolder.headImage = ((ImageView)paramView.findViewById(R.id.image_head));
      localNewOrderViewHolder.orderNum = ((TextView)paramView.findViewById(R.id.order_num));
      localNewOrderViewHolder.lessonTime = ((TextView)paramView.findViewById(R.id.lession_time));
      localNewOrderViewHolder.orderTime = ((TextView)paramView.findViewById(R.id.order_time));
      localNewOrderViewHolder.button = ((Button)paramView.findViewById(R.id.button));
      paramView.setTag(localNewOrderViewHolder);
    }
    else
    {
      localNewOrderViewHolder = (NewOrderViewHolder)paramView.getTag();
    }
    CoachOrder localCoachOrder = (CoachOrder)getItem(paramInt);
    // The avatarUrl parsed from "tx" is passed with the head image view and a listener bound to this
    // order.
    this.activity.imageLoader.a(localCoachOrder.getAvatarUrl(), localNewOrderViewHolder.headImage, this.activity.imageOptions, new NewOrderImageListener(this.activity, localCoachOrder));
    // Concatenating with "" turns the int into text; setText(int) would treat it as a string
    // resource id.
    localNewOrderViewHolder.orderNum.setText("" + localCoachOrder.getOrderId());
    localNewOrderViewHolder.lessonTime.setText(localCoachOrder.getHours() + "小时");
    localNewOrderViewHolder.orderTime.setText(localCoachOrder.getTime());
    // Only orders in state 2 can be started
    switch (localCoachOrder.getState())
    {
    // States other than 2 keep the button visible but disabled.
    case 0:
      localNewOrderViewHolder.button.setEnabled(false);
      break;
    case 1:
      localNewOrderViewHolder.button.setEnabled(false);
      break;
    case 2:
      localNewOrderViewHolder.button.setEnabled(true);
      break;
    default:
      localNewOrderViewHolder.button.setEnabled(false);
      break;
    }
    // A fresh listener is set on every bind, so a recycled button acts on this row's order, not
    // the previous one.
    localNewOrderViewHolder.button.setOnClickListener(new NewOrderButtonClickListener(this.activity, localCoachOrder));
    return paramView;
  }
}
