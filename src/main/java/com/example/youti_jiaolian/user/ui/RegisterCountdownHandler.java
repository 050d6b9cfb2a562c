/*
 * Each message decrements registerCode.countdownSeconds and shows the value it had before the
 * decrement. While time remains, it posts the next tick one second later through
 * registerCode.countdownHandler. Because dispatchMessage is overridden, every message or posted
 * runnable sent to this handler counts as a tick.
 */
package com.example.youti_jiaolian.user.ui;

import android.os.Handler;
import android.os.Message;

import com.example.youti_jiaolian.R;

/**
 * Ticks RegisterCode's resend countdown once per second until it reaches zero, then enables
 * resending.
 */
final class RegisterCountdownHandler extends Handler {
    final RegisterCode registerCode;

    RegisterCountdownHandler(RegisterCode registerCode) {
        super();
        this.registerCode = registerCode;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Worked from 3: the first tick shows 3 and leaves 2, the second shows 2 and leaves 1. The
        // third shows 1 and leaves 0, so the else branch clears the number, turns the text black
        // and makes it clickable.
        int seconds = registerCode.countdownSeconds;
        registerCode.countdownSeconds = seconds - 1;
        registerCode.resendText.setText(registerCode.getResources().getString(R.string.register2_send_again, "" + seconds));
        if (registerCode.countdownSeconds > 0) {
            // The next tick goes through the activity's countdownHandler field, not through this
            // instance.
            registerCode.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            registerCode.resendText.setText(registerCode.getResources().getString(R.string.register2_send_again, ""));
            registerCode.resendText.setTextColor(registerCode.getResources().getColor(R.color.text_default_color_black));
            registerCode.resendText.setClickable(true);
        }
    }
}
