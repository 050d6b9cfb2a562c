/*
 * Shows a two-button dialog. The button pressed decides which external app the owning activity
 * starts for a result, and the caller's listener then gets the same click. The Context must be the
 * activity itself, because it is cast and used to start the intents.
 */
package com.example.youti_jiaolian.setting.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.example.youti_jiaolian.R;

import java.io.File;

/**
 * Avatar source picker of SettingBaseInfoActivity. The camera button takes a photo into temp.jpg
 * (request code 1), the gallery button picks an image (request code 2); the activity's
 * onActivityResult handles both. The click is then handed on to the given listener.
 */
public class HeadPickerDialog extends Dialog implements View.OnClickListener {
	private final Activity activity;
	private final View.OnClickListener listener;

	public HeadPickerDialog(Context context, View.OnClickListener listener) {
		super(context);
		// A non-Activity context, such as the application, makes this cast throw
		// ClassCastException.
		this.activity = (Activity) context;
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_head_picker_dialog);
		findViewById(R.id.user_head_camera_btn).setOnClickListener(this);
		findViewById(R.id.user_head_gallery_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first, so it is already gone when the activity gets the result
		// back.
		dismiss();
		if (v.getId() == R.id.user_head_camera_btn) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					Environment.getExternalStorageDirectory() + "/temp.jpg")));
			activity.startActivityForResult(intent, 1);
		} else {
			// Any view other than the camera button starts the gallery pick.
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 2);
		}
		// The caller's listener runs last, after the intent is started, and gets the clicked view.
		listener.onClick(v);
	}
}
