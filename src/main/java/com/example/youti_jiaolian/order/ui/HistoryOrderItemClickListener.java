/*
 * Turns a tap on a history row into the same OrderDetailActivity start as the current list. It
 * builds only the Bundle and leaves creating the Intent and starting it to
 * OrderManagerActivity.openActivity.
 */
package com.example.youti_jiaolian.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.youti_jiaolian.order.CoachOrder;

/**
 * Item click listener for the history list in OrderManagerActivity.
 */
final class HistoryOrderItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OrderManagerActivity activity;

  HistoryOrderItemClickListener(OrderManagerActivity activity)
  {
    this.activity = activity;
  }

  // Opens the detail page of the clicked history order
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The position indexes historyAdapter, so this listener only fits the history list; on another
    // list it would open the wrong order.
    CoachOrder order = (CoachOrder)this.activity.historyAdapter.getItem(position);
    Bundle extras = new Bundle();
    // The detail page reads the order id and the state under these keys.
    extras.putInt("orderId", order.getOrderId());
    extras.putInt("state", order.getState());
    // The view and row id passed in are unused; openActivity gets the activity, the target class
    // and the bundle.
    OrderManagerActivity.openActivity(this.activity, OrderDetailActivity.class, extras);
  }
}
