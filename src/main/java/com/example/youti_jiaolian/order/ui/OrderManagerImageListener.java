/*
 * Listens to avatar loads for rows on the order-manager screen, and both the current and history
 * adapters use it. It hides the image view while loading and shows it once a bitmap arrives. On
 * failure it shows a toast with a fixed English text chosen by the failure type.
 */
package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class OrderManagerImageListener extends SimpleImageLoadingListener
{
  final OrderManagerActivity activity;
  private CoachOrder order;

  public OrderManagerImageListener(OrderManagerActivity activity, CoachOrder order)
  {
    this.activity = activity;
    this.order = order;
  }

  public final void onLoadingStarted(String imageUri, View view)
  {
    // While loading, the row shows no image instead of the avatar left in a recycled view.
    view.setVisibility(View.INVISIBLE);
  }

  public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    // A null bitmap leaves the view invisible, as onLoadingStarted set it.
    if (bitmap != null)
    {
      ((ImageView)view).setImageBitmap(bitmap);
      // The view becomes visible only after the new bitmap is set, so the loaded avatar is what
      // appears.
      view.setVisibility(View.VISIBLE);
    }
  }

  public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
    // Starts as null and is set by the switch; types that are not listed fall to the default case
    // and leave it null.
    String message = null;
    switch (failReason.getType())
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
    // The toast is shown for each failed load, even if several rows fail at once.
    ToastUtil.show(this.activity, message);
  }
}
