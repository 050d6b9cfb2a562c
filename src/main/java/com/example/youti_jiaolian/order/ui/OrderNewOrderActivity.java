package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.a.v;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.h;
import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.CommonLoadingAnim;

public class OrderNewOrderActivity extends MyActivity {

    f_2 imageLoader;
    List orders;
    CommonLoadingAnim loadingView;
    NewOrderAdapter orderAdapter;
    TextView orderCountView;
    d_2 imageOptions;
    private ListView listView;

    public OrderNewOrderActivity() {
        super();
    }

    static void openActivity(OrderNewOrderActivity activity, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }

    public final void confirmOrder(long orderId) {
        v params = new v();
        params.a("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        params.a("token", ((YoutiApplication) getApplication()).prefs.getToken());
        params.a("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        params.a("id", orderId);
        HttpUtil.request("https://api.fitness-orders.example/order/confirm", params, new NewOrderStartHandler(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.initPage(bundle, "OrderNewOrderActivity");
        setContentView(R.layout.order_new_order_activity);
        imageOptions = (new e_2()).a().b().c().a(Bitmap.Config.RGB_565).e();
        imageLoader = f_2.a();
        imageLoader.a(h.a(getBaseContext()));
        orderCountView = findViewById(R.id.order_count);
        listView = findViewById(R.id.listview);
        loadingView = findViewById(R.id.loading);
        orders = new ArrayList();
        orderAdapter = new NewOrderAdapter(this);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(new NewOrderItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        v params = new v();
        params.a("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        params.a("token", ((YoutiApplication) getApplication()).prefs.getToken());
        params.a("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        HttpUtil.request("https://api.fitness-orders.example/order/coachnew", params, new NewOrdersHandler(this));
    }
}
