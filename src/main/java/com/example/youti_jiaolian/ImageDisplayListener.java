/*
 * Image-loading callbacks for MainScreenActivity: a loaded bitmap is cropped round by ImageUtil
 * and shown in the target view, and a failure is reported as a toast. onLoadingStarted does
 * nothing.
 */
package com.example.youti_jiaolian;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ImageUtil;
import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageDisplayListener extends SimpleImageLoadingListener {

	final MainScreenActivity activity;

	public ImageDisplayListener(MainScreenActivity activity) {
		this.activity = activity;

	}


	@Override
	public final void onLoadingStarted(String imageUri, View imageView) {
		
	}
	

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {

		if(loadedImage!=null){
			// Half the bitmap's width is passed as the radius, e.g. 100 for a 200-pixel-wide
			// image.
			int radius=(loadedImage.getWidth()/2);
			Bitmap roundBitmap= ImageUtil.toRoundBitmap(loadedImage,radius);
			((ImageView)view).setImageBitmap(roundBitmap);
			// The view becomes visible only once a bitmap arrives; a null bitmap leaves the view
			// as it was.
			view.setVisibility(View.VISIBLE);
		}
		}
	

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Each listed FailReason type maps to an English message; a type outside these cases
		// leaves message null when the toast is shown.
		String message = null;
		switch (failReason.getType()) {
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
		ToastUtil.show(activity, message);
	}

}
