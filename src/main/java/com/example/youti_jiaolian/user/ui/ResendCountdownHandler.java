/*
 * Drives ForgetCode's resend countdown through ForgetCode's shared countdown field. Each message
 * shows the current value in resendText and decrements it. While the value stays above zero, it
 * reposts itself one second later through ForgetCode's handler. At zero it clears the number from
 * the text, turns it black and makes it clickable again.
 */
package com.example.youti_jiaolian.user.ui;

import android.os.Handler;
import android.os.Message;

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
        // Shows the value before decrementing: starting at 60, labels 60 down to 2 each stay for a
        // second; on the tick that reads 1 the counter reaches 0 and the label is replaced
        // immediately by the empty-argument text.
        int seconds = this.forgetCode.countdown;
        this.forgetCode.countdown = seconds - 1;
        this.forgetCode.resendText.setText(this.forgetCode.getResources().getString(R.string.register2_send_again, "" + seconds));
        if (this.forgetCode.countdown > 0) {
            // Reposts through forgetCode.handler, so the same handler receives the next tick 1000
            // ms later.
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
