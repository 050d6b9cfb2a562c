package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class OrderDetailActivity extends MyActivity {

    LinearLayout evaluationLayout;
    TextView nameView;
    f_2 imageLoader;
    TextView sexView;
    TextView timeView;
    Button bottomButton;
    TextView locationView;
    ImageView headImage;
    TextView statusView;
    long uid;
    String comment;
    d_2 imageOptions;
    float attitudeScore;
    TextView orderTimeView;
    float goldScore;
    String userName;
    float infoScore;
    private LinearLayout selectionLayout;
    String avatarUrl;
    private int orderId;
    int orderState;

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
        imageOptions = (new e_2()).a().b().c().a(Bitmap.Config.RGB_565).e();
        imageLoader = f_2.a();
        imageLoader.a(h.a(getBaseContext()));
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
        sexView.setVisibility(View.INVISIBLE);
        timeView.setVisibility(View.INVISIBLE);
        locationView.setVisibility(View.INVISIBLE);
        orderTimeView.setVisibility(View.INVISIBLE);
        statusView.setVisibility(View.INVISIBLE);
        evaluationLayout.setVisibility(View.GONE);
        bottomButton.setVisibility(View.INVISIBLE);
        selectionLayout.setOnClickListener(new EvaluateClickListener(this));
        bottomButton.setOnClickListener(new ChatClickListener(this));
        orderId = getIntent().getIntExtra("orderId", 0);
        v params = new v();
        params.a("uid", ((YoutiApplication) getApplication()).prefs.getUid());
        params.a("token", ((YoutiApplication) getApplication()).prefs.getToken());
        params.a("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
        params.a("id", orderId);
        HttpUtil.request("https://api.fitness-orders.example/order/coachinfo", params, new OrderDetailCallback(this));
    }
}
