/*
 * Order detail screen. onCreate finds the views, hides the detail fields, wires the evaluation row
 * and bottom button, and posts the order id with the stored credentials. OrderDetailCallback later
 * fills the package-private fields and reveals the views. The click listeners read those same
 * fields when tapped, so what they pass depends on whether the request has succeeded yet.
 */
package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class OrderDetailActivity extends MyActivity {

    /**
     * Package-private fields are shared state: OrderDetailCallback writes the views' text and the
     * values below, and ChatClickListener and EvaluateClickListener read those values.
     */
    LinearLayout evaluationLayout;
    TextView nameView;
    ImageLoader imageLoader;
    TextView sexView;
    TextView timeView;
    Button bottomButton;
    TextView locationView;
    ImageView headImage;
    TextView statusView;
    long uid;
    String comment;
    DisplayImageOptions imageOptions;
    float attitudeScore;
    TextView orderTimeView;
    float goldScore;
    String userName;
    float infoScore;
    private LinearLayout selectionLayout;
    String avatarUrl;
    private int orderId;
    int orderState;

    /**
     * These defaults stand until a successful response: empty strings, zero id and uid, zero
     * scores and status 0.
     */
    public OrderDetailActivity() {
        super();
        orderId = 0;
        userName = "";
        avatarUrl = "";
        comment = "";
        uid = 0L;
        attitudeScore = 0.0F;
        infoScore = 0.0F;
        goldScore = 0.0F;
        orderState = 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.initPage(bundle, "OrderDetailActivity");
        setContentView(R.layout.order_detail_activity);
        // RGB_565 uses two bytes per pixel instead of four but has no transparency; images are
        // cached both in memory and on disk.
        imageOptions = (new DisplayImageOptions.Builder()).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
        headImage = findViewById(R.id.head);
        nameView = findViewById(R.id.name);
        sexView = findViewById(R.id.sex);
        timeView = findViewById(R.id.time);
        locationView = findViewById(R.id.location);
        orderTimeView = findViewById(R.id.order_time);
        statusView = findViewById(R.id.order_status);
        evaluationLayout = findViewById(R.id.layout_evalution);
        selectionLayout = findViewById(R.id.selection_evalution);
        bottomButton = findViewById(R.id.bottom_bar);
        // Detail fields start hidden so blank text never shows; the evaluation layout is GONE so
        // it takes no space until the callback finds an evaluation.
        sexView.setVisibility(View.INVISIBLE);
        timeView.setVisibility(View.INVISIBLE);
        locationView.setVisibility(View.INVISIBLE);
        orderTimeView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.INVISIBLE);
        evaluationLayout.setVisibility(View.GONE);
        bottomButton.setVisibility(View.INVISIBLE);
        selectionLayout.setOnClickListener(new EvaluateClickListener(this));
        bottomButton.setOnClickListener(new ChatClickListener(this));
        // Without an orderId extra the id defaults to 0 and is still sent.
        orderId = getIntent().getIntExtra("orderId", 0);
        RequestParams params = new RequestParams();
        params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
        params.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        params.put("id", orderId);
        HttpUtil.request("https://api.fitness-orders.example/order/coachinfo", params, new OrderDetailCallback(this));
    }
}
