/*
 * Menu panel inflated from community_menu_panel with two entries, new post and my posts. Each
 * entry's listener is given the panel itself, and the static hidePanel lets such code collapse it
 * with GONE.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.youti_jiaolian.R;

public class CommunityMenuPanel extends LinearLayout
{
  Context context;
  private LinearLayout myCardLayout;
  private LinearLayout newCardLayout;

  public CommunityMenuPanel(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    inflate(context, R.layout.community_menu_panel, this);
    this.newCardLayout = findViewById(R.id.newcard_layout);
    this.myCardLayout = findViewById(R.id.mycard_layout);
    this.newCardLayout.setOnClickListener(new MenuSendCardListener(this));
    this.myCardLayout.setOnClickListener(new MenuOwnCardListener(this));
  }

  static void hidePanel(CommunityMenuPanel panel)
  {
    panel.setVisibility(View.GONE);
  }
}
