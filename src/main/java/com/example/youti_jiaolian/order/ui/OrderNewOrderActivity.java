/*
 * New-order list screen. onCreate prepares the image loader, the list, its adapter and its item
 * click listener. onResume fetches new orders every time the screen comes to the front, so coming
 * back from another screen reloads them. confirmOrder posts one order id with the stored
 * credentials and hands the response to NewOrderStartHandler.
 */
package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.CommonLoadingAnim;

public class OrderNewOrderActivity extends MyActivity {

    ImageLoader imageLoader;
    /**
     * Created in onCreate, which always runs before the first onResume, so it exists before any
     * list request is sent.
     */
    List orders;
    CommonLoadingAnim loadingView;
    NewOrderAdapter orderAdapter;
    TextView orderCountView;
    DisplayImageOptions imageOptions;
    private ListView listView;

    public OrderNewOrderActivity() {
        super();
    }

    /**
     * Helper for same-package classes to start another screen from this activity, without extras.
     */
    static void openActivity(OrderNewOrderActivity activity, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }

    /**
     * Public, so other classes that hold this activity can confirm an order; it sends the same
     * three credential parameters as the list fetch, plus the id.
     */
    public final void confirmOrder(long orderId) {
        RequestParams params = new RequestParams();
        params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
        params.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        params.put("id", orderId);
        HttpUtil.request("https://api.fitness-orders.example/order/confirm", params, new NewOrderStartHandler(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.initPage(bundle, "OrderNewOrderActivity");
        setContentView(R.layout.order_new_order_activity);
        imageOptions = (new DisplayImageOptions.Builder()).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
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
        // super.onResume runs first, so MyActivity's resume calls and log line happen before the
        // request goes out.
        super.onResume();
        // Sent on every resume, not only once in onCreate, so the list is refreshed whenever the
        // user returns to this screen.
        RequestParams params = new RequestParams();
        params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
        params.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        HttpUtil.request("https://api.fitness-orders.example/order/coachnew", params, new NewOrdersHandler(this));
    }
}
