/*
 * Plays the system around the app under Robolectric. It keeps a stack of ActivityControllers, each
 * with the Intent that started it, and moves the app on by stepping the main looper. Each step
 * pushes newly started activities, records intents for other apps, starts requested services once,
 * and removes finished activities, handing the result to the one below. Each step also logs new
 * notifications and toasts. View lookups search the shown dialogs, the latest popup and the top
 * activity in that order, and screen() prints them as text. The server is static, so every Driver
 * in the JVM shares it.
 */
package com.example.youti_jiaolian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Plays the Android system's part for the app under Robolectric, as a user drives it: starts the
 * activities and services the app asks for, hands results back, and reads the screen as text.
 * Used by the README's start (AppStart) and by the tests.
 */
public class Driver {

	/**
	 * Created by the first server() call and kept for the JVM, so all Drivers and Accounts see the
	 * same accounts.
	 */
	private static StandInServer server;

	/**
	 * Bottom to top; startIntents holds each entry's start Intent at the same index, which finish
	 * needs to deliver results.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Intent> startIntents = new ArrayList<>();
	/**
	 * Each Service class is started at most once; startService skips an intent for a class already
	 * in this list.
	 */
	public final List<Service> services = new ArrayList<>();
	/** Intents the app sent to other apps (camera, gallery, installer ...), oldest first. */
	public final List<Intent> otherApps = new ArrayList<>();
	/**
	 * The text last logged, so a toast is printed once; the same text toasted twice in a row
	 * prints once.
	 */
	private CharSequence lastToast;
	/**
	 * How many notifications step has logged; only those past this index are new.
	 */
	private int notified;
	/**
	 * The latest intent for another app, waiting for answer or shoot; answer clears it.
	 */
	private Intent outside;

	/** Starts the stand-in servers once per JVM and points the app at them. */
	public static StandInServer server() {
		if (server == null) {
			server = StandInServer.start(0);
			// youti.server is set before any activity starts, so the app's requests go to this
			// server.
			System.setProperty("youti.server", server.address());
		}
		return server;
	}

	public Driver(Class<? extends Activity> launcher) {
		this(new Intent(RuntimeEnvironment.getApplication(), launcher));
	}

	public Driver(Intent intent) {
		server();
		freshProcess();
		push(intent);
		// Server and preferences are ready before push runs the first activity's onCreate; settle
		// then runs what that start posted.
		settle(300);
	}

	/**
	 * Each Driver is a new run of the app, but Robolectric keeps static fields from one test to the
	 * next: the PreferenceStore singleton would still hold the previous test's preferences.
	 */
	private void freshProcess() {
		try {
			java.lang.reflect.Field f = PreferenceStore.class.getDeclaredField("instance");
			f.setAccessible(true);
			// Clearing the private static field "instance" makes getInstance build a new store;
			// the name has to match PreferenceStore's field.
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// The application's prefs field is pointed at the new store, since it would otherwise keep
		// the previous test's one.
		youti().prefs = PreferenceStore.getInstance(app());
	}

	/**
	 * Starts an activity of the app by its class name (relative to the app's package, or in full)
	 * with "KEY=VALUE" string extras, as a launcher or am start does.
	 */
	public void open(String className, String... extras) {
		// A short name such as "user.ui.Login" gets this prefix; a name already starting with it
		// is used as is.
		String pkg = "com.example.youti_jiaolian.";
		Intent intent = new Intent().setClassName(app(), className.startsWith(pkg) ? className : pkg + className)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		for (String extra : extras) {
			int eq = extra.indexOf('=');
			// Split at the first '=', so values may contain '='; an extra without '=' makes
			// substring throw StringIndexOutOfBoundsException.
			intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
		}
		// Started through the application so that step picks it up and pushes it like any start
		// the app makes.
		app().startActivity(intent);
		settle(300);
	}

	/** The device's geocoder: answers what the last geo fix gave (Robolectric's answers no address). */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		/**
		 * Static so geo can set it before the app creates a Geocoder; null makes lookups return no
		 * address.
		 */
		static Address answer;

		@Implementation
		protected static boolean isPresent() {
			// Reports a geocoder as present, so the app's check for one passes.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// maxResults is ignored; the result holds one address or none.
			return answer == null ? Collections.emptyList() : Collections.singletonList(answer);
		}
	}

