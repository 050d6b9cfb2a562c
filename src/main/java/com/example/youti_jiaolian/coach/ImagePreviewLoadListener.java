/*
 * Tracks the full-size preview load started by ImagePreviewClickListener. It shows the loading
 * animation while the load runs and hides it on success or failure. On failure it also toasts a
 * message for the failure type, reaching the context through the click listener's adapter.
 */
package com.example.youti_jiaolian.coach;

import android.graphics.Bitmap;
import android.view.View;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class ImagePreviewLoadListener extends SimpleImageLoadingListener {

	ImagePreviewLoadListener(ImagePreviewClickListener listener, CommonLoadingAnim loading) {
		owner = listener;
		
		loadingAnim = loading;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view)
    {
		loadingAnim.setVisibility(View.VISIBLE);
    }

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The loader itself places the bitmap in the preview view, so only the animation is
		// handled here.
		loadingAnim.setVisibility(View.GONE);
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
		ToastUtil.show(owner.owner.context, errorMessage);
		
		loadingAnim.setVisibility(View.GONE);
	}

	final ImagePreviewClickListener owner;
	private final CommonLoadingAnim loadingAnim;
}
