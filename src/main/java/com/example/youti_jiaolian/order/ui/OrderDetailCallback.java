package com.example.youti_jiaolian.order.ui;

import android.view.View;
import android.widget.TextView;

import com.a.a.a.m;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;

import org.json.JSONObject;

final class OrderDetailCallback extends m {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a() {
        super.a();
        System.out.println("onStart");
    }

    @Override
    public final void a(JSONObject jsonobject) {
        System.out.println("onFailure");
    }

    @Override
    public final void b() {
        System.out.println("onFinish");
    }

    @Override
    public final void b(JSONObject jsonobject) {
        try {
            // state "1" carries the order details in "msg", otherwise "msg" is an error text
            if (jsonobject.getString("state").equals("1")) {
                JSONObject jsonobject1 = jsonobject.getJSONObject("msg");
                try {
                    Boolean boolean1 = Boolean.valueOf(false);
                    activity.uid = jsonobject1.getLong("uid");
                    activity.avatarUrl = jsonobject1.getString("tx");
                    activity.userName = jsonobject1.getString("name");
                    String s;
                    TextView textview;
                    String s1;
                    activity.imageLoader.a(activity.avatarUrl, activity.headImage, activity.imageOptions, new AvatarLoadListener(activity));
                    activity.nameView.setText(activity.userName);
                    if (jsonobject1.getInt("sex") == 0)
                        s = "\u5973";
                    else
                        s = "\u7537";
                    activity.sexView.setText(s);
                    activity.timeView.setText((new StringBuilder()).append(jsonobject1.getInt("hour")).append("\u5c0f\u65f6").toString());
                    activity.locationView.setText(jsonobject1.getString("pxdd"));
                    activity.orderTimeView.setText((new StringBuilder()).append(jsonobject1.getString("date")).append("  ").append(jsonobject1.getString("time")).toString());
                    activity.orderType = jsonobject1.getInt("type");
                    textview = activity.statusView;
                    new CoachOrder();
                    s1 = CoachOrder.describeStatus(activity.orderType);
                    textview.setText(s1);
                    activity.headImage.setVisibility(View.VISIBLE);
                    activity.nameView.setVisibility(View.VISIBLE);
                    activity.sexView.setVisibility(View.VISIBLE);
                    activity.timeView.setVisibility(View.VISIBLE);
                    activity.locationView.setVisibility(View.VISIBLE);
                    activity.orderTimeView.setVisibility(View.VISIBLE);
                    activity.statusView.setVisibility(View.VISIBLE);
                    if (activity.orderType == 0 || activity.orderType == 9)
                        activity.bottomButton.setVisibility(View.INVISIBLE);
                    else
                        activity.bottomButton.setVisibility(View.VISIBLE);
                    if (jsonobject1.getInt("iscmt") != 0)
                        boolean1 = true;
                    if (boolean1.booleanValue()) {
                        activity.evaluationLayout.setVisibility(View.VISIBLE);
                        activity.attitudeScore = (float) jsonobject1.getDouble("td");
                        activity.goldScore = (float) jsonobject1.getDouble("zl");
                        activity.infoScore = (float) jsonobject1.getDouble("nr");
                        activity.comment = jsonobject1.getString("comment");
                    } else {
                        activity.evaluationLayout.setVisibility(View.GONE);
                    }
                    return;
                } catch (Exception exception) {
                }
            } else {
                ToastUtil.show(activity, jsonobject.getString("msg"));
                return;
            }
        } catch (Exception exception1) {
            return;
        }
    }
}
