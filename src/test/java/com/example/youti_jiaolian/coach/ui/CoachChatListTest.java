/*
 * Drives the coach's chat with a customer, using a ChatPeer connected to the server as the
 * customer. Tests reach the chat from a past order's detail screen and wait until it may send.
 * Messages are checked on both sides: ChatPeer.next shows what reached the customer, and the
 * screen text shows what the coach sees. Because the chat socket outlives each test, leaveChat
 * backs out of the chat after every test, so that later chats with the same customer still get
 * their messages.
 */
package com.example.youti_jiaolian.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.order.ui.OrderScreensTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import standin.ChatPeer;
import standin.StandInServer;

/** Chat with a customer and the chat history kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class CoachChatListTest {

	/**
	 * Kept in a field so leaveChat can reach the driver; it is still null when a test fails before
	 * opening anything.
	 */
	private Driver d;

	/**
	 * Leaves the chat as a user does (its pause unregisters it from the chat socket, which lives on
	 * from test to test), so that a later chat with the same customer gets the messages.
	 */
	@After
	public void leaveChat() {
		while (d != null && d.top() instanceof CoachChatList) {
			d.back();
		}
	}

	/** Logs in, opens a past order's detail and its chat button, and waits until the chat is online. */
	static Driver openChat(int orderId, String customerName) {
		// The chat is ready only when CoachChatList is on top, its title names the customer, and
		// canSend is true; sending earlier could be lost.
		Driver d = OrderScreensTest.history();
		OrderScreensTest.openHistoryOrder(d, orderId);
		d.click("bottom_bar");
		d.waitFor("the chat with " + customerName, () -> d.top() instanceof CoachChatList
				&& d.text("coach_talk_list_title").equals(customerName)
				&& ((CoachChatList) d.top()).canSend.booleanValue());
		return d;
	}

	static void send(Driver d, String text) {
		d.type("coach_talk_list_edit", text);
		d.click("coach_tale_list_send_btn");
	}

	static void received(ChatPeer customer, String text) throws InterruptedException {
		// Waits up to five seconds; null means nothing arrived, and the sender must be the coach's
		// uid.
		ChatPeer.Message m = customer.next(5000);
		assertNotNull("the customer got nothing", m);
		assertEquals(StandInServer.COACH_UID, m.from);
		assertEquals(text, m.text());
	}

	static ListView chatList(Driver d) {
		return (ListView) d.view("coach_talk_list_body");
	}

	@Test
	public void coachAndCustomerExchangeTextAndPicture() throws Exception {
		try (ChatPeer customer = Driver.server().peer(StandInServer.CUSTOMER_UID)) {
			d = openChat(5005, "王小明");
			// The row count is noted first, so a blank message can be shown to add no row and to
			// send nothing within 300 ms.
			int rows = chatList(d).getCount();
			send(d, "   ");
			d.settle(500);
			assertEquals("a blank message is not sent", rows, chatList(d).getCount());
			assertEquals(null, customer.next(300));

			send(d, "明天上午十点见");
			received(customer, "明天上午十点见");
			assertTrue(d.screen(), d.screen().contains("明天上午十点见"));
			customer.sendText(StandInServer.COACH_UID, "好的，谢谢教练");
			d.waitFor("the customer's answer", () -> d.screen().contains("好的，谢谢教练"));

			// a photo taken with the camera is uploaded and sent as "thumb,url"
			d.click("coach_talk_list_add_btn");
			d.click("cam_btn");
			// The camera's result comes back with null data, so the photo is written here as a
			// 640×480 JPEG before the result is answered.
			File photo = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
			photo.getParentFile().mkdirs();
			ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
			d.answer(Activity.RESULT_OK, null);
			ChatPeer.Message m = customer.next(10000);
			assertNotNull("the picture did not arrive", m);
			// A picture message has type 1 in its JSON body, and its text holds two URLs, thumb
			// then full, separated by a comma.
			assertEquals(1, new JSONObject(m.body).getInt("type"));
			String[] urls = m.text().split(",");
			assertEquals(m.text(), 2, urls.length);
			for (String url : urls) {
				try (InputStream in = new URL(url).openStream()) {
					// Each URL must be downloadable and start with the JPEG start-of-image bytes
					// 0xff 0xd8.
					assertEquals(url, 0xff, in.read());
					assertEquals(url, 0xd8, in.read());
				}
			}
			ImageView shown = d.row(chatList(d), chatList(d).getCount() - 2).findViewById(R.id.imgcontent);
			assertEquals(View.VISIBLE, shown.getVisibility());
			assertNotNull(shown.getDrawable());

			// when the server answers the upload with an error, the coach is told so
			d.withServerError(() -> {
				d.click("cam_btn");
				d.answer(Activity.RESULT_OK, null);
			}, "the failed upload's notice",
					() -> "当前网络无法发送消息，请稍后重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		}
	}

	/** Opened with no customer (no uid or cid), the chat shows and closes without a crash. */
	@Test
	public void chatWithNoCustomerOpensAndCloses() {
		// Started with no extras, so there is neither a uid nor a cid.
		d = new Driver(CoachChatList.class);
		assertTrue(d.screen(), d.top() instanceof CoachChatList);
		d.back();
		assertFalse(d.top() instanceof CoachChatList);
	}

	@Test
	public void earlierMessagesAreThereAfterReopeningTheChat() throws Exception {
		try (ChatPeer customer = Driver.server().peer(StandInServer.CUSTOMER2_UID)) {
			d = openChat(5006, "赵丽");
			String[] lines = { "第一条", "第二条", "第三条", "第四条", "第五条" };
			// Even positions are sent by the coach and odd ones by the customer, so the coach
			// sends 第一条, 第三条 and 第五条; each is confirmed before the next is sent.
			for (int i = 0; i < lines.length; i++) {
				final String line = lines[i];
				if (i % 2 == 0) {
					send(d, line);
					received(customer, line);
				} else {
					customer.sendText(StandInServer.COACH_UID, line);
					d.waitFor("the customer's " + line, () -> d.screen().contains(line));
				}
			}
			// Going back and tapping the chat button again reopens the chat with only the last
			// four messages, 第二条 to 第五条, so 第一条 must be absent.
			d.back();
			d.click("bottom_bar");
			d.waitFor("the chat reopened with its last four messages", () -> d.top() instanceof CoachChatList
					&& d.screen().contains("第二条") && d.screen().contains("第五条"));
			assertFalse(d.screen(), d.screen().contains("第一条"));

			// "load more" pages the older messages in above
			d.item("coach_talk_list_body", chatList(d).getCount() - 1);
			d.waitFor("the oldest message", () -> d.screen().contains("第一条"));
			String screen = d.screen();
			assertTrue(screen, screen.indexOf("第一条") < screen.indexOf("第二条"));
			assertTrue(screen, screen.contains("加载更多"));
		}
	}
}
