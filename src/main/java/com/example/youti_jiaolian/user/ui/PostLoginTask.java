/*
 * Reads uid and token from the application's prefs and passes them to SocketClient.getInstance,
 * then starts YotiService from the login activity.
 */
package com.example.youti_jiaolian.user.ui;

import android.content.Intent;

import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.socket.SocketClient;
import com.example.youti_jiaolian.socket.YotiService;

/**
 * Runs after a successful login, on its own thread: connects the chat socket with the new login
 * (a running service keeps the socket of an earlier login) and starts the background chat service,
 * which nothing else starts.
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
        YoutiApplication app = (YoutiApplication) callback.login.getApplication();
        // The returned client is not kept; the call is made for setting up the shared instance
        // with these credentials.
        SocketClient.getInstance(app, app.prefs.getUid(), app.prefs.getToken());
        callback.login.startService(new Intent(callback.login, YotiService.class));
    }
}
