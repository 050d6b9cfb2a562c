package com.example.youti_jiaolian.user.ui;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.example.youti_jiaolian.R;

final class ResendCountdownHandler extends Handler {
    final ForgetCode forgetCode;

    ResendCountdownHandler(ForgetCode forgetCode) {
        super();
        this.forgetCode = forgetCode;
    }

    // Ticks the resend countdown once per second until it reaches zero
    @Override
    public final void dispatchMessage(Message msg) {
        TextView textview = this.forgetCode.resendText;
        Resources resources = this.forgetCode.getResources();
        Object args[] = new Object[1];
        ForgetCode forgetcode = this.forgetCode;
        int i = forgetcode.countdown;
        forgetcode.countdown = i - 1;
        args[0] = (new StringBuilder()).append("").append(i).toString();
        textview.setText(resources.getString(R.string.register2_send_again, args));
        if (this.forgetCode.countdown > 0) {
            this.forgetCode.handler.sendEmptyMessageDelayed(0, 1000L);
            return;
        } else {
            this.forgetCode.resendText.setText(this.forgetCode.getResources().getString(R.string.register2_send_again, ""));
            this.forgetCode.resendText.setTextColor(this.forgetCode.getResources().getColor(R.color.text_default_color_black));
            this.forgetCode.resendText.setClickable(true);
            return;
        }
    }
}
