package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.youti_jiaolian.order.CoachOrder;

final class OrderItemClickListener implements
        AdapterView.OnItemClickListener {
    final OrderManagerActivity activity;

    OrderItemClickListener(OrderManagerActivity ordermanageractivity) {
        super();
        activity = ordermanageractivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        CoachOrder order = (CoachOrder) activity.currentAdapter.getItem(i);
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", order.getOrderId());
        bundle.putInt("state", order.getState());
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
