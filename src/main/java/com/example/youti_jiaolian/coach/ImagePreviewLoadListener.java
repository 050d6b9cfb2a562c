package com.example.youti_jiaolian.coach;

import android.graphics.Bitmap;
import android.view.View;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class ImagePreviewLoadListener extends SimpleImageLoadingListener {
	private static int[] errorOrdinals;

	ImagePreviewLoadListener(ImagePreviewClickListener imagepreviewclicklistener, CommonLoadingAnim loading) {
		owner = imagepreviewclicklistener;
		
		loadingAnim = loading;
	}

	// Maps each failure type to the case used in the switch below.
	private static int[] errorCodeOrdinals() {
		int error_ordinals[] = errorOrdinals;
		if (error_ordinals == null) {
			error_ordinals = new int[FailReason.FailType.values().length];
			try {
				error_ordinals[FailReason.FailType.DECODING_ERROR.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			try {
				error_ordinals[FailReason.FailType.IO_ERROR.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				error_ordinals[FailReason.FailType.NETWORK_DENIED.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
			try {
				error_ordinals[FailReason.FailType.OUT_OF_MEMORY.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			try {	
				error_ordinals[FailReason.FailType.UNKNOWN.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			errorOrdinals = error_ordinals;
		}
		return error_ordinals;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view)
    {
		loadingAnim.setVisibility(View.VISIBLE);
    }

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		loadingAnim.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String errorMessage = null;
		switch (errorCodeOrdinals()[failReason.getType().ordinal()]) {
		case 1:
			errorMessage = "Input/Output error";
			break;
		case 2:
			errorMessage = "Image can't be decoded";
			break;
		case 3:
			errorMessage = "Downloads are denied";
			break;
		case 4:
			errorMessage = "Out Of Memory error";
			break;
		case 5:
			errorMessage = "Unknown error";
			break;
		}
		ToastUtil.show(owner.owner.context, errorMessage);
		
		loadingAnim.setVisibility(View.GONE);
	}

	final ImagePreviewClickListener owner;
	private final CommonLoadingAnim loadingAnim;
}
