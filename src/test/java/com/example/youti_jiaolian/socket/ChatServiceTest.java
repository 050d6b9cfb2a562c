/*
 * Registers a coach and a separate sender, logs in from the launcher, and checks that YotiService
 * was started and its connection reached the server. A text pushed from the sender must then raise
 * notification 1002, whose tap opens CoachChatList for that sender.
 */
package com.example.youti_jiaolian.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.coach.ui.CoachChatList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** The background chat service and the new-message notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	@Test
	public void serviceConnectsAfterLoginAndAPushNotifies() throws Exception {
		String phone = Accounts.newPhone();
		int uid = Accounts.register(phone, "chat12345");
		// a sender no chat screen of an earlier test may still listen to
		int sender = Accounts.register(Accounts.newPhone(), "chat12345");
		Driver d = Accounts.launcher();
		Accounts.login(d, phone, "chat12345");
		assertTrue(d.services.stream().anyMatch(s -> s instanceof YotiService));
		d.waitFor("the chat connection", () -> Driver.server().isOnline(uid));

		Driver.server().pushText(sender, uid, "明天几点上课？");
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) d.app().getSystemService(Context.NOTIFICATION_SERVICE));
		// The push arrives asynchronously, so the test waits for the notification before reading
		// its title and intent.
		d.waitFor("the notification", () -> notifications.getNotification(1002) != null);
		Notification n = notifications.getNotification(1002);
		assertEquals("你有新的消息", n.extras.getString(Notification.EXTRA_TITLE));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(CoachChatList.class.getName(), open.getComponent().getClassName());
		// The cid extra carries the sender's uid and is read as a long; 0 is only the default used
		// when the extra is missing.
		assertEquals(sender, open.getLongExtra("cid", 0));
	}
}
