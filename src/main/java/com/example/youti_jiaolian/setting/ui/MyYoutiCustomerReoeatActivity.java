package com.example.youti_jiaolian.setting.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.PreferenceStore;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.coach.CoachProfile;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the order comments fetched in onCreate. Tapping a row may open the reply box.
 */
public class MyYoutiCustomerReoeatActivity extends MyActivity implements AdapterView.OnItemClickListener {
	List comments;
	TextView commentCountView;
	private ListView listView;
	ReviewAdapter adapter;
	private LayoutInflater inflater;
	int pageIndex;
	DisplayImageOptions imageOptions;
	LinearLayout editLayout;
	EditText sendEdit;
	private Button sendButton;
	ImageLoader imageLoader;
	private int replyMode = 0;

	/**
	 * 发送回复
	 */
	static void sendReply(MyYoutiCustomerReoeatActivity activity, String text, long orderId, String pid) {
		// Sends token, uid and phone from the app prefs together with the reply text, order id and
		// pid. CommentRequestCallback receives the answer.
		RequestParams localv = new RequestParams();
		localv.put("token", ((YoutiApplication) activity.getApplication()).prefs
				.getToken());
		localv.put("uid", ((YoutiApplication) activity.getApplication()).prefs
				.getUid());
		localv.put("phone", ((YoutiApplication) activity.getApplication()).prefs
				.getPhone());
		localv.put("text", text);
		localv.put("oid", orderId);
		localv.put("pid", pid);
		HttpUtil.request("https://api.coach-service.example/order/reply", localv,
				new CommentRequestCallback(activity));
	}

	static void showCommentCount(MyYoutiCustomerReoeatActivity activity) {
		activity.commentCountView.setVisibility(View.VISIBLE);
	}

	static void hideCommentCount(MyYoutiCustomerReoeatActivity activity) {
		activity.commentCountView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.initPage(paramBundle, "MyYoutiCustomerReoeatActivity");
		setContentView(R.layout.community_all_customer_repeat_activity);
		this.imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		this.imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
		this.commentCountView = ((TextView) findViewById(R.id.discussNum));
		this.listView = ((ListView) findViewById(R.id.listview));
		this.comments = new ArrayList();
		this.adapter = new ReviewAdapter(this, (byte) 0);
		this.listView.setAdapter(adapter);
		this.inflater = LayoutInflater.from(this);
		editLayout = (LinearLayout) findViewById(R.id.edit_layout);
		sendEdit = (EditText) findViewById(R.id.send_edit);
		sendButton = (Button) findViewById(R.id.send_information);
		// The reply box stays hidden until a row tap opens it.
		editLayout.setVisibility(View.GONE);
		sendButton.setOnClickListener(new CommentSubmitListener(this));
		this.listView.setOnItemClickListener(this);

		// The comment list request carries only uid, while replies also send token and phone.
		RequestParams localv = new RequestParams();
		localv.put("uid", PreferenceStore.getInstance(this)
				.getUid());
		HttpUtil.request("https://api.coach-service.example/order/cmts", localv,
				new ReviewListHandler(this));
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		replyMode = 1;
		// Rows are cast to CoachProfile. The reply box opens only when that entry's replies list is
		// empty; otherwise the tap changes only replyMode.
		CoachProfile coach = (CoachProfile) comments.get(position);
		int albumCount = coach.replies.size();
		if (albumCount <= 0) {
			String name = coach.name;
			sendEdit.setHint("回复 " + name + ":");
			editLayout.setVisibility(View.VISIBLE);
			// Any earlier draft is cleared each time the box opens.
			sendEdit.setText("");
			// Focus must be taken before showSoftInput, which has no effect on an unfocused view.
			sendEdit.setFocusableInTouchMode(true);
			sendEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager) sendEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(sendEdit, 0);
			// 保存评论的实体
			sendButton.setTag(coach);
		}

	}
}
