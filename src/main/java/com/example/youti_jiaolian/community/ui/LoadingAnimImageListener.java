/*
 * Image-loader callback for a page of the full-screen viewer. It shows the given loading animation
 * when a load starts and hides it when the load completes or fails. On failure it also shows a
 * toast with a short English message, reaching the activity through the pager adapter's owner.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class LoadingAnimImageListener extends SimpleImageLoadingListener {
	
	LoadingAnimImageListener(OwnCardImagePagerAdapter owner,CommonLoadingAnim loadingAnim) {
		this.owner = owner;
		this.loadingAnim = loadingAnim;
	}
	
	final OwnCardImagePagerAdapter owner;
	
	private final CommonLoadingAnim loadingAnim;
	
	// 开始加载
	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		loadingAnim.setVisibility(View.VISIBLE);
	}
	
	// 图片加载完成
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
		// Only the animation is handled here; this callback does not set the bitmap itself.
		loadingAnim.setVisibility(View.GONE);
	}
	
	// 图片加载失败
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
		String message = null;
		// A failure type that is not listed leaves message null, and the animation is hidden in
		// every failure case.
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
		ToastUtil.show(owner.owner.activity, message);
		loadingAnim.setVisibility(View.GONE);
	}
}
