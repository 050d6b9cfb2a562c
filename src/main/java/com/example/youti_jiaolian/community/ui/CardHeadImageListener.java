package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.a.b;
import com.b.a.b.f.c;
import com.example.util.ToastUtil;

final class CardHeadImageListener extends c {

	final CardListAdapter cardListAdapter;

	CardHeadImageListener(final CardListAdapter cardListAdapter) {
		super();
		this.cardListAdapter = cardListAdapter;
	}

	@Override
    public final void a(final View loadedImageView, final Bitmap loadedImage) {
	    if (loadedImage != null) {
	        ((ImageView) loadedImageView).setImageBitmap(loadedImage);
	        loadedImageView.setVisibility(View.VISIBLE);
	    }
	}

	@Override
    public final void a(final b failReason) {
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
	        break;
	    default:
	        break;
	    }
	    ToastUtil.show(this.cardListAdapter.activity, message);
    }
}
