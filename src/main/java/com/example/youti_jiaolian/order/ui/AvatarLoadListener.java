package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f.c;
import com.example.util.ImageUtil;
import com.example.util.ToastUtil;

final class AvatarLoadListener extends c {
    final OrderDetailActivity activity;

    public AvatarLoadListener(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
    }

    @Override
    public final void a(View view, Bitmap bitmap) {
        Bitmap bitmap1;
        if (bitmap != null) {
            bitmap1 = ImageUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
            ((ImageView) view).setImageBitmap(bitmap1);
            view.setVisibility(0);
        }
    }

    @Override
    public final void a(com.b.a.b.a.b failReason) {
        String s;
        switch (failReason.a()) {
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
