/*
 * Drives the coach app's community screens under Robolectric and checks both what the screens hold
 * and what StandInServer stored. Posts by other users are seeded with call before the board opens,
 * so the first load already lists them. Each test then works a Driver through the menus, reading
 * the activities' cards lists, row views and toasts, and reads the server back with the same
 * direct form POSTs. Texts ending in System.nanoTime() make each test's post unique on a server
 * the tests share, so rowOf finds only that post. A list row index is the card index plus one,
 * because the XListView's first row sits ahead of the cards.
 */
package com.example.youti_jiaolian.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.util.DateUtil;
import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.community.CardEntity;
import com.example.youti_jiaolian.user.ui.Login;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import edu.hust.ui.base.XListView;
import standin.StandInServer;

/** The community board driven through its screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	/**
	 * Bodies of posts the server starts with; after paging the first test must find all three, and
	 * it checks the author and two pictures of the SEED_302 row.
	 */
	private static final String SEED_301 = "今天早上在公园跑了五公里，空气很好！";
	private static final String SEED_302 = "求推荐适合新手的游泳课程。";
	private static final String SEED_303 = "周末羽毛球体验课还有名额，欢迎报名。";

	/** The board from the home menu lists the posts page by page (lastid), a row opens the post, the popup offers new post / my posts. */
	@Test
	public void boardListsPostsLoadsMoreAndOpensAPost() throws Exception {
		// other users' posts, so that the board has more than one page
		String token = Driver.server().issueToken(StandInServer.CUSTOMER2_UID);
		// Eight extra posts added to the seeded ones push the total past the 10 cards of the first
		// load asserted below, so the footer tap has a later page to fetch.
		for (int i = 0; i < 8; i++)
			call("/bbs/post", "uid", "" + StandInServer.CUSTOMER2_UID, "token", token, "text", "填充帖子 " + i);

		Driver d = login();
		d.click("btn_menu");
		d.click("main_menu_community");
		CommunityMainActivity board = d.top(CommunityMainActivity.class);
		// Exactly 10 cards arrive first even though more exist, so the load-more loop below has
		// work to do.
		d.waitFor("the first page", () -> board.cards.size() == 10);
		XListView list = d.view("listview", XListView.class);
		Set<Integer> ids = new HashSet<>();
		// The last list row is the footer, and its first child is the TextView the loop watches;
		// it is taken once, before paging, so every tap is judged on the same view.
		TextView more = (TextView) ((ViewGroup) d.row(list, list.getCount() - 1)).getChildAt(0);
		// Each pass taps the footer, waits for its text to show "加载更多" again, settles 200 ms, and
		// stops on the first tap that adds no card; for example, 10 cards grow on one tap and the
		// next tap adds none. The cap of 20 passes ends the loop even if pages never run out.
		for (int page = 0; page < 20; page++) {
			int before = board.cards.size();
			d.item("listview", list.getCount() - 1);
			d.waitFor("the next page", () -> "加载更多".contentEquals(more.getText()));
			d.settle(200);
			if (board.cards.size() == before)
				break;
		}
		// HashSet.add returns false for an id already collected, so a page that comes back twice
		// fails here and names the repeated body.
		for (Object c : board.cards)
			assertTrue("a post listed twice: " + ((CardEntity) c).getBody(), ids.add(((CardEntity) c).getId()));
		int row302 = rowOf(board.cards, SEED_302);
		assertTrue(d.screen(), rowOf(board.cards, SEED_301) >= 0 && rowOf(board.cards, SEED_303) >= 0 && row302 >= 0);
		// Card index plus one gives the list row.
		View row = d.row(list, row302 + 1);
		assertEquals("王小明", ((TextView) row.findViewById(R.id.title)).getText().toString());
		preview(d, row.findViewById(R.id.image_groups), 2);

		d.item("listview", row302 + 1);
		d.top(CommunityDiscussActivity.class);
		assertEquals("王小明的帖子", d.text("title"));
		assertEquals(SEED_302, d.text("main_body"));
		preview(d, d.view("image_groups"), 2);
		d.back();

		// The more button opens a popup whose entries lead to my posts and to a new post; after
		// back the popup is closed, so it is opened again before the second entry.
		d.click("index_head_moreBtn");
		d.click("mycard_layout");
		d.top(OwnCardActivity.class);
		d.back();
		d.click("index_head_moreBtn");
		d.click("newcard_layout");
		d.top(CommunitySendCardActivity.class);

		// a card whose photo is null is listed with no pictures, and so are the cards after it
		JSONObject reply = call("/bbs/posts");
		// The first card of a fresh reply gets a JSON null photo, and the reply goes straight to
		// CardListLoadHandler.onSuccess with status 200 and no headers, without the network. The
		// count check proves that no card of the reply was dropped: for example, 18 cards and a
		// 10-card reply must give 28.
		reply.getJSONArray("msg").getJSONObject(0).put("photo", JSONObject.NULL);
		int n = board.cards.size();
		new CardListLoadHandler(board).onSuccess(200, null, reply);
		assertEquals(n + reply.getJSONArray("msg").length(), board.cards.size());
	}

	/** My posts lists the coach's posts; delete removes the post from the list and from the stand-in. */
	@Test
	public void myPostsListsAndDeletes() throws Exception {
		String text = "我的帖子 " + System.nanoTime();
		// The id from msg.id is kept so the server can be asked about this post after the delete.
		int id = call("/bbs/post", "uid", "" + StandInServer.COACH_UID, "token",
				Driver.server().issueToken(StandInServer.COACH_UID), "text", text).getJSONObject("msg").getInt("id");
		Driver d = login();
		d.click("btn_menu");
		d.click("main_menu_community");
		d.click("index_head_moreBtn");
		d.click("mycard_layout");
		OwnCardActivity mine = d.top(OwnCardActivity.class);
		d.waitFor("my posts", () -> rowOf(mine.cards, text) >= 0);
		for (Object c : mine.cards)
			assertEquals("李教练", ((CardEntity) c).getTitle());
		int n = mine.cards.size();
		// The card leaves the list at once, with no wait, while the toast below only comes after
		// the server has answered the delete.
		d.clickIn("listview", rowOf(mine.cards, text) + 1, "delete");
		assertEquals(n - 1, mine.cards.size());
		assertTrue(rowOf(mine.cards, text) < 0);
		d.waitFor("the delete", () -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// State "0" from /bbs/info shows the delete reached the server and did not only change the
		// list.
		assertEquals("0", call("/bbs/info", "postid", "" + id).getString("state"));
		// a reload (as on return with a pending sync) empties the list and tells the list view so
		mine.loadCards(false);
		XListView list = d.view("listview", XListView.class);
		// ListView.getCount is the count the view last took from its adapter, so it matches the
		// adapter's live count only if the adapter was notified after the list was emptied.
		assertEquals(list.getAdapter().getCount(), list.getCount());
	}

	/** My posts, writing a post and commenting send a logged-out user to Login. */
	@Test
	public void boardActionsNeedLogin() {
		// This test never logs in, so each screen starts with no token and must hand over to Login
		// by itself.
		Driver d = new Driver(new Intent(app(), OwnCardActivity.class));
		d.top(Login.class);
		d = new Driver(new Intent(app(), CommunitySendCardActivity.class));
		d.top(Login.class);
		// The board opens for a logged-out user; only commenting on a post sends the user to
		// Login.
		d = new Driver(new Intent(app(), CommunityMainActivity.class));
		CommunityMainActivity board = d.top(CommunityMainActivity.class);
		d.waitFor("the posts", () -> board.cards.size() > 0);
		d.item("listview", 1);
		d.top(CommunityDiscussActivity.class);
		d.click("btn_information");
		d.top(Login.class);
	}

	/** A comment and a reply to a comment are sent, shown, and shown again when the post is reopened. */
	@Test
	public void commentAndReplyStayAfterReopening() throws Exception {
		String text = "问一下场地 " + System.nanoTime();
		int id = call("/bbs/post", "uid", "" + StandInServer.CUSTOMER2_UID, "token",
				Driver.server().issueToken(StandInServer.CUSTOMER2_UID), "text", text).getJSONObject("msg").getInt("id");
		// One comment by CUSTOMER (type 1) is stored before the UI opens, so the post's comment
		// count starts at 1.
		call("/bbs/cmt", "uid", "" + StandInServer.CUSTOMER_UID, "token",
				Driver.server().issueToken(StandInServer.CUSTOMER_UID), "postid", "" + id, "type", "1", "text", "同问");
		Driver d = login();
		d.click("btn_menu");
		d.click("main_menu_community");
		CommunityMainActivity board = d.top(CommunityMainActivity.class);
		d.waitFor("the post", () -> rowOf(board.cards, text) >= 0);
		d.clickIn("listview", rowOf(board.cards, text) + 1, "information_layout");
		CommunityDiscussActivity post = d.top(CommunityDiscussActivity.class);
		d.waitFor("the comments", () -> d.text("discussNum").equals("评论：1"));

		// btn_information shows edit_layout, which holds the input used for both comments and
		// replies.
		d.click("btn_information");
		assertEquals(View.VISIBLE, d.view("edit_layout").getVisibility());
		d.type("send_edit", "周六上午有空");
		d.click("send_information");
		// The count rises right after the send, with no wait, so the screen adds the comment
		// itself before the server answers.
		assertEquals("评论：2", d.text("discussNum"));
		// A comment's feedback button makes the next send a reply to that comment, and the hint
		// names its author.
		commentBy(post, "王小明").findViewById(R.id.feedback).performClick();
		assertEquals("回复 王小明:", ((TextView) d.view("send_edit")).getHint().toString());
		d.type("send_edit", "可以一起来");
		d.click("send_information");
		assertEquals("评论：3", d.text("discussNum"));
		// After the reply is sent, the hint goes back to the default, so the next send is a plain
		// comment again.
		assertEquals("写评论…", ((TextView) d.view("send_edit")).getHint().toString());
		assertTrue(d.screen(), d.screen().contains("回复 王小明: 可以一起来"));
		// The 500 ms settle lets both sends reach the server before the post is closed; the
		// reopened post reads them back from the server.
		d.settle(500);
		d.back();

		d.clickIn("listview", rowOf(board.cards, text) + 1, "information_layout");
		CommunityDiscussActivity again = d.top(CommunityDiscussActivity.class);
		d.waitFor("the comments", () -> d.text("discussNum").equals("评论：3"));
		// Both come back under the coach's name in the order sent, with n picking the first and
		// the second; the reply's body keeps its "回复 王小明: " prefix.
		assertEquals("周六上午有空", ((TextView) commentBy(again, "李教练", 0).findViewById(R.id.main_body)).getText().toString());
		assertEquals("回复 王小明: 可以一起来",
				((TextView) commentBy(again, "李教练", 1).findViewById(R.id.main_body)).getText().toString());
	}

	/** A post with two pictures, refused with no text and then sent, is uploaded and then shows with them in the feed and in my posts. */
	@Test
	public void postWithTwoPicturesShowsInFeedAndMyPosts() throws Exception {
		Driver d = login();
		d.click("btn_menu");
		d.click("main_menu_community");
		CommunityMainActivity board = d.top(CommunityMainActivity.class);
		d.click("index_head_moreBtn");
		d.click("newcard_layout");
		CommunitySendCardActivity send = d.top(CommunitySendCardActivity.class);
		// Each pass taps the add-picture view and answers the picker with a file Uri of a
		// single-colour PNG, two colours in all.
		for (int i = 0; i < 2; i++) {
			d.click("image_global");
			d.answer(Activity.RESULT_OK, new Intent().setData(picture(i == 0 ? 0x2E7D32 : 0xC62828)));
		}
		// Two picks leave three children in imageGroup.
		assertEquals(3, send.imageGroup.getChildCount());
		// nothing written: refused once every upload has answered, failed ones too
		d.withServerError(() -> d.click("index_head_sendBtn"), "the refusal",
				() -> "您还什么都没有写~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Clearing the first refusal means the wait below can only pass on a new toast.
		ShadowToast.reset();
		d.click("index_head_sendBtn"); // nothing written: refused once the pictures are uploaded
		d.waitFor("the refusal", () -> "您还什么都没有写~".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		d.top(CommunitySendCardActivity.class);
		String text = "今天的训练照片 " + System.nanoTime();
		d.type("edit", text);
		d.click("index_head_sendBtn");
		// A send returns to the same board instance, which must reload and list the new post.
		d.waitFor("the board again", () -> d.top() == board && rowOf(board.cards, text) >= 0);
		List<String> photos = ((CardEntity) board.cards.get(rowOf(board.cards, text))).getPhotos();
		assertEquals(2, photos.size());
		// Each stored URL is fetched over HTTP and must answer 200 with a non-empty body, so the
		// uploads really landed.
		for (String url : photos)
			assertTrue(url, get(url).length > 0);
		View row = d.row(d.view("listview", XListView.class), rowOf(board.cards, text) + 1);
		assertEquals(2, ((ViewGroup) row.findViewById(R.id.image_groups)).getChildCount());

		d.click("index_head_moreBtn");
		d.click("mycard_layout");
		OwnCardActivity mine = d.top(OwnCardActivity.class);
		d.waitFor("my posts", () -> rowOf(mine.cards, text) >= 0);
		// My posts must show the same URLs in the same order as the board.
		assertEquals(photos, ((CardEntity) mine.cards.get(rowOf(mine.cards, text))).getPhotos());
		preview(d, d.row(d.view("listview", XListView.class), rowOf(mine.cards, text) + 1)
				.findViewById(R.id.image_groups), 2);
	}

	/** Forwarding prefills the source post; an empty text is refused; the forward shows with the source's pictures. */
	@Test
	public void forwardRefusesEmptyTextThenPosts() throws Exception {
		String token = Driver.server().issueToken(StandInServer.CUSTOMER_UID);
		// An 8x8 PNG is uploaded as base64, and its thumb URL becomes the post's photo field with
		// a trailing ";", which getPhotos turns into that one URL.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		String photo = call("/photo/upload", "imagedata", Base64.getEncoder().encodeToString(png.toByteArray()))
				.getJSONObject("msg").getString("thumb");
		String body = "新球拍 " + System.nanoTime();
		call("/bbs/post", "uid", "" + StandInServer.CUSTOMER_UID, "token", token, "text", body, "photo", photo + ";");
		Driver d = login();
		d.click("btn_menu");
		d.click("main_menu_community");
		CommunityMainActivity board = d.top(CommunityMainActivity.class);
		d.waitFor("the posts", () -> rowOf(board.cards, body) >= 0);
		CardEntity source = (CardEntity) board.cards.get(rowOf(board.cards, body));
		assertEquals(List.of(photo), source.getPhotos());
		d.clickIn("listview", rowOf(board.cards, body) + 1, "forwarding_layout");
		d.top(CommunitySendCardActivity.class);
		// Forwarding fills the edit box with "//", then the source's title, then ":", then its
		// body.
		assertEquals("//" + source.getTitle() + ":" + source.getBody(), d.text("edit"));

		d.type("edit", "");
		d.click("index_head_sendBtn");
		// With no pictures to upload, the empty-text refusal is shown at once, so no wait is
		// needed here.
		assertEquals("您还什么都没有写~", String.valueOf(ShadowToast.getTextOfLatestToast()));
		d.top(CommunitySendCardActivity.class);

		String text = "转发一下 " + System.nanoTime();
		d.type("edit", text);
		d.click("index_head_sendBtn");
		d.waitFor("the board again", () -> d.top() == board && rowOf(board.cards, text) >= 0);
		CardEntity forward = (CardEntity) board.cards.get(rowOf(board.cards, text));
		assertEquals(source.getPhotos(), forward.getPhotos());
		// source was read before the forward; the board after the reload must show its comment
		// count raised by one.
		assertEquals(source.getCommentCount() + 1,
				((CardEntity) board.cards.get(rowOf(board.cards, body))).getCommentCount());
	}

	/** The full-screen pager of a post with local pictures shows each page's own picture, not the tapped one. */
	@Test
	public void previewPagesShowTheirOwnPictures() throws Exception {
		CardEntity card = new CardEntity();
		card.setTitle("王小明");
		// The card is built locally with two file Uri strings and handed over as the
		// "extra_target_entity" extra, so no login or server is involved.
		card.setPhotos(List.of(picture(0x2E7D32).toString(), picture(0xC62828).toString()));
		Driver d = new Driver(new Intent(app(), CommunityDiscussActivity.class).putExtra("extra_target_entity", card));
		View thumb = ((ViewGroup) d.view("image_groups")).getChildAt(0);
		thumb.performClick();
		ViewPager pager = d.view("imagePager", ViewPager.class);
		d.waitFor("the second picture", () -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(1)
				.findViewById(R.id.image)).getDrawable() != null);
		// The drawables are compared by reference: the second page must hold its own drawable, not
		// the one shown in the tapped thumbnail.
		assertTrue(((ImageView) pager.getChildAt(1).findViewById(R.id.image)).getDrawable()
				!= ((ImageView) thumb.findViewById(R.id.imageV)).getDrawable());
	}

	/** The all-replies screen lists its sample replies and adds a reply locally. */
	@Test
	public void allRepliesListsSamplesAndAddsAReply() {
		// The screen starts with no extras and shows three sample replies.
		Driver d = new Driver(new Intent(app(), CommunityAllCustomerRepeatActivity.class));
		ListView list = d.view("listview", ListView.class);
		d.waitFor("the replies", () -> list.getAdapter().getCount() == 3);
		assertEquals("评论：3", d.text("discussNum"));
		// A plain ListView has no leading row, so row 0 is the first reply.
		d.clickIn("listview", 0, "feedback");
		assertEquals("回复 示例用户:", ((TextView) d.view("send_edit")).getHint().toString());
		d.type("send_edit", "说得好");
		d.click("send_information");
		// The reply is added to the adapter as a fourth item, and the count label follows it.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("评论：4", d.text("discussNum"));
		assertEquals("回复 示例用户: 说得好",
				((TextView) d.row(list, 3).findViewById(R.id.main_body)).getText().toString());
		// The time column is DateUtil.formatTime of the new item's own time field.
		assertEquals(DateUtil.formatTime(((CustomerRepeatItem) list.getAdapter().getItem(3)).time),
				((TextView) d.row(list, 3).findViewById(R.id.time)).getText().toString());
	}

	// ---- helpers

	private static android.app.Application app() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	/** Logs the seeded coach in through the Login screen; the home screen is on top. */
	private static Driver login() {
		// Opens Login and signs in with the seeded coach's phone and password through
		// Accounts.login.
		Driver d = new Driver(Login.class);
		Accounts.login(d, StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		return d;
	}

	/**
	 * Linear scan that returns the first card whose body equals the text exactly, or -1; a card
	 * with a null body never matches.
	 */
	private static int rowOf(List<?> cards, String body) {
		for (int i = 0; i < cards.size(); i++)
			if (body.equals(((CardEntity) cards.get(i)).getBody()))
				return i;
		return -1;
	}

	/** Taps the first thumbnail: a full-screen pager holds all the pictures, and tapping a page closes it. */
	private static void preview(Driver d, View thumbnails, int pictures) {
		((ViewGroup) thumbnails).getChildAt(0).performClick();
		// The 300 ms settle lets the pager dialog appear before it is looked up.
		d.settle(300);
		ViewPager pager = d.view("imagePager", ViewPager.class);
		assertEquals(pictures, pager.getAdapter().getCount());
		// A tap on the first page closes the dialog, and the 200 ms settle lets it close before
		// the check.
		pager.getChildAt(0).performClick();
		d.settle(200);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The n-th comment (from 0) by that name on the post screen. */
	private static View commentBy(CommunityDiscussActivity post, String name, int n) {
		LinearLayout list = post.discussLayout;
		for (int i = 0; i < list.getChildCount(); i++) {
			View c = list.getChildAt(i);
			// n counts down only on matching names, thanks to the post-decrement: with n 1 the
			// first match gives 1 == 0, false, and the second gives 0 == 0, so it is returned.
			if (name.contentEquals(((TextView) c.findViewById(R.id.name)).getText()) && n-- == 0)
				return c;
		}
		// An AssertionError makes a missing comment fail the test instead of passing null on.
		throw new AssertionError("no comment by " + name);
	}

	private static View commentBy(CommunityDiscussActivity post, String name) {
		return commentBy(post, name, 0);
	}

	/** A picture in the app's cache dir, as a file Uri (what a picker would hand back). */
	private static Uri picture(int rgb) throws Exception {
		// A 64x48 image filled with one colour, so pictures of different colours differ in
		// content.
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 48; y++)
				img.setRGB(x, y, rgb);
		// createTempFile gives each call its own file name, so repeated picks never overwrite one
		// another.
		File f = File.createTempFile("pick", ".png", app().getCacheDir());
		ImageIO.write(img, "png", f);
		return Uri.fromFile(f);
	}

	/** Calls the stand-in directly (a customer's side, or to check what it stored). */
	private static JSONObject call(String path, String... kv) throws Exception {
		// kv holds key, value pairs in turn; values are URL-encoded as UTF-8 and keys are not, and
		// an odd-length kv throws ArrayIndexOutOfBoundsException on the last key.
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2)
			form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + Driver.server().address() + path).openConnection();
		// Setting doOutput and writing the body makes HttpURLConnection send a POST.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The reply body is parsed as JSON; for an error status getInputStream throws, so the
		// caller gets an exception instead of a JSONObject.
		return new JSONObject(new String(read(c), StandardCharsets.UTF_8));
	}

	private static byte[] get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// The status is checked first, with the URL as the message, so a missing picture fails
		// before its body is read.
		assertEquals(url, 200, c.getResponseCode());
		return read(c);
	}

	private static byte[] read(HttpURLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies the whole body into memory, and the connection's stream is closed by
			// try-with-resources.
			in.transferTo(out);
			return out.toByteArray();
		}
	}
}
