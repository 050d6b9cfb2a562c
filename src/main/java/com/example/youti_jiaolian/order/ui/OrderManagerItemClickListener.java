package com.example.youti_jiaolian.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Item click listener for the history list in OrderManagerActivity.
 */
final class OrderManagerItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OrderManagerActivity activity;

  OrderManagerItemClickListener(OrderManagerActivity paramOrderManagerActivity)
  {
    this.activity = paramOrderManagerActivity;
  }

  // Opens the detail page of the clicked history order
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes historyAdapter, so this listener only fits the history list; on another
    // list it would open the wrong order.
    CoachOrder localCoachOrder = (CoachOrder)this.activity.historyAdapter.getItem(paramInt);
    Bundle localBundle = new Bundle();
    // The detail page reads the order id and the state under these keys.
    localBundle.putInt("orderId", localCoachOrder.getOrderId());
    localBundle.putInt("state", localCoachOrder.getState());
    OrderManagerActivity.openActivity(this.activity, OrderDetailActivity.class, localBundle);
  }
}
