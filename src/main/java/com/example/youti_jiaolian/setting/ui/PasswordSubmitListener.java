package com.example.youti_jiaolian.setting.ui;

import android.view.View;
import android.widget.Toast;

import com.example.youti_jiaolian.R;

final class PasswordSubmitListener implements android.view.View.OnClickListener
{

    PasswordSubmitListener(SettingChangePasswordActivity l)
    {
        activity = l;
    }

    public final void onClick(View view)
    {
        String s = activity.oldPass.getText().toString().trim();
        String s1 = activity.newPass.getText().toString().trim();
        String s2 = activity.ensurePass.getText().toString().trim();
        // Checks run in this order: empty new or confirmation field, then mismatch, then empty old
        // password. Only the first failing check is shown.
        if(s1 == null || "".equals(s1) || s2 == null || "".equals(s2))
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.setting_change_pass_error_null), Toast.LENGTH_SHORT).show();
        } else
        if(!s1.equals(s2))
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.setting_change_pass_error_validate), Toast.LENGTH_SHORT).show();
        } else
        if(s == null || "".equals(s))
        {
            Toast.makeText(activity, "\u65e7\u5bc6\u7801\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
        } else
        {
            // Reached only when all three trimmed fields are non-empty and the two new entries
            // match.
            activity.submitPassword();
        }
    }

    final SettingChangePasswordActivity activity;
}
