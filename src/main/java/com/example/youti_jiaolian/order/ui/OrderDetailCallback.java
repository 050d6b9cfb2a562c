/*
 * Handles the order detail response. When state is "1" it copies the user and order fields from
 * msg into OrderDetailActivity and makes them visible. It then sets the bottom button by status
 * and the evaluation row by the evaluation flag. Any other state toasts msg. The start, failure
 * and finish callbacks only print to standard output.
 */
package com.example.youti_jiaolian.order.ui;

import android.view.View;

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
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        System.out.println("onFailure");
    }

    @Override
    public final void onFinish() {
        System.out.println("onFinish");
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // state "1" carries the order details in "msg", otherwise "msg" is an error text
            if (response.getString("state").equals("1")) {
                // All reads happen inside this try, so a missing or mistyped key stops the update
                // part-way; views already filled keep their values and later ones stay hidden.
                JSONObject detail = response.getJSONObject("msg");
                try {
                    activity.uid = detail.getLong("uid");
                    activity.avatarUrl = detail.getString("tx");
                    activity.userName = detail.getString("name");
                    String sex;
                    // The avatar load starts before the text fields are set; AvatarLoadListener
                    // crops and shows the image when it arrives.
                    activity.imageLoader.displayImage(activity.avatarUrl, activity.headImage, activity.imageOptions, new AvatarLoadListener(activity));
                    activity.nameView.setText(activity.userName);
                    // A sex value of 0 selects the first label; any other value selects the
                    // second.
                    if (detail.getInt("sex") == 0)
                        sex = "\u5973";
                    else
                        sex = "\u7537";
                    activity.sexView.setText(sex);
                    // The hour count is shown with a fixed unit suffix; date and time below are
                    // joined with two spaces.
                    activity.timeView.setText(detail.getInt("hour") + "\u5c0f\u65f6");
                    activity.locationView.setText(detail.getString("pxdd"));
                    activity.orderTimeView.setText(detail.getString("date") + "  " + detail.getString("time"));
                    // Stored on the activity so the visibility check below and any later code read
                    // the same status code.
                    activity.orderState = detail.getInt("type");
                    activity.statusView.setText(CoachOrder.describeStatus(activity.orderState));
                    activity.headImage.setVisibility(View.VISIBLE);
                    activity.nameView.setVisibility(View.VISIBLE);
                    activity.sexView.setVisibility(View.VISIBLE);
                    activity.timeView.setVisibility(View.VISIBLE);
                    activity.locationView.setVisibility(View.VISIBLE);
                    activity.orderTimeView.setVisibility(View.VISIBLE);
                    activity.statusView.setVisibility(View.VISIBLE);
                    // Status 0 and 9 hide the chat button; every other status, including codes
                    // describeStatus does not know, shows it.
                    if (activity.orderState == 0 || activity.orderState == 9)
                        activity.bottomButton.setVisibility(View.INVISIBLE);
                    else
                        activity.bottomButton.setVisibility(View.VISIBLE);
                    // A nonzero iscmt shows the evaluation row and stores the three scores and the
                    // comment that EvaluateClickListener forwards; the doubles are narrowed to
                    // float.
                    if (detail.getInt("iscmt") != 0) {
                        activity.evaluationLayout.setVisibility(View.VISIBLE);
                        activity.attitudeScore = (float) detail.getDouble("td");
                        activity.goldScore = (float) detail.getDouble("zl");
                        activity.infoScore = (float) detail.getDouble("nr");
                        activity.comment = detail.getString("comment");
                    } else {
                        activity.evaluationLayout.setVisibility(View.GONE);
                    }
                    return;
                } catch (Exception e) {
                }
            } else {
                // If msg is missing here, getString throws and the outer catch returns without any
                // message.
                ToastUtil.show(activity, response.getString("msg"));
                return;
            }
        } catch (Exception e) {
            return;
        }
    }
}
