/*
 * Wraps a Service so that a caller can put it in the foreground with a given Notification under
 * one fixed id.
 */
package com.example.youti_jiaolian.socket;

import android.app.Notification;
import android.app.Service;

/**
 * Keeps the chat service in the foreground, so the system does not stop it while the app is in
 * the background.
 */
final class ForegroundNotifier {
	/**
	 * The same id on every start means a later start with a new notification replaces the one
	 * shown.
	 */
	private static final int notificationId = 1001;

	private final Service service;

	ForegroundNotifier(Service service) {
		this.service = service;
	}

	final void start(Notification notification) {
		service.startForeground(notificationId, notification);
	}
}
