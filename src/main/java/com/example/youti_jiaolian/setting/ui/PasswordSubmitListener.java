/*
 * Validates the three password fields before the change-password screen sends anything, toasting
 * the first problem found and calling submitPassword only when all checks pass.
 */
package com.example.youti_jiaolian.setting.ui;

import android.view.View;
import android.widget.Toast;

import com.example.youti_jiaolian.R;

final class PasswordSubmitListener implements android.view.View.OnClickListener
{

    PasswordSubmitListener(SettingChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Each field is trimmed, so whitespace-only input counts as empty and "abc " matches "abc"
        // in the comparison below.
        String oldPassword = activity.oldPass.getText().toString().trim();
        String newPassword = activity.newPass.getText().toString().trim();
        String confirmPassword = activity.ensurePass.getText().toString().trim();
        // Checks run in a fixed order: empty new or confirm, then mismatch, then empty old
        // password, so an empty old password is reported only after the new ones agree.
        if(newPassword == null || "".equals(newPassword) || confirmPassword == null || "".equals(confirmPassword))
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.setting_change_pass_error_null), Toast.LENGTH_SHORT).show();
        } else
        if(!newPassword.equals(confirmPassword))
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.setting_change_pass_error_validate), Toast.LENGTH_SHORT).show();
        } else
        if(oldPassword == null || "".equals(oldPassword))
        {
            Toast.makeText(activity, "\u65e7\u5bc6\u7801\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
        } else
        {
            activity.submitPassword();
        }
    }

    final SettingChangePasswordActivity activity;
}
