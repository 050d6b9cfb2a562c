package com.example.youti_jiaolian.setting.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.ImageUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.course.ui.CourseInfoActivity;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SettingMyYoutiActivity extends MyActivity implements
		android.view.View.OnClickListener {
	private ImageView headImage;
	private TextView nameText;
	private ImageView sexImage;
	private TextView ageText;
	private TextView addressText;
	private TextView phoneText;
	private Button fastAdvanceButton;
	private TextView orderNumText;
	private TextView humanNumText;
	private TextView collectionNumText;
	private RatingBar starRating;
	private RatingBar patienceRating;
	private RatingBar qualityRating;
	private RatingBar attitudeRating;
	private TextView todayIncomeText;
	private TextView historyIncomeText;
	private TextView presentCountText;
	private LinearLayout presentLayout;
	private TextView commentaryText;
	private LinearLayout commentaryLayout;
	private LinearLayout courseInfoLayout;
	private RelativeLayout headLayout;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private void loadHeadImage() {
		if (((YoutiApplication) getApplication()).prefs
				.getHeadUrl().length() <= 0) {
			Bitmap headBmp = ((BitmapDrawable) headImage.getDrawable())
					.getBitmap();
			Bitmap bitmap = ImageUtil.toRoundBitmap(headBmp,
					headBmp.getWidth() / 2);
			headImage.setImageBitmap(bitmap);
		} else {
			if (((YoutiApplication) getApplication()).prefs
					.getHeadUrl().length() != 0) {
				imageLoader.displayImage(((YoutiApplication) getApplication()).prefs
						.getHeadUrl(), headImage, displayOptions,
						new MyYoutiImageListener(this));
			} else {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.navigation_head_default);
				Bitmap roundBitmap = ImageUtil.toRoundBitmap(bitmap,
						bitmap.getWidth() / 2);
				headImage.setImageDrawable(new BitmapDrawable(roundBitmap));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_layout:
			Intent myintent = new Intent();
			myintent.setClass(SettingMyYoutiActivity.this,
					SettingBaseInfoActivity.class);
			startActivity(myintent);
			break;
		case R.id.commentary_layout:
			Intent iCommentary = new Intent();
			iCommentary.setClass(SettingMyYoutiActivity.this,
					MyYoutiCustomerReoeatActivity.class);
			startActivity(iCommentary);
			break;
		case R.id.course_info_layout:
			Intent iCourseInfo = new Intent();
			iCourseInfo.setClass(SettingMyYoutiActivity.this,
					CourseInfoActivity.class);
			startActivity(iCourseInfo);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "SettingMyYoutiActivity");
		setContentView(R.layout.setting_my_youti_activity);

		displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();

		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getBaseContext()));

		headImage = (ImageView) findViewById(R.id.head);
		nameText = (TextView) findViewById(R.id.name);
		sexImage = (ImageView) findViewById(R.id.sex);
		ageText = (TextView) findViewById(R.id.age);
		addressText = (TextView) findViewById(R.id.address);
		phoneText = (TextView) findViewById(R.id.tele);
		fastAdvanceButton = (Button) findViewById(R.id.fast_advance);
		orderNumText = (TextView) findViewById(R.id.order_num);
		humanNumText = (TextView) findViewById(R.id.human_num);
		collectionNumText = (TextView) findViewById(R.id.collection_num);
		starRating = (RatingBar) findViewById(R.id.ratingBar_star);
		patienceRating = (RatingBar) findViewById(R.id.ratingBar_nr);
		qualityRating = (RatingBar) findViewById(R.id.ratingBar_zl);
		attitudeRating = (RatingBar) findViewById(R.id.ratingBar_td);
		todayIncomeText = (TextView) findViewById(R.id.today_income);
		historyIncomeText = (TextView) findViewById(R.id.history_income);
		presentCountText = (TextView) findViewById(R.id.present_count);
		presentLayout = (LinearLayout) findViewById(R.id.present_layout);
		commentaryText = (TextView) findViewById(R.id.commentary);
		commentaryLayout = (LinearLayout) findViewById(R.id.commentary_layout);
		courseInfoLayout = (LinearLayout) findViewById(R.id.course_info_layout);
		headLayout = (RelativeLayout) findViewById(R.id.head_layout);

		headLayout.setOnClickListener(this);
		fastAdvanceButton.setOnClickListener(new PromoteClickListener(this));
		presentLayout.setOnClickListener(this);
		commentaryLayout.setOnClickListener(this);
		courseInfoLayout.setOnClickListener(this);

		loadHeadImage();

		MyYoutiState state = new MyYoutiState(this);
		state.name = ((YoutiApplication) getApplication()).prefs
				.getName();
		state.sex = ((YoutiApplication) getApplication()).prefs
				.getSex();
		state.age = ((YoutiApplication) getApplication()).userAge;
		state.phone = ((YoutiApplication) getApplication()).prefs
				.getPhone();
		state.orderNum = ((YoutiApplication) getApplication()).orderNum;
		state.servNum = ((YoutiApplication) getApplication()).servNum;
		state.favCount = ((YoutiApplication) getApplication()).favCount;
		state.starRating = ((YoutiApplication) getApplication()).starRating;
		state.zlRating = ((YoutiApplication) getApplication()).qualityRating;
		state.nrRating = ((YoutiApplication) getApplication()).patienceRating;
		state.tdRating = ((YoutiApplication) getApplication()).attitudeRating;
		state.todayIncome = ((YoutiApplication) getApplication()).todayIncome;
		state.historyIncome = ((YoutiApplication) getApplication()).historyIncome;
		state.cmtNum = ((YoutiApplication) getApplication()).cmtNum;
		nameText.setText(state.name);
		sexImage
				.setBackgroundResource((state.sex == 0) ? R.drawable.coach_sex_gir
						: R.drawable.coach_sex_boy);

		ageText.setText("" + state.age);

		phoneText.setText(state.phone);
		addressText.setText(((YoutiApplication) getApplication()).prefs.getCity());
		orderNumText.setText("" + state.orderNum);
		humanNumText.setText("" + state.servNum);
		collectionNumText.setText("" + state.favCount);
		starRating.setRating((float) state.starRating);
		patienceRating.setRating((float) state.nrRating);
		qualityRating.setRating((float) state.zlRating);
		attitudeRating.setRating((float) state.tdRating);
		todayIncomeText.setText(state.todayIncome + "元");
		historyIncomeText.setText(state.historyIncome + "元");
		commentaryText.setText("" + state.cmtNum);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadHeadImage();
	}
}
