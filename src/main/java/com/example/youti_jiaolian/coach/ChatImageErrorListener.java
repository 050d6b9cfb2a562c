/*
 * Image-loading callback that ChatAdapter uses for avatars and thumbnails. On success it puts the
 * bitmap into the target ImageView itself. On failure it maps the failure type to a short English
 * message and toasts it through the adapter's context. Loading start is ignored.
 */
package com.example.youti_jiaolian.coach;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ChatImageErrorListener extends SimpleImageLoadingListener {

	ChatImageErrorListener(ChatAdapter adapter) {
		owner = adapter;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view)
    {
    }

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The cast assumes the load target is an ImageView, which holds for every call made in
		// ChatAdapter.
		ImageView imageview = (ImageView) view;
		imageview.setImageBitmap(bitmap);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String errorMessage = null;
		switch (failReason.getType()) {
		case IO_ERROR:
			errorMessage = "Input/Output error";
			break;
		case DECODING_ERROR:
			errorMessage = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			errorMessage = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			errorMessage = "Out Of Memory error";
			break;
		case UNKNOWN:
			errorMessage = "Unknown error";
			break;
		}
		ToastUtil.show(owner.context, errorMessage);
	}

	final ChatAdapter owner;
}
