package com.example.youti_jiaolian.user.ui;

import android.content.Intent;

import com.example.youti_jiaolian.socket.YotiService;

/**
 * Runs after a successful login: starts the background chat service, which nothing else starts.
 */
final class PostLoginTask implements Runnable {

    final LoginCallback callback;

    PostLoginTask(LoginCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        callback.login.startService(new Intent(callback.login, YotiService.class));
    }
}
