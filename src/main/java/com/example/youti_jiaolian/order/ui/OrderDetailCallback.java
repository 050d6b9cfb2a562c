package com.example.youti_jiaolian.order.ui;

import android.widget.TextView;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class OrderDetailCallback extends JsonResponseHandler {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        System.out.println("onStart");
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject) {
        System.out.println("onFailure");
    }

    @Override
    public final void onFinish() {
        System.out.println("onFinish");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject) {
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
                    activity.imageLoader.displayImage(activity.avatarUrl, activity.headImage, activity.imageOptions, new AvatarLoadListener(activity));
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
                    activity.headImage.setVisibility(0);
                    activity.nameView.setVisibility(0);
                    activity.sexView.setVisibility(0);
                    activity.timeView.setVisibility(0);
                    activity.locationView.setVisibility(0);
                    activity.orderTimeView.setVisibility(0);
                    activity.statusView.setVisibility(0);
                    if (activity.orderType == 0 || activity.orderType == 9)
                        activity.bottomButton.setVisibility(4);
                    else
                        activity.bottomButton.setVisibility(0);
                    if (jsonobject1.getInt("iscmt") != 0)
                        boolean1 = true;
                    if (boolean1.booleanValue()) {
                        activity.evaluationLayout.setVisibility(0);
                        activity.attitudeScore = (float) jsonobject1.getDouble("td");
                        activity.goldScore = (float) jsonobject1.getDouble("zl");
                        activity.infoScore = (float) jsonobject1.getDouble("nr");
                        activity.comment = jsonobject1.getString("comment");
                    } else {
                        activity.evaluationLayout.setVisibility(8);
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
