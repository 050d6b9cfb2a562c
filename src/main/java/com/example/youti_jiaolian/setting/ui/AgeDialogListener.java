/*
 * Dialog button handler that copies the typed age, parsed as an integer, into the age label and
 * ageValue.
 */
package com.example.youti_jiaolian.setting.ui;

import android.content.DialogInterface;

final class AgeDialogListener implements DialogInterface.OnClickListener
{

    AgeDialogListener(SettingBaseInfoActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        String text = activity.ageEdit.getText().toString();
        try{
            // Parsing drops leading zeros, so "025" shows "25"; unparsable text, even " 25", shows
            // "20" instead.
            activity.ageText.setText(String.valueOf(Integer.parseInt(text)));
            activity.ageValue=Integer.parseInt(text);
        }catch(Exception exception)
        {
            activity.ageText.setText("20");
        }
    }

    final SettingBaseInfoActivity activity;
}
