package com.example.youti_jiaolian.community.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.example.youti_jiaolian.R;

public class CommunityBitmapCheckbox extends RelativeLayout
{
  private ImageView checkView;
  private d_2 displayOptions;
  private ImageView globalView;
  private ImageView iconView;
  private f_2 imageLoader;

  public CommunityBitmapCheckbox(Context context)
  {
    super(context);
    inflate(context, R.layout.community_image_checkbox, this);
    this.displayOptions = new e_2().a().b().c().a(Bitmap.Config.RGB_565).e();
    this.imageLoader = f_2.a();
    this.imageLoader.a(com.b.a.b.h.a(((Activity)context).getBaseContext()));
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
    this.imageLoader.a(uri, this.iconView);
  }

  public final void setCheckVisible(boolean visible)
  {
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

  public void setOnClickListener(View.OnClickListener listener)
  {
    this.checkView.setOnClickListener(listener);
  }
}
