package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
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
    int orderType;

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
        orderType = 0;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.initPage(bundle, "OrderDetailActivity");
        setContentView(R.layout.order_detail_activity);
        imageOptions = (new DisplayImageOptions.Builder()).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
        headImage = (ImageView) findViewById(R.id.head);
        nameView = (TextView) findViewById(R.id.name);
        sexView = (TextView) findViewById(R.id.sex);
        timeView = (TextView) findViewById(R.id.time);
        locationView = (TextView) findViewById(R.id.location);
        orderTimeView = (TextView) findViewById(R.id.order_time);
        statusView = (TextView) findViewById(R.id.order_status);
        evaluationLayout = (LinearLayout) findViewById(R.id.layout_evalution);
        selectionLayout = (LinearLayout) findViewById(R.id.selection_evalution);
        bottomButton = (Button) findViewById(R.id.bottom_bar);
        sexView.setVisibility(4);
        timeView.setVisibility(4);
        locationView.setVisibility(4);
        orderTimeView.setVisibility(4);
        statusView.setVisibility(4);
        evaluationLayout.setVisibility(8);
        bottomButton.setVisibility(4);
        selectionLayout.setOnClickListener(new EvaluateClickListener(this));
        bottomButton.setOnClickListener(new ChatClickListener(this));
        orderId = getIntent().getIntExtra("orderId", 0);
        RequestParams v1 = new RequestParams();
        v1.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        v1.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
        v1.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        v1.put("id", orderId);
        HttpUtil.request("https://api.fitness-orders.example/order/coachinfo", v1, new OrderDetailCallback(this));
    }
}
