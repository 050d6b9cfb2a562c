/*
 * Screen where a coach edits and publishes a course. Each row opens a sub-screen with its own
 * request code, and onActivityResult copies the returned value into both its view and the shared
 * CourseInfoEntry. On creation, when the entry has no service id, it requests the stored course
 * with CourseInfoCallback. uploadPhotos shows a waiting dialog, then either publishes at once or
 * sends one upload per new picture, each with a PicUploadCallback that shares one lock object. The
 * static uploadCount holds the number of those uploads. publishCourse posts the account fields,
 * the entry fields and the kept photo addresses.
 */
package com.example.youti_jiaolian.course.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.util.ImageUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.course.CourseInfoEntry;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;

import edu.hust.ui.base.LineBreakGroup;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseInfoActivity extends MyActivity implements OnClickListener {

	/**
	 * Request codes that onActivityResult switches on; the picture page uses the literal 6 in both
	 * places.
	 */
	private final int requestPrice = 1;
	private final int requestSign = 2;
	private final int requestScope = 3;
	private final int requestAdvantage = 4;
	private final int requestServiceProcess = 5;

	private LinearLayout priceLayout;
	private LinearLayout signLayout;
	private LinearLayout uploadPicLayout;
	private LinearLayout scopeLayout;
	private LinearLayout advantageLayout;
	private LinearLayout serviceProcessLayout;

	private CourseInfoEditTitleBar titleBar;

	TextView priceView;
	TextView signatureView;
	LineBreakGroup photoGroup;
	TextView scopeView;
	TextView advantageView;
	TextView processView;

	private String text = "";

	/**
	 * Single record of the course being edited, filled from the results of the sub-screens,
	 * parcelled to the picture page and sent by publishCourse.
	 */
	CourseInfoEntry entry = new CourseInfoEntry();
	/**
	 * Null until the picture page returns. Type 0 entries hold the address of a picture already on
	 * the server in path, and type 1 entries hold a local file path.
	 */
	private ArrayList picEntries;

	Dialog waitingDialog;

	/**
	 * Bitmaps for new pictures are posted to this handler as messages with what 0.
	 */
	Handler photoHandler = new CourseImageHandler(this);

	// Fills the views from the loaded course entry and reloads its photos
	void showCourseInfo() {
		// A price of 80, for example, is shown as "80元/小时".
		priceView.setText(entry.getPrice() + "元/小时");
		// Concatenating with "" turns a null field into the text "null" rather than throwing.
		signatureView.setText("" + entry.getSign());
		scopeView.setText("" + entry.getServiceName());
		advantageView.setText("" + entry.getAdvantage());
		processView.setText("" + entry.getFlow());
		// The photo views are cleared here, and CourseImageLoadRunnable repopulates them on a
		// background thread.
		photoGroup.removeAllViews();
		new Thread(new CourseImageLoadRunnable(this)).start();
	}

	void hideLoading() {
		// Does nothing when no waiting dialog has been created yet.
		if (waitingDialog != null) {
			waitingDialog.dismiss();
		}
	}

	/**
	 * The waiting dialog is shown before any branch, so even a direct publish runs behind it.
	 */
	protected final void uploadPhotos() {
		waitingDialog = new Dialog(this, R.style.MyDialogStyleTop2);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_waiting, null);
		waitingDialog.setContentView(view);
		waitingDialog.show();

		// With no picture list, or an empty one, there is nothing to upload and the course is
		// published directly.
		if ((picEntries == null) || (picEntries.size() <= 0)) {

			publishCourse();
			return;
		}

		final Object mutex = new Object();
		// The count of new pictures is fixed before the first upload is sent. If it is zero, for
		// example when all pictures are type 0, the course is published directly.
		uploadCount = 0;
		int count = 0;
		for (Iterator iterator = picEntries.iterator(); iterator.hasNext();) {

			CoachListUploadPicActivity.UploadPicEntry picEntry = (CoachListUploadPicActivity.UploadPicEntry) iterator.next();
			if (picEntry.type == 1) {

				count++;
			}
		}
		uploadCount = count;
		if (uploadCount == 0) {

			publishCourse();
			return;
		}

		// only newly added pictures (type 1) are uploaded
		Iterator iterator = picEntries.iterator();
		// This method does not call publishCourse once uploads have started.
		while (iterator.hasNext()) {

			CoachListUploadPicActivity.UploadPicEntry picEntry = (CoachListUploadPicActivity.UploadPicEntry) iterator.next();
			if (picEntry.type == 1) {

				RequestParams params = new RequestParams();

				Log.e("cc", "uEntry.path : " + picEntry.path);

				// Each new picture is read from its file and scaled with 800 by 800 limits. It is
				// then compressed to JPEG at quality 50 and sent as Base64 text under "imagedata".
				Bitmap bitmap = BitmapFactory.decodeFile(picEntry.path);
				bitmap = ImageUtil.scaleBitmap(bitmap, 800, 800);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
				String photo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

				params.put("imagedata", "" + photo);
				// The bitmap is recycled only after its bytes have been encoded, because they are
				// no longer needed.
				bitmap.recycle();

				String url = "http://api.coachapp.example/photo/upload";
				// Every callback receives the same mutex instance created for this round of
				// uploads.
				HttpUtil.upload(url, params, new PicUploadCallback(this, mutex));
			}
		}

	}

	/**
	 * Posts the course fields together with the token, uid and phone of the stored account.
	 */
	protected final void publishCourse() {
		Log.e("cc", "===========================");
		RequestParams params = new RequestParams();
		params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
		params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		params.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());

		params.put("price", entry.getPrice());
		params.put("sign", entry.getSign());
		params.put("servid", entry.getServiceId());
		params.put("servname", entry.getServiceName());

		// Newlines are sent as "_^_", so "a\nb" is sent as "a_^_b".
		params.put("adv", entry.getAdvantage().replaceAll("\n", "_^_"));
		params.put("flow", entry.getFlow().replaceAll("\n", "_^_"));

		Log.e("cc", "entry.getUploadPicUrl() : " + entry.getUploadPicUrls());

		// Addresses are joined with a trailing ";", so ["u1","u2"] becomes "u1;u2;" and an empty
		// array becomes "".
		String photo = "";
		for (int i = 0; i < entry.getUploadPicUrls().length(); i++) {
			try {
				photo += entry.getUploadPicUrls().get(i) + ";";
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		Log.e("cc", "photo : " + photo);
		params.put("photo", photo);

		String url = "http://api.coachapp.example/course/publish";
		HttpUtil.request(url, params, new CourseSaveCallback(this));
	}

	/**
	 * Static, so it is shared by every instance of this activity rather than held per screen.
	 */
	static int uploadCount = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled sub-screen leaves the views and the entry as they
		// were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case requestPrice:
				if (data.hasExtra("value")) {
					priceView.setText(data.getStringExtra("value") + "元/小时");
				}
				// The price text comes from CoachListDialogSelectPrice, which refuses empty or
				// zero input before returning.
				entry.setPrice(Integer.parseInt(data.getStringExtra("value")));
				break;
			case requestSign:
				if (data.hasExtra("value")) {
					signatureView.setText(data.getStringExtra("value"));
				}
				entry.setSign(data.getStringExtra("value"));
				break;
			// The scope result carries both "name" and "id" from
			// CoachListDialogAdrSelecter.returnSelection, and both are stored together.
			case requestScope:
				if (data.hasExtra("name")) {
					scopeView.setText(data.getStringExtra("name"));
					entry.setServiceId(data.getStringExtra("id"));
					entry.setServiceName(data.getStringExtra("name"));
				}
				break;
			case requestAdvantage:
				if (data.hasExtra("value")) {
					advantageView.setText(data.getStringExtra("value"));
				}
				entry.setAdvantage(data.getStringExtra("value"));
				break;
			case requestServiceProcess:
				if (data.hasExtra("value")) {
					processView.setText(data.getStringExtra("value"));
				}
				entry.setFlow(data.getStringExtra("value"));
				break;
			// Result of the picture page. The first children of photoGroup are taken to match the
			// uploaded addresses in order, followed by views for new pictures.
			case 6:
				if (data.hasExtra("value")) {
					picEntries = data.getParcelableArrayListExtra("value");
					// drop views of already uploaded pictures that were removed
					JSONArray uploadedUrls = entry.getUploadPicUrls();
					// The walk goes from last to first so that removing a view does not shift the
					// indexes still to be visited. For example, with addresses [a,b,c] and only a
					// and c kept as type 0, child 1 is removed.
					for (int i = uploadedUrls.length() - 1; i >= 0; i--) {
						try {
							String url = uploadedUrls.getString(i);
							boolean kept = false;
							for (Iterator iterator = picEntries.iterator(); iterator.hasNext();) {
								CoachListUploadPicActivity.UploadPicEntry picEntry = (CoachListUploadPicActivity.UploadPicEntry) iterator.next();
								if ((picEntry.type == 0) && (picEntry.path.equals(url))) {
									kept = true;
									break;
								}
							}
							if (!kept) {
								photoGroup.removeViewAt(i);
							}
						} catch (JSONException e1) {
						}
					}
					// The address list is rebuilt from the type 0 entries in the order the picture
					// page returned them.
					JSONArray keptUrls = new JSONArray();
					for (Iterator iterator = picEntries.iterator(); iterator.hasNext();) {
						CoachListUploadPicActivity.UploadPicEntry picEntry = (CoachListUploadPicActivity.UploadPicEntry) iterator.next();
						if (picEntry.type == 0) {
							keptUrls.put(picEntry.path);
						}
					}
					entry.setUploadPicUrls(keptUrls);
					int keptCount = keptUrls.length();
					// Views past the kept addresses, which are those of earlier new pictures, are
					// removed; new pictures are then decoded and posted again.
					for (int i = photoGroup.getChildCount() - 1; i > keptCount - 1; i--) {
						photoGroup.removeViewAt(i);
					}
					for (Iterator iterator = picEntries.iterator(); iterator.hasNext();) {

						CoachListUploadPicActivity.UploadPicEntry picEntry = (CoachListUploadPicActivity.UploadPicEntry) iterator.next();
						if (picEntry.type != 1) {
							continue;
						}
						Bitmap bitmap = BitmapFactory.decodeFile(picEntry.path);
						Log.e("cc", "eEntry.path : " + picEntry.path);
						if (photoHandler != null)
							photoHandler.obtainMessage(0, bitmap).sendToTarget();
					}
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_price:
			intent = new Intent(this, CoachListDialogSelectPrice.class);
			// The price is passed as an int, because CoachListDialogSelectPrice reads it with
			// getIntExtra.
			intent.putExtra("value", entry.getPrice());
			startActivityForResult(intent, requestPrice);
			break;
		case R.id.layout_sing:
			intent = new Intent(this, CourseInfoEditTextActivity.class);
			intent.putExtra("value", entry.getSign());
			startActivityForResult(intent, requestSign);
			break;
		case R.id.layout_upload_pic:
			Bundle bundle = new Bundle();
			if (entry != null) {
				// The entry and the picture list are parcelled, so the picture page works on
				// copies of them.
				bundle.putParcelable("extra_course_info_entry", entry);
			}
			if (picEntries != null) {
				bundle.putParcelableArrayList("extra_course_info_list", picEntries);
			}
			intent = new Intent();
			intent.setClass(this, CoachListUploadPicActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 6);
			break;
		case R.id.layout_scope:
			intent = new Intent(this, CoachListDialogAdrSelecter.class);
			startActivityForResult(intent, requestScope);
			break;
		case R.id.layout_advantage:
			intent = new Intent(this, CourseInfoEditTextActivity.class);
			intent.putExtra("value", entry.getAdvantage());
			intent.putExtra("type", 4);
			startActivityForResult(intent, requestAdvantage);
			break;
		case R.id.layout_service_process:
			intent = new Intent(this, CourseInfoEditTextActivity.class);
			intent.putExtra("value", entry.getFlow());
			intent.putExtra("type", 5);
			startActivityForResult(intent, requestServiceProcess);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.initPage(bundle, "CourseInfoActivity");
		setContentView(R.layout.course_info_activity);
		priceView = findViewById(R.id.price);
		signatureView = findViewById(R.id.singnature);
		photoGroup = findViewById(R.id.upload_group);
		scopeView = findViewById(R.id.scope);
		advantageView = findViewById(R.id.advantage);
		processView = findViewById(R.id.service_process);

		titleBar = findViewById(R.id.titlebar);
		titleBar.setSaveClickListener(new CourseInfoSaveClickListener(this));

		priceLayout = findViewById(R.id.layout_price);
		signLayout = findViewById(R.id.layout_sing);
		uploadPicLayout = findViewById(R.id.layout_upload_pic);
		scopeLayout = findViewById(R.id.layout_scope);
		advantageLayout = findViewById(R.id.layout_advantage);
		serviceProcessLayout = findViewById(R.id.layout_service_process);

		priceLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		uploadPicLayout.setOnClickListener(this);
		scopeLayout.setOnClickListener(this);
		advantageLayout.setOnClickListener(this);
		serviceProcessLayout.setOnClickListener(this);

		// The stored course is requested only while the entry has no service id.
		if (entry.getServiceId() == null) {
			RequestParams params = new RequestParams();
			params.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
			params.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
			params.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
			String url = "http://api.coachapp.example/course/info";

			HttpUtil.request(url, params, new CourseInfoCallback(this));
		}
	}

}
