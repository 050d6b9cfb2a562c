package com.example.youti_jiaolian.coach.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.util.ImageUtil;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.MainScreenActivity;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.coach.ChatAdapter;
import com.example.youti_jiaolian.coach.CoachItem;
import com.example.youti_jiaolian.database.ChatDatabaseHelper;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.socket.SocketClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import edu.hust.ui.base.XListView;
import edu.hust.ui.base.XListViewListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a one-to-one chat with the user whose id arrives as the "uid" or "cid" extra.
 * onCreate builds the views, gets the SocketClient, keys local storage by chatKey and requests the
 * peer's profile. UserInfoCallback then sets the title and calls initAdapter, which loads stored
 * history. While resumed, a socket listener feeds ChatDispatchHandler, and PollTask with
 * RefreshHandler copies the socket's online flag into canSend every second. Outgoing text and
 * images are shown, stored with side 0, then sent as JSON; images are uploaded first and only
 * their returned URLs go over the socket.
 */
public class CoachChatList extends MyActivity implements View.OnClickListener,
		XListViewListener {
	private Button camBtn;
	private RelativeLayout backBtn;
	private ImageLoader imageLoader;
	private TextView infoView;
	private RelativeLayout backLayout;
	private DisplayImageOptions imageOptions;
	private Handler uiHandler;
	private Button picBtn;
	private RelativeLayout imageLayout;
	TextView titleView;
	XListView chatList;
	ChatAdapter chatAdapter;
	private EditText inputEdit;
	private View addBtn;
	private TextView sendBtn;
	/**
	 * Backs chatAdapter. Stored pages are inserted at the front and live messages are appended at
	 * the end.
	 */
	List messages = new ArrayList();
	// 聊天消息数据库辅助类实例
	ChatDatabaseHelper chatStore;
	private String selfAvatar;
	String peerAvatar;
	SocketClient socketClient;
	private ChatSocketListener socketListener;
	/**
	 * Built during construction through Handler's no-looper constructor, so it binds to the
	 * constructing thread's looper.
	 */
	Handler messageHandler = new ChatDispatchHandler(this);
	/**
	 * 控制“+”号内容按钮显示的标识
	 * */
	private Boolean addPanelHidden = Boolean.valueOf(true);
	/**
	 * 当前聊天记录的键（自己的uid_对方id）
	 * */
	String chatKey = "";
	// 内部用户服务中Uid，可理解为对方id号
	long targetId = 0;
	/**
	 * Created fresh in each onResume and cancelled in onPause, because a cancelled Timer cannot
	 * schedule again.
	 */
	Timer refreshTimer;
	Handler timerHandler = new RefreshHandler(this);
	String peerName = "";
	private String draft = "";
	/**
	 * Stays false until the first poll tick, about 100 ms after onResume, so sends right after
	 * opening are refused with a toast.
	 */
	Boolean canSend = Boolean.valueOf(false);

	/**
	 * 发送图片消息
	 * */
	private void sendImage(Uri data, String path) {
		// Same gate and toast as the text send button.
		if (!canSend) {
			ToastUtil.show(this, "当前网络无法发送消息，请稍后重试！");
			return;
		}

		// 添加一条消息
		CoachItem item = new CoachItem();
		item.setText("人");
		item.setSide(0);
		String dataPath = ImageUtil.getPath(this, data);
		// The 300 x 300 bound limits the preview bitmap shown in the list.
		Bitmap bitmap = ImageUtil.loadScaledBitmap(dataPath, 300, 300);
		item.setBitmap(bitmap);
		item.setPicturePath(path);
		messages.add(item);
		chatAdapter.notifyDataSetChanged();
		inputEdit.setText("");
		chatList.setSelection(chatList.getCount() - 1);

		String sendTime = currentTime();
		// The row is saved before upload, with the local uri and path but no URLs. UploadCallback
		// later finds it by chatKey, uri and this exact sendTime string, so both must receive the
		// same value.
		saveMessage(null, data.toString(), path, null, null, 0, sendTime);

		// 发送消息
		final String uri = data.toString();
		// start:上传图片
		final RequestParams params = new RequestParams();
		// The upload bytes come from the same in-memory bitmap, passed through scaleBitmap with
		// 800 x 800 bounds and then Base64-encoded into the "imagedata" field.
		byte[] imageBytes = ImageUtil.toBytes(ImageUtil
				.scaleBitmap(bitmap, 800, 800));
		params.put("imagedata", Base64.encodeToString(imageBytes, Base64.DEFAULT));
		// Only a successful response with state "1" leads to a socket send. On failure the local
		// row keeps no URLs and the peer receives nothing.
		HttpUtil.request(
				"https://api.coachapp.example/photo/upload",
				params, new UploadCallback(this, uri, sendTime));
	}

	/**
	 * 写入聊天记录
	 * @param sendTime 发送时间
	 * */
	void saveMessage(String content, String uri, String path, String url,
			String thumb, int side, String sendTime) {
		// Needs chatKey, which onCreate sets. Side 0 means own message and side 1 means the
		// peer's.
		ChatDatabaseHelper.insertChat(chatKey, content, uri,
				path, url, thumb, side, sendTime);
	}

	/**
	 * 发送文字至服务器
	 * @param msg  发送内容
	 * */
	void sendText(String... msg) {
		// Example: sendText("t", "f") yields {"type":1,"body":"t,f"}, and sendText("hi") yields
		// {"type":0,"body":"hi"}. With three or more arguments only msg[0] is sent as type 0; with
		// none, msg[0] throws.
		String inputString = null;
		int type = 1;
		if (msg.length == 2) {
			inputString = msg[0] + "," + msg[1];
		} else {
			inputString = msg[0];
			type = 0;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", type);
			jsonObject.put("body", inputString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String resultString = jsonObject.toString();
		// The socket write runs on a new thread, keeping network I/O off the UI thread.
		new Thread(new SendMessageTask(this, resultString)).start();
	}

	/**
	 * 从本地数据库加载历史记录
	 * */
	final void loadHistory() {
		// Each call prepends whatever rows queryPage returns for chatKey. onResume calls
		// resetPaging before its load.
		Cursor cursor = chatStore.queryPage(chatKey, 4);
		List list;
		// An empty cursor leaves messages and the adapter untouched.
		if (cursor.getCount() == 0) {
			list = null;
		} else {
			list = new ArrayList();
			int idColumn = cursor.getColumnIndex("id");
			int chatsColumn = cursor.getColumnIndex("chats");
			int uriColumn = cursor.getColumnIndex("uri");
			int pathColumn = cursor.getColumnIndex("path");
			int urlColumn = cursor.getColumnIndex("url");
			int thumbColumn = cursor.getColumnIndex("thumb");
			int referColumn = cursor.getColumnIndex("refer");
			int timeColumn = cursor.getColumnIndex("time");
			while (cursor.moveToNext()) {
				CoachItem item = new CoachItem();
				item.setId(cursor.getInt(idColumn));
				item.setContent(cursor.getString(chatsColumn));
				item.setPictureUri(cursor.getString(uriColumn));
				item.setPicturePath(cursor.getString(pathColumn));
				item.setPictureUrl(cursor.getString(urlColumn));
				item.setThumbUrl(cursor.getString(thumbColumn));
				// The "refer" column stores the side: 0 for own messages and 1 for the peer's.
				item.setSide(cursor.getInt(referColumn));
				item.setTime(cursor.getString(timeColumn));
				list.add(item);
			}
		}
		// Closed on both the empty and non-empty path.
		cursor.close();
		if (list != null && list.size() != 0
				&& !list.isEmpty()) {
			// Inserting at index 0 puts the loaded rows above the current ones, with their order
			// within the page taken from the cursor.
			messages.addAll(0, list);
			chatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uses the pattern yyyy/MM/dd HH:mm:ss, so resolution is one second. For images the string
	 * also serves as part of the row lookup key in UploadCallback.
	 */
	static String currentTime() {
		Date localDate = new Date();
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
				.format(localDate);
	}

	/**
	 * 初始化界面
	 * */
	public final void initAdapter() {
		selfAvatar = ((YoutiApplication) getApplication()).prefs
				.getHeadUrl();
		chatAdapter = new ChatAdapter(this, messages, selfAvatar,
				peerAvatar);
		chatList.setAdapter(chatAdapter);
		uiHandler = new Handler();
		loadHistory();
	}

	/**
	 * 拉刷新
	 * */
	@Override
	public final void onRefresh() {
		// Pull-refresh is disabled in initView. LoadHistoryTask, unlike ReloadTask, does not stop
		// the list's header.
		uiHandler.postDelayed(new LoadHistoryTask(this), 2000L);
	}

	/**
	 * 拉加载更多
	 * */
	@Override
	public final void onLoadMore() {
		// After the 2000 ms delay, ReloadTask loads a page and clears the list's loading
		// indicators.
		uiHandler.postDelayed(new ReloadTask(this), 2000L);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled pick or capture returns without reaching super.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// Photo
		if (requestCode == 1) {
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			String path = file.getPath();
			this.sendImage(Uri.fromFile(file), path);
		}

		// Local photo
		if (data == null) {
			return;
		}
		// Request 2 is the gallery pick; the chosen image's uri comes back in data.
		if (requestCode == 2) {
			Uri uri = data.getData();
			if (uri != null) {
				String path = ImageUtil.getPath(this, uri);
				sendImage(uri, path);
			}
		}

		// Reached only when data is non-null.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coach_talk_list_back_btn:
			// 返回消息界面
			Intent backIntent = new Intent(this, MainScreenActivity.class);
			startActivity(backIntent);
			finish();
			break;

		case R.id.coach_talk_list_add_btn:
			// Show/Hide buttons
			if (this.addPanelHidden.booleanValue()) {
				this.addPanelHidden = Boolean.valueOf(false);
				this.addBtn.setSelected(true);
				this.imageLayout.setVisibility(View.VISIBLE);
			} else {
				this.addPanelHidden = Boolean.valueOf(true);
				this.addBtn.setSelected(false);
				this.imageLayout.setVisibility(View.GONE);
			}
			break;

		case R.id.coach_tale_list_send_btn:
			// 发送按钮
			if (!canSend) {
				ToastUtil.show(this, "当前网络无法发送消息，请稍后重试！");
				return;
			}
			final String sendString = inputEdit.getText().toString().trim();
			// A blank or whitespace-only input is ignored and left in the field.
			if (sendString.length() > 0) {
				CoachItem item = new CoachItem();
				item.setText("人");
				item.setSide(0);
				item.setContent(sendString);
				messages.add(item);
				chatAdapter.notifyDataSetChanged();
				inputEdit.setText("");
				chatList.setSelection(chatList.getCount() - 1);

				// The message is stored locally before sendText, whatever the socket outcome.
				saveMessage(sendString, null, null, null, null, 0, currentTime());

				sendText(sendString);
			}
			break;

		case R.id.pic_btn:
			// Request code 2 here and 1 for the camera below are the values onActivityResult
			// branches on.
			Intent picIntent = new Intent(Intent.ACTION_PICK, null);
			picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(picIntent, 2);
			break;

		case R.id.cam_btn:
			Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// This path must match the one onActivityResult rebuilds for request 1.
			camIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "temp.jpg")));
			startActivityForResult(camIntent, 1);
			break;
		}
	}

	private void setupTopBar() {
		// Common UI
		backBtn = findViewById(R.id.coach_talk_list_back_btn);
		titleView = findViewById(R.id.coach_talk_list_title);
		infoView = findViewById(R.id.coach_talk_list_info);

		backBtn.setOnClickListener(this);
		infoView.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initPage is MyActivity's setup and is called in place of super.onCreate.
		super.initPage(savedInstanceState, "CoachChatList");
		setContentView(R.layout.coach_talk_list);

		imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getBaseContext()));
		// initEvent must follow initView, because it uses backLayout, which initView assigns.
		setupTopBar();
		initView();
		initEvent();

		Intent intent = getIntent();
		// "uid" wins over "cid". With neither, onCreate returns early, leaving socketClient,
		// chatStore and chatKey unset; onResume and onPause check socketClient for that case.
		if (intent.hasExtra("uid")) {
			targetId = intent.getLongExtra("uid", 0);
		} else if (intent.hasExtra("cid")) {
			targetId = intent.getLongExtra("cid", 0);
		} else {
			return;
		}
		socketClient = SocketClient
				.getInstance(
						(YoutiApplication) getApplication(),
						((YoutiApplication) getApplication()).prefs
								.getUid(),
						((YoutiApplication) getApplication()).prefs
								.getToken());
		socketListener = new ChatSocketListener(this, (int) targetId);
		// Example: own uid "12" and targetId 34 give chatKey "12_34". This key scopes both the
		// database helper and every stored row.
		chatKey = ((YoutiApplication) getApplication()).prefs
				.getUid()
				+ "_" + targetId;
		chatStore = new ChatDatabaseHelper(this, chatKey);
		final RequestParams params = new RequestParams();
		params.put("userid", targetId);
		params.put("token",
				((YoutiApplication) getApplication()).prefs
						.getToken());
		params.put("phone",
				((YoutiApplication) getApplication()).prefs
						.getPhone());
		params.put("uid", ((YoutiApplication) getApplication()).prefs
				.getUid());
		// On success UserInfoCallback sets the title and peerAvatar and calls initAdapter.
		HttpUtil.request(
				"https://api.coachapp.example/user/userinfobyid",
				params, new UserInfoCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// No chat was set up, so refreshTimer was never created.
		if (socketClient == null) {
			return;
		}
		refreshTimer.cancel();
		socketClient.removeListener(socketListener);
	}

	private void initEvent() {
		backLayout.setOnClickListener(this);
	}

	/**
	 * 初始化控件
	 * */
	private void initView() {
		chatList = findViewById(R.id.coach_talk_list_body);
		// Only load-more is enabled, so history paging goes through onLoadMore and ReloadTask.
		chatList.setPullRefreshEnable(false);
		chatList.setPullLoadEnable(true);
		chatList.setXListViewListener(this);

		sendBtn = findViewById(R.id.coach_tale_list_send_btn);
		sendBtn.setOnClickListener(this);
		backLayout = findViewById(R.id.coach_talk_list_back_btn);
		inputEdit = findViewById(R.id.coach_talk_list_edit);
		addBtn = findViewById(R.id.coach_talk_list_add_btn);
		addBtn.setOnClickListener(this);

		// ImageView
		imageLayout = findViewById(R.id.coach_talk_image);
		imageLayout.setVisibility(View.GONE);
		picBtn = findViewById(R.id.pic_btn);
		camBtn = findViewById(R.id.cam_btn);
		picBtn.setOnClickListener(this);
		camBtn.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// started without a uid or cid, onCreate set up no chat
		if (socketClient == null) {
			return;
		}
		// Added on each resume and removed on each pause, so the listener is never registered
		// twice.
		socketClient.addListener(socketListener);
		refreshTimer = new Timer();
		// Posts a tick after 100 ms and then every 1000 ms; RefreshHandler turns each tick into a
		// canSend update.
		refreshTimer.schedule(new PollTask(this),
				100L, 1000L);
		// Clear recent message
		chatStore.resetPaging();
		messages.clear();
		// On the first resume the adapter is usually still null, since initAdapter waits for the
		// user-info response and loads history itself.
		if (chatAdapter != null) {
			loadHistory();
		}
	}
}
