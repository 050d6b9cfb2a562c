package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b;
import com.b.a.b.f.c;
import com.example.util.ToastUtil;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class PreviewImageLoadListener extends c {
	        private final CommonLoadingAnim loadingAnim;
	        final ImagePreviewPagerAdapter pagerAdapter;

	        PreviewImageLoadListener(final ImagePreviewPagerAdapter pagerAdapter,
	                                 final CommonLoadingAnim loadingAnim) {
	            super();
	            this.pagerAdapter = pagerAdapter;
	            this.loadingAnim = loadingAnim;
	        }

	        @Override
            public final void a(final View imageView) {
	            this.loadingAnim.setVisibility(View.VISIBLE);
	        }

	        @Override
            public final void a(final View imageView, final Bitmap loadedImage) {
	            this.loadingAnim.setVisibility(View.GONE);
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
	            ToastUtil.show(this.pagerAdapter.previewClickListener.activity, message);
	            this.loadingAnim.setVisibility(View.GONE);
	        }
	    }
