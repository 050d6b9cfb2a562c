/*
 * Opens OrderDetailActivity for a tapped row of the current-orders list, passing the order's id
 * and state as int extras "orderId" and "state".
 */
package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.youti_jiaolian.order.CoachOrder;

final class CurrentOrderItemClickListener implements
        AdapterView.OnItemClickListener {
    final OrderManagerActivity activity;

    CurrentOrderItemClickListener(OrderManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The position indexes activity.currentAdapter, so this listener fits only the list backed
        // by that adapter. The cast requires the adapter's items to be CoachOrder.
        CoachOrder order = (CoachOrder) activity.currentAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", order.getOrderId());
        bundle.putInt("state", order.getState());
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