	/**
	 * Gives the device a GPS fix and what its geocoder answers for it (the city as the locality, the
	 * address line if given), as an emulator's geo fix does; needs DeviceGeocoder in the Config.
	 */
	public static void geo(double latitude, double longitude, String city, String addressLine) {
		Application app = RuntimeEnvironment.getApplication();
		// Both location permissions are granted before the fix is set, so the app's permission
		// checks pass.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(12f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// Each call replaces the previous answer for all later lookups.
		DeviceGeocoder.answer = new Address(Locale.CHINA);
		DeviceGeocoder.answer.setLocality(city);
		if (addressLine != null) {
			DeviceGeocoder.answer.setAddressLine(0, addressLine);
		}
	}

	/** Taps the newest notification: sends its content intent, as a tap in the notification shade does. */
	public void notice() throws android.app.PendingIntent.CanceledException {
		List<Notification> shown = notifications();
		if (shown.isEmpty()) {
			throw new AssertionError("no notification");
		}
		// The newest notification is the last in the shadow's list; sending its contentIntent is
		// what the tap does.
		shown.get(shown.size() - 1).contentIntent.send();
		settle(300);
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public YoutiApplication youti() {
		return (YoutiApplication) app();
	}

	public Activity top() {
		// Null when the stack is empty, for example after the launcher finished.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> cls) {
		Activity a = top();
		// On a mismatch the message carries the screen text, to show what was there instead.
		if (!cls.isInstance(a)) {
			throw new AssertionError("on screen: " + (a == null ? "nothing" : a.getClass().getName())
					+ ", expected " + cls.getName() + "\n" + screen());
		}
		return (T) a;
	}

	private void push(Intent intent) {
		try {
			// Only intents with an explicit component reach here; a class not found or not an
			// Activity fails with an error.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			if (!stack.isEmpty()) {
				// The old top is paused and stopped before the new one is set up, but not
				// destroyed; finish resumes it later.
				stack.get(stack.size() - 1).pause().stop();
			}
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			stack.add(c);
			startIntents.add(intent);
			// setup runs create, start, postCreate, resume and visible, so the activity is on
			// screen when push returns.
			c.setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper for about ms milliseconds, following the app's starts and finishes. */
	public void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			// The loop runs at least one step even for 0 ms and ends on wall-clock time, while
			// each step moves the looper clock by 10 ms.
			step();
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper until the condition holds, at most 10 s. */
	public void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before each step, so a condition already true runs no step.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + "\n" + screen());
			}
			step();
		}
	}

	/**
	 * Does action with the app pointed at a server that answers every request with HTTP 500 and a
	 * text body, points the app back at the stand-in, then waits until the condition holds.
	 */
	public void withServerError(Runnable action, String what, BooleanSupplier condition) throws IOException {
		// Port 0 takes any free local port; the handler answers every path with 500 and a short
		// text body.
		HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		down.createContext("/", x -> {
			x.sendResponseHeaders(500, 0);
			x.getResponseBody().write("server error".getBytes());
			x.close();
		});
		down.start();
		System.setProperty("youti.server", "127.0.0.1:" + down.getAddress().getPort());
		try {
			action.run();
		} finally {
			// Only action starts requests against the failing server; the property is restored
			// even if action throws. Requests already sent still reach the failing server, which
			// is stopped only after the wait.
			System.setProperty("youti.server", server().address());
		}
		try {
			waitFor(what, condition);
		} finally {
			down.stop(0);
		}
	}

	private void step() {
		// Moves the paused main looper 10 ms ahead and runs the work due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		if (top() != null) {
			// Computes pending scrolls of the top screen each step, so a pager moved in code
			// reaches its page.
			scroll(top().getWindow().getDecorView());
		}
		try {
			// The short real-time sleep lets the app's background threads run and post their
			// results back.
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		Application app = app();
		Intent service;
		// Drains every service start the app requested since the last step.
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			startService(service);
		}
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			// An intent without a component is for another app (camera, gallery, installer); it is
			// kept for answer and logged.
			if (next.getComponent() != null) {
				push(next);
			} else {
				outside = next;
				otherApps.add(next);
				log("(intent for another app: " + next + ")");
			}
		}
		// Goes from the top down, so removing index i does not shift the indexes still to check.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i).get();
			if (a.isFinishing() || a.isDestroyed()) {
				finish(i);
			}
		}
		List<Notification> shown = notifications();
		// Logs each notification once, in posting order, by moving notified past it.
		for (; notified < shown.size(); notified++) {
			CharSequence title = shown.get(notified).extras.getCharSequence(Notification.EXTRA_TITLE);
			if (title != null) {
				log("notification: " + title);
			}
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		// Only a change of text is logged, since the shadow keeps returning the latest toast.
		if (toast != null && !toast.equals(lastToast)) {
			lastToast = toast;
			log("toast: " + toast);
		}
	}

	private void startService(Intent intent) {
		// Matched by class name, so a second start of a running service does not call
		// onStartCommand again.
		for (Service s : services) {
			if (s.getClass().getName().equals(intent.getComponent().getClassName())) {
				return;
			}
		}
		try {
			Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class);
			// Creates the service, calls onStartCommand with flags 0 and start id 1, and keeps the
			// instance.
			services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private void finish(int index) {
		ActivityController<? extends Activity> c = stack.remove(index);
		// The controller and its start intent are removed together, keeping the two lists aligned.
		Intent started = startIntents.remove(index);
		Activity done = c.get();
		// An activity that finished on its own may already be destroyed, so the lifecycle steps
		// run only when it is not.
		if (!done.isDestroyed()) {
			c.pause().stop().destroy();
		}
		// Only the top activity hands on a result. With three on the stack, finishing index 2
		// leaves size 2, so index 1 gets the result and resumes. Finishing index 0 passes nothing.
		if (index == stack.size() && !stack.isEmpty()) {
			ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
			// receiveResult finds the request code by the intent given to startActivityForResult,
			// which is why the stored start intent is passed.
			shadowOf(below.get()).receiveResult(started, shadowOf(done).getResultCode(),
					shadowOf(done).getResultIntent());
			// restart then resume brings the activity below back to the front.
			below.restart().resume();
		}
	}

	/** Answers the last intent for another app (a picker, the camera) with a result to the screen on top. */
	public void answer(int resultCode, Intent data) {
		if (outside == null) {
			throw new AssertionError("no intent for another app was started\n" + screen());
		}
		// Delivered to the current top, which must be the activity that started the other app.
		shadowOf(top()).receiveResult(outside, resultCode, data);
		outside = null;
		settle(200);
	}

	/** Answers the camera the app opened: writes the picture where the intent's output asks, then OK. */
	public void shoot(String picture) throws IOException {
		if (outside == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.getAction())) {
			throw new AssertionError("no camera was opened\n" + screen());
		}
		// The file goes to the path of the EXTRA_OUTPUT Uri; a camera intent without that extra
		// throws NullPointerException here.
		File to = new File(((Uri) outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		to.getParentFile().mkdirs();
		Files.copy(new File(picture).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The camera answers with no data intent; the app reads the written file.
		answer(Activity.RESULT_OK, null);
	}

	/** A pager's page other than the one shown (a tab beside the current one). */
	private static boolean offPage(View v) {
		// Only direct children of a ViewPager are tested; a page with no visible area on screen
		// counts as off page.
		return v.getParent() instanceof ViewPager && !v.getGlobalVisibleRect(new Rect());
	}

	/** Runs the views' scroll animations (a pager turning to a tab's page), as drawing would. */
	private static void scroll(View v) {
		v.computeScroll();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				scroll(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	public void log(String line) {
		System.out.println(line);
	}

	/** The view with that id name: in the dialog or popup shown on top, else on the screen. */
	public View view(String idName) {
		// getIdentifier returns 0 for an unknown name, which is reported as a missing id.
		int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
		if (id == 0) {
			throw new AssertionError("no id " + idName);
		}
		for (View root : roots()) {
			View v = root.findViewById(id);
			if (v != null) {
				// findViewById may return a hidden or off-page view; shown prefers the first
				// visible one with the id and otherwise falls back to it.
				View shown = shown(root, id);
				return shown != null ? shown : v;
			}
		}
		throw new AssertionError("no view " + idName + " on screen\n" + screen());
	}

	/** The first view with that id that is visible, as a user sees it (ids repeat in added views); else null. */
	private static View shown(View v, int id) {
		// An invisible or off-page view hides its whole subtree from the search.
		if (v.getVisibility() != View.VISIBLE || offPage(v)) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = shown(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T view(String idName, Class<T> type) {
		return (T) view(idName);
	}

	public String text(String idName) {
		return ((TextView) view(idName)).getText().toString();
	}

	private List<View> roots() {
		List<View> roots = new ArrayList<>();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		if (popup != null && popup.isShowing() && popup.getContentView() != null) {
			roots.add(popup.getContentView());
		}
		// Each showing dialog goes to index 0, ahead of the popup added before; the order is
		// dialogs (last listed first), popup, activity, so lookups reach what lies on top first.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getWindow() != null) {
				roots.add(0, d.getWindow().getDecorView());
			}
		}
		if (top() != null) {
			roots.add(top().getWindow().getDecorView());
		}
		return roots;
	}

	/** The view a touch on v reaches: v, or its nearest clickable ancestor within a row or screen. */
	private static View touched(View v) {
		// Climbs to the nearest clickable ancestor but stops below an AdapterView, so a tap in a
		// row never clicks the list itself.
		while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	public void click(String idName) {
		View v = touched(view(idName));
		// performClick returns false when no listener ran, which fails the call.
		if (!v.performClick()) {
			throw new AssertionError(idName + " has no click listener");
		}
		settle(200);
	}

	/**
	 * Replaces the whole text at once through setText, with no focus or key events before it.
	 */
	public void type(String idName, String text) {
		((EditText) view(idName)).setText(text);
	}

	/** Types into the first field shown on top (a dialog's field has no id of the app's). */
	public void typeFirst(String text) {
		for (View root : roots()) {
			// Roots are searched in order, so a dialog's field is found before the screen's.
			View field = first(root, EditText.class, null);
			if (field != null) {
				((EditText) field).setText(text);
				return;
			}
		}
		throw new AssertionError("no field on screen\n" + screen());
	}

	/** Taps the view that shows that text (in a list, its row), in a dialog or popup first. */
	public void tapText(String text) {
		for (View root : roots()) {
			View v = first(root, TextView.class, text);
			for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
				// Walking up from the text, a list row becomes an item click on that list;
				// otherwise the first ancestor with a click listener is clicked.
				if (v.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) v.getParent();
					// The position counts header rows, since it comes from the list for that row
					// view.
					int pos = list.getPositionForView(v);
					list.performItemClick(v, pos, list.getAdapter().getItemId(pos));
					settle(200);
					return;
				}
				if (v.hasOnClickListeners()) {
					v.performClick();
					settle(200);
					return;
				}
			}
		}
		throw new AssertionError("nothing to tap shows \"" + text + "\"\n" + screen());
	}

	private static View first(View v, Class<?> type, String text) {
		if (v.getVisibility() != View.VISIBLE || offPage(v)) {
			return null;
		}
		// With text null, any visible view of the type matches; otherwise the TextView's text must
		// equal it exactly.
		if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = first(((ViewGroup) v).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Closes the dialog or popup shown on top, as Back does; false when none shows. */
	public boolean closeDialog() {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		// A showing popup is closed in preference to any dialog.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		} else {
			Dialog shown = null;
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Keeps the last showing dialog in the shadow's list, taken as the one on top.
				if (dialog.isShowing()) {
					shown = dialog;
				}
			}
			if (shown == null) {
				return false;
			}
			shown.onBackPressed();
		}
		settle(200);
		return true;
	}

	/** Taps row pos (counting header rows) of the list. */
	public void item(String listId, int pos) {
		AdapterView<?> list = (AdapterView<?>) view(listId);
		// Rows the adapter reports disabled, such as headers and footers, get no item click; a
		// clickable view inside them is tapped instead.
		if (!(list.getAdapter() instanceof ListAdapter) || ((ListAdapter) list.getAdapter()).isEnabled(pos)) {
			list.performItemClick(row(list, pos), pos, list.getAdapter().getItemId(pos));
		} else if (!tap(row(list, pos))) { // a header or footer row (e.g. "load more"): what is clickable in it
			throw new AssertionError("row " + pos + " of " + listId + " takes no tap\n" + screen());
		}
		settle(200);
	}

	private static boolean tap(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		// Depth-first: the first visible view with a click listener inside v is clicked, and its
		// result decides.
		if (v.hasOnClickListeners()) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (tap(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks the view childId inside row pos of the list. */
	public void clickIn(String listId, int pos, String childId) {
		AdapterView<?> list = (AdapterView<?>) view(listId);
		int id = app().getResources().getIdentifier(childId, "id", app().getPackageName());
		// An unknown child id gives 0, findViewById returns null, and touched throws
		// NullPointerException.
		touched(row(list, pos).findViewById(id)).performClick();
		settle(200);
	}

	public View row(AdapterView<?> list, int pos) {
		int first = list.getFirstVisiblePosition();
		// A row on screen is reused; for first visible 5 with 4 children, pos 7 gives child 2, and
		// pos 9 a fresh view built by the adapter and not attached.
		if (pos >= first && pos - first < list.getChildCount()) {
			return list.getChildAt(pos - first);
		}
		return list.getAdapter().getView(pos, null, list);
	}

	public void back() {
		// Goes straight to the activity; closeDialog is the way to close a dialog in front first.
		top().onBackPressed();
		settle(200);
	}

	/** What the screen shows, as text: one line per visible text, field and list row. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Activity a = top();
		out.append("== ").append(a == null ? "(nothing)" : a.getClass().getSimpleName()).append('\n');
		for (View root : roots()) {
			dump(root, out, "  ");
		}
		return out.toString();
	}

	private void dump(View v, StringBuilder out, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		// Only ids whose top byte is 0x7f, the package id Android gives an app's own resources,
		// are printed by name.
		if (v.getId() > 0 && v.getId() >>> 24 == 0x7f) {
			id = "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			StringBuilder line = new StringBuilder(indent).append(id).append('[')
					.append(v.getClass().getSimpleName()).append("] ").append(t.getText());
			if (v instanceof EditText && t.getHint() != null) {
				line.append(" (").append(t.getHint()).append(')');
			}
			if (v instanceof CompoundButton) {
				line.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
			}
			// A TextView is printed when it shows text, is an input field or has an app id; empty
			// labels without an id are left out.
			if (t.getText().length() > 0 || v instanceof EditText || !id.isEmpty()) {
				out.append(line).append('\n');
			}
		} else if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			Adapter adapter = list.getAdapter();
			int n = adapter == null ? 0 : adapter.getCount();
			out.append(indent).append(id).append("[list] ").append(n).append(" rows\n");
			// At most 30 rows per list, each built fresh by the adapter, so rows scrolled off
			// screen appear too.
			for (int i = 0; i < n && i < 30; i++) {
				out.append(indent).append("  row ").append(i).append(":\n");
				dump(adapter.getView(i, null, list), out, indent + "    ");
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			if (v instanceof ViewPager) {
				PagerAdapter pages = ((ViewPager) v).getAdapter();
				out.append(indent).append(id).append("[pager] ").append(pages == null ? 0 : pages.getCount())
						.append(" pages\n");
			} else if (!id.isEmpty() && v.isClickable()) {
				out.append(indent).append(id).append("[button]\n");
			}
			for (int i = 0; i < g.getChildCount(); i++) {
				// Off-page children of a pager are skipped, so only the shown tab is printed.
				if (!offPage(g.getChildAt(i))) {
					dump(g.getChildAt(i), out, indent);
				}
			}
		} else if (!id.isEmpty()) {
			// Other leaf views appear only with an app id; rating bars add their rating and image
			// views their picture size.
			out.append(indent).append(id).append('[').append(v.getClass().getSimpleName()).append(']')
					.append(v instanceof RatingBar ? " " + ((RatingBar) v).getRating() : "")
					.append(v instanceof ImageView ? size(((ImageView) v).getDrawable()) : "").append('\n');
		}
	}

	/** " WxH", the pixel size of the picture an ImageView holds; "" when it holds none. */
	private static String size(Drawable picture) {
		// A 500x375 bitmap prints " 500x375"; other drawables print their intrinsic size, and a
		// size of 0 or less prints nothing.
		if (picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap() != null) {
			return " " + ((BitmapDrawable) picture).getBitmap().getWidth() + "x"
					+ ((BitmapDrawable) picture).getBitmap().getHeight();
		}
		return picture == null || picture.getIntrinsicWidth() <= 0 ? ""
				: " " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight();
	}
}
