/*
 * Handles a tap in the gender choice dialog, writing both the shown label and sexValue before
 * closing the dialog.
 */
package com.example.youti_jiaolian.setting.ui;

import android.content.DialogInterface;

final class GenderDialogListener implements DialogInterface.OnClickListener
{

    GenderDialogListener(SettingBaseInfoActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Index 0 maps to sexValue 0; any other index, not just 1, maps to 1.
        if(which==0){
            activity.sexText.setText("\u5973");
            activity.sexValue=0;
        }else{
            activity.sexText.setText("\u7537");
            activity.sexValue =1;
        }

        dialog.dismiss();
    }

    final SettingBaseInfoActivity activity;
}
