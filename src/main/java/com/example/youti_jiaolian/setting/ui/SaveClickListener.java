/*
 * Click handler for the base-info save button that forwards every click to the activity's
 * saveBaseInfo, with no checks of its own.
 */
package com.example.youti_jiaolian.setting.ui;

import android.view.View;

final class SaveClickListener implements android.view.View.OnClickListener
{

    SaveClickListener(SettingBaseInfoActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.saveBaseInfo();
    }

    final SettingBaseInfoActivity activity;
}
