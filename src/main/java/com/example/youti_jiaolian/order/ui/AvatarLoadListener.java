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

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Bitmap bitmap1;
        if (bitmap != null) {
            bitmap1 = ImageUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
            ((ImageView) view).setImageBitmap(bitmap1);
            view.setVisibility(0);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String s;
        switch (failReason.getType()) {
            default:
                s = null;
                break;

            case IO_ERROR:
                s = "Input/Output error";
                break;

            case DECODING_ERROR:
                s = "Image can't be decoded";
                break;

            case NETWORK_DENIED:
                s = "Downloads are denied";
                break;

            case OUT_OF_MEMORY:
                s = "Out Of Memory error";
                break;

            case UNKNOWN:
                s = "Unknown error";
                break;
        }
        ToastUtil.show(activity, s);
    }
}
