/*
 * Home screen that shows the stored profile at once and then refreshes it from the server.
 * onCreate wires the views and listeners and starts the location lookup. For a logged-in user it
 * also starts the chat service, the sign-in/add-device chain and a one-time update check. Every
 * onResume either redirects to Login or reloads the profile and uploads any pending avatar. Reply
 * handlers hold this activity and call back into hideLoading, updateUserInfo, infoPanel.refresh
 * and saveHeadImage, while the shared figures live on YoutiApplication and its prefs.
 */
package com.example.youti_jiaolian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.util.HttpUtil;
import com.example.util.ImageUtil;
import com.example.youti_jiaolian.coach.CoachType;
import com.example.youti_jiaolian.coach.SportCategories;
import com.example.youti_jiaolian.community.ui.CommunityMainActivity;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.order.ui.OrderManagerActivity;
import com.example.youti_jiaolian.order.ui.OrderNewOrderActivity;
import com.example.youti_jiaolian.setting.ui.SettingAboutActivity;
import com.example.youti_jiaolian.setting.ui.SettingChangePasswordActivity;
import com.example.youti_jiaolian.setting.ui.SettingMyYoutiActivity;
import com.example.youti_jiaolian.socket.YotiService;
import com.example.youti_jiaolian.ui.widget.SiderLayout;
import com.example.youti_jiaolian.update.UpdateChecker;
import com.example.youti_jiaolian.user.ui.Login;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Home screen: the coach's profile and figures, refresh and sync buttons, and a side menu (the
 * SiderLayout's right panel) that opens the other screens and logs out.
 */
public class MainScreenActivity extends MyActivity implements View.OnClickListener {

	SiderLayout menuPanel;
	/**
	 * Created in onCreate. ProfileLoadHandler calls infoPanel.refresh, so it must exist before any
	 * profile request is sent.
	 */
	InfoPanel infoPanel;
	LocationClient locationClient;

	private ImageView headImage;
	private TextView nameText;
	private TextView typeText;
	private TextView phoneText;
	private View loadingView;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * The figures block: today's orders and income, total income and the ratings.
	 */
	final class InfoPanel {
		/**
		 * These initializers call the activity's findViewById, so an InfoPanel built before
		 * setContentView would hold nulls.
		 */
		private final TextView todayOrdersText = findViewById(R.id.main_today_orders);
		private final TextView todayIncomeText = findViewById(R.id.main_today_income);
		private final TextView historyIncomeText = findViewById(R.id.main_history_income);
		private final RatingBar starRating = findViewById(R.id.main_star);
		private final TextView ratingsText = findViewById(R.id.main_ratings);

		final void refresh() {
			YoutiApplication app = (YoutiApplication) getApplication();
			// Joining with "" forces the String overload of setText. A bare int would be taken as
			// a resource id.
			todayOrdersText.setText("" + app.todayOrders);
			// The currency suffix is appended directly, so an income of 120 shows as 120元.
			todayIncomeText.setText(app.todayIncome + "元");
			historyIncomeText.setText(app.historyIncome + "元");
			// RatingBar takes a float, so the double rating is narrowed here.
			starRating.setRating((float) app.starRating);
			ratingsText.setText("态度 " + app.attitudeRating + "   质量 " + app.qualityRating + "   耐心 "
					+ app.patienceRating);
		}
	}

	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	final void updateUserInfo() {
		YoutiApplication app = (YoutiApplication) getApplication();
		nameText.setText(app.prefs.getName());
		phoneText.setText(app.prefs.getPhone());
		// A null category falls back to the generic label, with no sport name.
		CoachType coachType = SportCategories.create(app.typeId);
		if (coachType != null)
			typeText.setText(getResources().getString(coachType.nameResId) + "教练");
		else
			typeText.setText("教练");
		// Also reloads the avatar, because a profile reply may have changed the stored head URL.
		refreshHeadImage();
	}

	// Loads the coach profile; ProfileLoadHandler applies it
	final void refreshData() {
		// Hidden again only by ProfileLoadHandler.onSuccess.
		loadingView.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// uid and token are read from prefs at call time, so the current session's values are
		// always sent.
		params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
		params.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
		HttpUtil.request("http://api.coachapp.example/user/coachinfo", params,
				new ProfileLoadHandler(this));
	}

	// Signs the coach in; on success SignInHandler sends the device (sendAddDeviceRequest)
	final void syncData() {
		RequestParams params = new RequestParams();
		params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
		HttpUtil.request("http://api.coachapp.example/user/signin", params,
				new SignInHandler(this));
	}

	final void sendAddDeviceRequest() {
		RequestParams params = new RequestParams();
		params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
		// Sends the application's device UUID under the key "key".
		params.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
		HttpUtil.request("http://api.coachapp.example/user/adddevice", params,
				new AddDeviceHandler(this));
	}

	// Stores the uploaded image as the coach's avatar; AvatarSaveHandler handles the reply
	final void saveHeadImage(String url) {
		RequestParams params = new RequestParams();
		params.put("tx", url);
		params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		params.put("utype", YoutiApplication.getVersion());
		params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
		params.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
		HttpUtil.request("http://api.coachapp.example/user/uptx", params,
				new AvatarSaveHandler(this, url));
	}

