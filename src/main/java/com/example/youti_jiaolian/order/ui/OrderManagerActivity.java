/*
 * Two-tab order manager. onCreate builds a current page and a history page, each with its own list
 * and loading view, and puts them in a ViewPager through OrderPagerAdapter. It links the pager and
 * the tab titles to the CommonTabViewPager, then sends two requests with the stored credentials,
 * one per tab. Each response goes to its own handler, which is built with this activity. The
 * lists, adapters, loading views, image options and date format are package-private, so
 * same-package classes given this activity can reach them.
 */
package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.CommonLoadingAnim;
import net.simonvt.numberpicker.CommonTabViewPager;

public class OrderManagerActivity extends MyActivity {

    /**
     * Backing lists for the two tabs; onCreate creates them before the adapters and before either
     * request is sent.
     */
    List currentOrders;
    List historyOrders;
    CurrentOrderAdapter currentAdapter;
    private ListView currentList;
    HistoryOrderAdapter historyAdapter;
    private ListView historyList;
    CommonLoadingAnim currentLoading;
    CommonLoadingAnim historyLoading;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    private CommonTabViewPager tabPager;
    private ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    private List pageViews;
    private ArrayList tabTitles;
    /**
     * The pattern yields a four-digit year, two-digit month and day separated by dots, the short
     * weekday name in the default locale, then 24-hour hours and minutes.
     */
    SimpleDateFormat dateFormat;

    public OrderManagerActivity() {
        super();
        tabTitles = new ArrayList();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd E HH:mm");
    }

    /**
     * Helper for same-package classes to start another screen from this activity; extras are
     * attached only when they are non-null.
     */
    static void openActivity(OrderManagerActivity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.initPage(bundle, "OrderManagerActivity");
        setContentView(R.layout.order_manager_activity);
        imageOptions = (new DisplayImageOptions.Builder()).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
        tabPager = findViewById(R.id.scroll_pager);
        pageViews = new ArrayList();
        // Both pages are inflated with a null parent, so their root layout parameters are dropped.
        // pageViews keeps them in order, index 0 current and index 1 history, matching the order
        // of the tab titles added below.
        View currentPage = LayoutInflater.from(this).inflate(R.layout.order_current_order, null);
        View historyPage = LayoutInflater.from(this).inflate(R.layout.order_history_order, null);
        pageViews.add(currentPage);
        pageViews.add(historyPage);
        TextView currentTab = new TextView(this);
        TextView historyTab = new TextView(this);
        currentTab.setGravity(Gravity.CENTER);
        currentTab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both tabs use the same color state list, so their text color changes with view state;
        // setTextSize with a bare float is in scaled pixels.
        currentTab.setTextColor(getResources().getColorStateList(R.drawable.widget_selector_tab_text_color));
        currentTab.setTextSize(14F);
        historyTab.setGravity(Gravity.CENTER);
        historyTab.setTextColor(getResources().getColorStateList(R.drawable.widget_selector_tab_text_color));
        historyTab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        historyTab.setTextSize(14F);
        currentTab.setText(getResources().getString(R.string.order_current_order));
        historyTab.setText(getResources().getString(R.string.order_history_order));
        tabTitles.add(currentTab);
        tabTitles.add(historyTab);
        currentOrders = new ArrayList();
        historyOrders = new ArrayList();
        currentAdapter = new CurrentOrderAdapter(this);
        historyAdapter = new HistoryOrderAdapter(this);
        // Both page layouts use the same list and loading ids, so each lookup must be made on its
        // page view rather than on the activity.
        currentList = currentPage.findViewById(R.id.list);
        currentList.setAdapter(currentAdapter);
        historyList = historyPage.findViewById(R.id.list);
        historyList.setAdapter(historyAdapter);
        currentLoading = currentPage.findViewById(R.id.loading);
        historyLoading = historyPage.findViewById(R.id.loading);
        // The ViewPager is found inside the tab widget, and item 0 opens on the current-orders
        // page.
        viewPager = tabPager.findViewById(R.id.common_viewpager);
        pagerAdapter = new OrderPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabPager.a(viewPager);
        tabPager.a(tabTitles);
        currentList.setOnItemClickListener(new CurrentOrderItemClickListener(this));
        historyList.setOnItemClickListener(new HistoryOrderItemClickListener(this));
        // Both requests carry the same uid, token and phone, each taken from the application's
        // prefs; only the endpoint and handler differ.
        RequestParams currentParams = new RequestParams();
        currentParams.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        currentParams.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
        currentParams.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        HttpUtil.request("https://api.fitness-orders.example/order/coachcur", currentParams, new CurrentOrdersHandler(this));
        RequestParams historyParams = new RequestParams();
        historyParams.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        historyParams.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
        historyParams.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        HttpUtil.request("https://api.fitness-orders.example/order/coachhis", historyParams, new HistoryOrdersHandler(this));
    }
}
