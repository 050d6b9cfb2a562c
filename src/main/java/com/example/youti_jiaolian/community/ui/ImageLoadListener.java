package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.example.util.ToastUtil;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class ImageLoadListener extends com.b.a.b.f.c {
    final ImagePagerAdapter adapter;
    private final CommonLoadingAnim loadingAnim;

    ImageLoadListener(ImagePagerAdapter adapter, CommonLoadingAnim animView) {
        this.adapter = adapter;
        this.loadingAnim = animView;
    }

    public final void a(View view) {
        loadingAnim.setVisibility(View.VISIBLE);
    }

    public final void a(View view, Bitmap bitmap) {
        loadingAnim.setVisibility(View.GONE);
    }

    public final void a(com.b.a.b.a.b failReason) {
        String message = null;
        switch (failReason.a()) {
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
        }
        ToastUtil.show(adapter.parent.activity, message);
        loadingAnim.setVisibility(View.GONE);
    }
}
