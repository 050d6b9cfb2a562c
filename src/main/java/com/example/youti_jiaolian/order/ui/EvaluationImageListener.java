package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f.c;
import com.example.util.ImageUtil;
import com.example.util.ToastUtil;

final class EvaluationImageListener extends c {
    final OrderEvaluationActivity activity;

    public EvaluationImageListener(OrderEvaluationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void a(View view, Bitmap bitmap) {
        Bitmap roundBitmap;
        if (bitmap != null) {
            roundBitmap = ImageUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2);
            ((ImageView) view).setImageBitmap(roundBitmap);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void a(com.b.a.b.a.b failReason) {
        String message;
        switch (failReason.a()) {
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