	final void refreshHeadImage() {
		String headUrl = ((YoutiApplication) getApplication()).prefs.getHeadUrl();
		// An empty stored URL skips the load, so the view keeps its default image.
		if (headUrl.length() > 0)
			imageLoader.displayImage(headUrl, headImage, displayOptions, new ImageDisplayListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the side-menu items are routed here. The menu, refresh and sync buttons have their
		// own listeners, set in onCreate.
		switch (v.getId()) {
		case R.id.main_menu_dashboard:
			startActivity(new Intent(this, SettingMyYoutiActivity.class));
			break;
		case R.id.main_menu_new_order:
			startActivity(new Intent(this, OrderNewOrderActivity.class));
			break;
		case R.id.main_menu_orders:
			startActivity(new Intent(this, OrderManagerActivity.class));
			break;
		case R.id.main_menu_community:
			startActivity(new Intent(this, CommunityMainActivity.class));
			break;
		case R.id.main_menu_about:
			startActivity(new Intent(this, SettingAboutActivity.class));
			break;
		case R.id.main_menu_password:
			startActivity(new Intent(this, SettingChangePasswordActivity.class));
			break;
		case R.id.main_menu_logout:
			((YoutiApplication) getApplication()).clearLoginData();
			// Login data is cleared first, and finish removes this screen so Back does not return
			// to it.
			startActivity(new Intent(this, Login.class));
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "MainScreenActivity");
		setContentView(R.layout.main_screen_activity);

		// RGB_565 uses two bytes per pixel instead of four. resetViewBeforeLoading blanks the
		// avatar view while a new image loads.
		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		// The process-wide loader has to be initialized before updateUserInfo, further down, calls
		// refreshHeadImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));

		menuPanel = findViewById(R.id.main_sider);
		headImage = findViewById(R.id.main_head);
		nameText = findViewById(R.id.main_name);
		typeText = findViewById(R.id.main_type);
		phoneText = findViewById(R.id.main_phone);
		loadingView = findViewById(R.id.main_loading);
		// Built only after setContentView, because its fields look up views when it is
		// constructed.
		infoPanel = new InfoPanel();

		findViewById(R.id.btn_menu).setOnClickListener(new MainScreenToggleListener(this));
		findViewById(R.id.main_refresh_btn).setOnClickListener(new MainScreenRefreshClickListener(this));
		findViewById(R.id.main_sync_btn).setOnClickListener(new MainScreenSyncClickListener(this));
		findViewById(R.id.main_menu_dashboard).setOnClickListener(this);
		findViewById(R.id.main_menu_new_order).setOnClickListener(this);
		findViewById(R.id.main_menu_orders).setOnClickListener(this);
		findViewById(R.id.main_menu_community).setOnClickListener(this);
		findViewById(R.id.main_menu_about).setOnClickListener(this);
		findViewById(R.id.main_menu_password).setOnClickListener(this);
		findViewById(R.id.main_menu_logout).setOnClickListener(this);

		// what is stored shows at once; the profile request then updates it
		updateUserInfo();
		// Shows whatever YoutiApplication holds now, which may be default values until
		// ProfileLoadHandler fills them.
		infoPanel.refresh();

		// the coach's city
		locationClient = new LocationClient(getApplicationContext());
		// CityLocationListener receives this client's results.
		locationClient.a(new CityLocationListener(this));
		locationClient.b();

		// All of this needs a session. Without one, onResume, which runs right after onCreate,
		// redirects to Login.
		if (((YoutiApplication) getApplication()).prefs.isLogin()) {
			// the chat socket lives in this service
			startService(new Intent(this, YotiService.class));
			syncData();
			// the automatic update check, once per run (ExitAppListener clears firstRun too)
			if (((YoutiApplication) getApplication()).firstRun) {
				((YoutiApplication) getApplication()).firstRun = false;
				new UpdateChecker(this).checkUpdate(false);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// also called by ProfileLoadHandler once the server has refused the session
		if (!((YoutiApplication) getApplication()).prefs.isLogin()) {
			startActivity(new Intent(this, Login.class));
			finish();
			return;
		}
		// Runs on every resume, so returning from the settings or order screens shows fresh
		// figures.
		refreshData();
		// a new avatar cut by SettingClipPictureActivity: upload it, ImageUrlHandler saves it
		Bitmap pendingHeadBitmap = ((YoutiApplication) getApplication()).pendingHeadBitmap;
		if (pendingHeadBitmap != null) {
			RequestParams params = new RequestParams();
			// Scaled to 334x334 whatever the aspect ratio, JPEG-encoded, then Base64-encoded so
			// the image travels as a form field.
			byte[] buffer = ImageUtil.toBytes(ImageUtil.scaleBitmap(pendingHeadBitmap, 334, 334));
			params.put("imagedata", Base64.encodeToString(buffer, Base64.DEFAULT));
			HttpUtil.request("http://api.coachapp.example/photo/upload", params,
					new ImageUrlHandler(this));
		}
	}
}
