/*
 * Composite thumbnail tile inflated from community_image_checkbox, made of an icon image, a check
 * icon and a full overlay view. Callers load the icon from a URI or set a drawable, toggle the
 * check and overlay, and attach click handlers to the overlay and to the check icon.
 * setOnClickListener is overridden so that a listener given to the tile reacts to the check icon
 * only.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.youti_jiaolian.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CommunityBitmapCheckbox extends RelativeLayout
{
  private ImageView checkView;
  private DisplayImageOptions displayOptions;
  private ImageView globalView;
  private ImageView iconView;
  private ImageLoader imageLoader;

  public CommunityBitmapCheckbox(Context context)
  {
    super(context);
    inflate(context, R.layout.community_image_checkbox, this);
    // Images are reset before loading, cached in memory and on disk, and decoded as RGB_565, which
    // takes two bytes per pixel instead of the four of ARGB_8888.
    this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    this.imageLoader = ImageLoader.getInstance();
    // The cast requires the context to be an Activity, and the shared ImageLoader singleton is
    // initialised from its base context every time a tile is built.
    this.imageLoader.init(ImageLoaderConfiguration.createDefault(((Activity)context).getBaseContext()));
    this.iconView = findViewById(R.id.image_icon);
    this.checkView = findViewById(R.id.check_icon);
    this.globalView = findViewById(R.id.image_global);
  }

  public CommunityBitmapCheckbox(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public final void loadImage(String uri)
  {
    this.imageLoader.displayImage(uri, this.iconView);
  }

  public final void setCheckVisible(boolean visible)
  {
    // Hiding uses INVISIBLE rather than GONE, so the check icon keeps its space in the layout.
    if (visible)
    {
      this.checkView.setVisibility(View.VISIBLE);
      return;
    }
    this.checkView.setVisibility(View.INVISIBLE);
  }

  public final void setGlobalOnClickListener(View.OnClickListener listener)
  {
    this.globalView.setOnClickListener(listener);
  }

  public final void setGlobalVisible(boolean visible)
  {
    // Like the check icon, a hidden overlay stays INVISIBLE and keeps its layout space.
    if (visible)
    {
      this.globalView.setVisibility(View.VISIBLE);
      return;
    }
    this.globalView.setVisibility(View.INVISIBLE);
  }

  public final void setIconDrawable(Drawable drawable)
  {
    this.iconView.setBackgroundDrawable(drawable);
  }

  /**
   * This overrides the View method, so a listener set here fires only on taps on the check icon,
   * which the send screen pairs with ImageRemoveListener.
   */
  public void setOnClickListener(View.OnClickListener listener)
  {
    this.checkView.setOnClickListener(listener);
  }
}
