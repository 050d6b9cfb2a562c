package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Handles the image loader's callbacks for one photo thumbnail in a card row. A loaded bitmap goes
 * into the cell's ImageView, which is then made visible. A failed load shows a toast naming the
 * kind of failure, using the adapter's activity as context.
 */
final class CardThumbImageListener extends SimpleImageLoadingListener {

	final CardListAdapter cardListAdapter;

	CardThumbImageListener(final CardListAdapter cardListAdapter) {
		super();
		this.cardListAdapter = cardListAdapter;
	}

	/**
	 * Acts only on a non-null bitmap; otherwise the view is untouched.
	 */
	@Override
    public final void onLoadingComplete(String imageUri, final View loadedImageView, final Bitmap loadedImage) {
	    if (loadedImage != null) {
	        ((ImageView) loadedImageView).setImageBitmap(loadedImage);
	        loadedImageView.setVisibility(View.VISIBLE);
	    }
	}

	@Override
    public final void onLoadingFailed(String imageUri, View view, final FailReason failReason) {
	    // Unlisted failure types leave message null, and it is passed to ToastUtil unchanged.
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
	    default:
	        break;
	    }
	    ToastUtil.show(this.cardListAdapter.activity, message);
    }
}
