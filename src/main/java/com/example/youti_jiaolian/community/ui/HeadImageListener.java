/*
 * Image-loader callback for a post's avatar. A loaded bitmap is set on the target ImageView, and
 * the view is made visible. A failure is shown to the user as a toast with a short English
 * message.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class HeadImageListener extends SimpleImageLoadingListener {

	HeadImageListener(OwnCardAdapter adapter) {
		this.adapter = adapter;
	}
	
	final OwnCardAdapter adapter;
	
	// 图片加载完成
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
		// A null bitmap leaves the view untouched.
		if (bmp != null) {
			ImageView imageView = (ImageView) view;
			imageView.setImageBitmap(bmp);
			imageView.setVisibility(View.VISIBLE);
		}
	}
	
	// 图片加载失败
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
		String message = null;
		// A failure type other than the five listed leaves message null, and that null is still
		// passed to ToastUtil.
		switch (reason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
		}
		ToastUtil.show(this.adapter.activity, message);
	}
}
