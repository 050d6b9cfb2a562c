package com.example.youti_jiaolian.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.util.ImageUtil;
import com.example.youti_jiaolian.R;

import java.io.File;

/**
 * Full-screen activity that shows the image named by the "path" extra and closes on any tap on the
 * image.
 */
public class ImageDialog extends Activity implements View.OnClickListener {

	private ImageView imageView;
	private Bitmap bitmap = null;
	private String path = null;
	private File imageFile = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_dialog);
		// The window fills the screen instead of wrapping the dialog layout.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		imageView = findViewById(R.id.image);
		imageView.setOnClickListener(this);

		Intent receivedIntent = getIntent();
		if (receivedIntent != null) {
			path = receivedIntent.getStringExtra("path");
			System.gc();
			bitmap = ImageUtil.loadBitmap(path);
			imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		if (bitmap != null) {
			// Recycling frees the pixel memory at once; the view and the field let go of it first so
			// a recycled bitmap is never drawn again.
			imageView.setImageDrawable(null);
			bitmap.recycle();
			bitmap = null;
		}
		finish();
	}
}
