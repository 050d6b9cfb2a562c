package com.example.youti_jiaolian.setting.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ImageUtil;
import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image callback for the base-info avatar. It rounds the bitmap into a circle and toasts on
 * failure.
 */
final class RoundAvatarListener extends SimpleImageLoadingListener
{

    public RoundAvatarListener(SettingBaseInfoActivity l)
    {
        activity = l;
    }

    public final void onLoadingStarted(String imageUri, View view)
    {
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        if(bitmap != null)
        {
            // Radius is half the width using integer division. A 120 px width gives 60, and 121
            // also gives 60.
            Bitmap rounded = ImageUtil.toRoundBitmap(bitmap, (float)(bitmap.getWidth() / 2));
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

    final SettingBaseInfoActivity activity;

}
