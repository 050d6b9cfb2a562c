/*
 * Click handler for the detail screen's evaluation row: it copies the stored name, three scores,
 * avatar URL and comment into extras and opens OrderEvaluationActivity, which reads them back
 * under the same keys.
 */
package com.example.youti_jiaolian.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class EvaluateClickListener implements android.view.View.OnClickListener {
    final OrderDetailActivity activity;

    EvaluateClickListener(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("uname", activity.userName);
        // Key pairing must match OrderEvaluationActivity: td carries the attitude score, nr the
        // info score and zl the gold score.
        bundle.putFloat("td", activity.attitudeScore);
        bundle.putFloat("nr", activity.infoScore);
        bundle.putFloat("zl", activity.goldScore);
        bundle.putString("utx", activity.avatarUrl);
        bundle.putString("comment", activity.comment);
        Intent intent = new Intent();
        intent.setClass(activity, OrderEvaluationActivity.class);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
