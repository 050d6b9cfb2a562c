/*
 * Click handler on the my-youti screen that opens the promotion activity.
 */
package com.example.youti_jiaolian.setting.ui;

import android.content.Intent;
import android.view.View;

import com.example.youti_jiaolian.promote.ui.MyPromteActivity;

final class PromoteClickListener implements android.view.View.OnClickListener
{

    PromoteClickListener(SettingMyYoutiActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // An explicit intent with no extras, so the promotion screen receives no data from this
        // one.
        Intent intent = new Intent(activity, MyPromteActivity.class);
        activity.startActivity(intent);
    }

    final SettingMyYoutiActivity activity;
}
