/*
 * Decodes the picture twice: first for its size only, then subsampled. It crops the middle square
 * and holds it in clipped until a button is pressed. Either button finishes the screen; only OK
 * leaves the square on the application object.
 */
package com.example.youti_jiaolian.setting.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;

/**
 * Shows the picture at extra "path" cut to its centre square. Confirming hands the square to
 * SettingBaseInfoActivity through YoutiApplication.pendingHeadBitmap (uploaded in its onResume).
 */
public class SettingClipPictureActivity extends MyActivity implements View.OnClickListener {
	private Bitmap clipped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "SettingClipPictureActivity");
		setContentView(R.layout.setting_clip_picture_activity);

		String path = getIntent().getStringExtra("path");
		// Decode at a reduced size that still leaves at least 334 px (the upload size) per side.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Worked example for a 4000x3000 photo: the loop tests 3000/2 = 1500, then 750, then 375,
		// all at least 334, so the sample size becomes 8. Then 3000/16 = 187 ends the loop, and
		// the image decodes at 500x375. If the bounds decode fails, outWidth is -1 and the loop
		// does not run.
		while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 334) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		// A missing or undecodable file closes the screen without setting anything.
		if (source == null) {
			finish();
			return;
		}
		int side = Math.min(source.getWidth(), source.getHeight());
		// For 500x375, side is 375, the x offset is (500 - 375) / 2 = 62 and the y offset is 0.
		clipped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
				(source.getHeight() - side) / 2, side, side);

		((ImageView) findViewById(R.id.user_clip_image)).setImageBitmap(clipped);
		findViewById(R.id.user_clip_ok_btn).setOnClickListener(this);
		findViewById(R.id.user_clip_cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_clip_ok_btn) {
			((YoutiApplication) getApplication()).pendingHeadBitmap = clipped;
		}
		// Cancel and OK both finish; only OK has stored the bitmap before.
		finish();
	}
}
