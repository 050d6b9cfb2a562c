package com.example.youti_jiaolian.setting.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ImageUtil;
import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image callback for review avatars. It rounds loaded bitmaps with a fixed radius of 50 and toasts
 * on failure.
 */
final class ImageLoadErrorListener extends SimpleImageLoadingListener
{

    public ImageLoadErrorListener(MyYoutiCustomerReoeatActivity l)
    {
        activity = l;
    }

    public final void onLoadingStarted(String imageUri, View view)
    {
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // A null bitmap leaves the view as it is.
        if(bitmap != null)
        {
            Bitmap rounded = ImageUtil.toRoundBitmap(bitmap, 50F);
            ((ImageView)view).setImageBitmap(rounded);
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason b1)
    {
        String message = null;
        // Known failure kinds map to fixed English texts. Any other kind leaves message null, and
        // the toast still runs.
        switch(b1.getType())
        {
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
        ToastUtil.show(activity, message);
    }

    final MyYoutiCustomerReoeatActivity activity;

	
}
