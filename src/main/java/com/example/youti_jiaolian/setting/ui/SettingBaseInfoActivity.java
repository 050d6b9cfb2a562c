package com.example.youti_jiaolian.setting.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.util.ImageUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.coach.CoachType;
import com.example.youti_jiaolian.coach.SportCategories;
import com.example.youti_jiaolian.course.ui.CourseInfoEditTitleBar;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class SettingBaseInfoActivity extends MyActivity implements
		android.view.View.OnClickListener {
	private ImageView headImg;
	private LinearLayout headBtn;
	private LinearLayout sexBtn;
	private LinearLayout ageBtn;

	private TextView nameText;
	private TextView phoneText;
	private TextView typeText;
	TextView sexText;
	TextView ageText;
	EditText ageEdit;

	int sexValue = -1;
	int ageValue = -1;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private HeadPickerDialog headDialog;

	private CourseInfoEditTitleBar titleBar;

	final void initViews() {
		headImg = (ImageView) findViewById(R.id.head_img);
		headBtn = (LinearLayout) findViewById(R.id.head_btn);
		sexBtn = (LinearLayout) findViewById(R.id.sex_btn);
		ageBtn = (LinearLayout) findViewById(R.id.age_btn);

		headBtn.setOnClickListener(this);
		sexBtn.setOnClickListener(this);
		ageBtn.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.name_text);
		phoneText = (TextView) findViewById(R.id.phone_text);
		typeText = (TextView) findViewById(R.id.type_text);
		sexText = (TextView) findViewById(R.id.sex_text);
		ageText = (TextView) findViewById(R.id.age_text);

		headDialog = new HeadPickerDialog(this, this);

		loadHead();

		titleBar = (CourseInfoEditTitleBar) findViewById(R.id.base_info_titlebar);
		titleBar.setSaveClickListener(new SaveClickListener(this));

	}

	/**
	 * 裁剪图片
	 */
	private void cropPicture(final String path) {
		Intent myintent = new Intent();
		myintent.setClass(SettingBaseInfoActivity.this,
				SettingClipPictureActivity.class);
		myintent.putExtra("path", path);
		startActivity(myintent);
	}

	final void loadHead() {
		if (((YoutiApplication) getApplication()).prefs.getHeadUrl().length() <= 0) {
			Bitmap headBmp = ((BitmapDrawable) headImg.getDrawable())
					.getBitmap();
			Bitmap bitmap = ImageUtil.toRoundBitmap(headBmp, headBmp.getWidth() / 2);
			headImg.setImageBitmap(bitmap);
		} else if (((YoutiApplication) getApplication()).prefs.isLogin()) {

			if (((YoutiApplication) getApplication()).prefs.getHeadUrl().length() != 0) {
				imageLoader.displayImage(((YoutiApplication) getApplication()).prefs
						.getHeadUrl(), headImg, displayOptions,
						new RoundAvatarListener(this));
			} else {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.navigation_head_default);
				Bitmap roundBitmap = ImageUtil.toRoundBitmap(bitmap,
						bitmap.getWidth() / 2);
				headImg.setImageBitmap(roundBitmap);
			}
		}
	}

	protected final void saveBaseInfo() {
		String url = "https://api.coachapp.example/user/upcoach";
		RequestParams params = new RequestParams();
		params.put("token",
				((YoutiApplication) getApplication()).prefs.getToken());
		params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		params.put("phone",
				((YoutiApplication) getApplication()).prefs.getPhone());
		if (sexValue == -1) {
			if (sexText.getText().toString().equals("男"))
				sexValue = 1;
			else
				sexValue = 0;
		}
		if (ageValue == -1) {
			ageValue = Integer.parseInt(ageText.getText().toString());
		}
		params.put("sex", sexValue);
		params.put("age", ageValue);
		HttpUtil.request(url, params, new SaveInfoResponseHandler(this));
	}

	protected final void uploadAvatar(final String path) {
		String url = "https://api.coachapp.example/user/uptx";
		RequestParams params = new RequestParams();
		params.put("tx", path);
		params.put("uid", ((YoutiApplication) getApplication()).prefs
				.getUid());
		params.put("utype",
				YoutiApplication.getVersion());
		params.put("token", ((YoutiApplication) getApplication()).prefs
				.getToken());
		params.put("phone", ((YoutiApplication) getApplication()).prefs
				.getPhone());
		HttpUtil.request(url, params, new AvatarSaveHandler(this,
				path));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_CANCELED) {
			// 从照相机返回
			if (requestCode == 1) {
				String path = new File(
						Environment.getExternalStorageDirectory() + "/temp.jpg")
						.getPath();
				cropPicture(path);
			}
			// 从相册返回
			if (data != null && requestCode == 2) {
				Uri uri = data.getData();
				if (uri != null)
					cropPicture(ImageUtil.getPath(this, uri));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_btn:
			Window dialogWindow = headDialog.getWindow();
			dialogWindow.setLayout(-1, -2);
			dialogWindow.setGravity(Gravity.BOTTOM);
			headDialog.setCanceledOnTouchOutside(true);
			headDialog.show();
			break;
		case R.id.sex_btn:
			new AlertDialog.Builder(this)
					.setTitle("请选择性别")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(new String[] { "女", "男" }, sexText.getText().toString().equals("男") ? 1 : 0,
							new GenderDialogListener(this))
					.setNegativeButton("取消", null).show();
			break;
		case R.id.age_btn:
			ageEdit = new EditText(this);
			new AlertDialog.Builder(this).setTitle("请输入年龄")
					.setIcon(android.R.drawable.ic_dialog_info).setView(ageEdit)
					.setPositiveButton("确定", ageConfirmListener)
					.setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}
	}

	private DialogInterface.OnClickListener ageConfirmListener = new AgeDialogListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "SettingBaseInfoActivity");
		setContentView(R.layout.setting_base_info_activity);

		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();

		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getBaseContext()));

		initViews();

		nameText.setText(((YoutiApplication) getApplication()).prefs
				.getName());
		phoneText.setText(((YoutiApplication) getApplication()).prefs
				.getPhone());

		CoachType coachType = SportCategories
				.create(((YoutiApplication) getApplication()).typeId);
		if (coachType != null)
			typeText.setText(getResources().getString(coachType.nameResId) + "教练");
		else
			typeText.setText("教练");

		sexText.setText((((YoutiApplication) getApplication()).prefs
				.getSex() == 0) ? "女" : "男");

		ageText.setText(""
				+ ((YoutiApplication) getApplication()).userAge);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (((YoutiApplication) getApplication()).pendingHeadBitmap != null) {
			Bitmap pendingHeadBitmap = ((YoutiApplication) getApplication()).pendingHeadBitmap;

			String url = "http://api.coachapp.example/photo/upload";
			RequestParams params = new RequestParams();
			// 调用这个组件类的一些方法把图片转换为base64
			byte[] buffer = ImageUtil.toBytes(ImageUtil.scaleBitmap(
					pendingHeadBitmap, 334, 334));
			params.put("imagedata", Base64.encodeToString(buffer, 0));
			HttpUtil.request(url, params, new ThumbResponseHandler(this));
		}
	}
}
