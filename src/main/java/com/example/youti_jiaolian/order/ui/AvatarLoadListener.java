/*
 * Image-loading callback for the order detail avatar. A loaded bitmap is cropped round and shown;
 * a failed load shows a toast on OrderDetailActivity naming the failure type.
 */
package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ImageUtil;
import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AvatarLoadListener extends SimpleImageLoadingListener {
    final OrderDetailActivity activity;

    public AvatarLoadListener(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Left empty, so nothing is done to the view here; the detail activity's display options
     * already reset the view before loading.
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Bitmap roundBitmap;
        // A null bitmap leaves the view untouched. The radius is half the width, so a
        // 200-pixel-wide bitmap gets radius 100.
        if (bitmap != null) {
            roundBitmap = ImageUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
            ((ImageView) view).setImageBitmap(roundBitmap);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message;
        // Each known failure type gets a fixed English message; any other type leaves the message
        // null when the toast is shown.
        switch (failReason.getType()) {
            default:
                message = null;
                break;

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
