package com.example.youti_jiaolian.order.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ToastUtil;
import com.example.youti_jiaolian.order.CoachOrder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image callbacks for the head image of a new-order row.
 */
final class NewOrderImageListener extends SimpleImageLoadingListener
{
  final OrderNewOrderActivity activity;
  private CoachOrder order;

  public NewOrderImageListener(OrderNewOrderActivity paramOrderNewOrderActivity, CoachOrder paramCoachOrder)
  {
    this.activity = paramOrderNewOrderActivity;
    this.order = paramCoachOrder;
  }

  public final void onLoadingStarted(String imageUri, View paramView)
  {
    // View.INVISIBLE hides the view while keeping its space in the layout.
    paramView.setVisibility(4);
  }

  public final void onLoadingComplete(String imageUri, View paramView, Bitmap paramBitmap)
  {
    // A null bitmap leaves the view unchanged.
    if (paramBitmap != null)
    {
      ((ImageView)paramView).setImageBitmap(paramBitmap);
      paramView.setVisibility(0);
    }
  }

  public final void onLoadingFailed(String imageUri, View view, FailReason paramReason)
  {
    String str = null;
    // Each failure reason maps to a fixed English message shown as a toast.
    switch (paramReason.getType())
    {
    case IO_ERROR:
      str = "Input/Output error";
      break;
    case DECODING_ERROR:
      str = "Image can't be decoded";
      break;
    case NETWORK_DENIED:
      str = "Downloads are denied";
      break;
    case OUT_OF_MEMORY:
      str = "Out Of Memory error";
      break;
    case UNKNOWN:
      str = "Unknown error";
      break;
    default:
      break;
    }
    ToastUtil.show(this.activity, str);
  }
}
