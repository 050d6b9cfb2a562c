/*
 * Caches one review row's child views so the adapter looks them up once per inflated row, not on
 * every bind.
 */
package com.example.youti_jiaolian.setting.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

final class ReviewViewHolder
{

    public ImageView head;
    public TextView name;
    public TextView date;
    public RatingBar rating;
    public TextView text;
    public LinearLayout repeatContainer;
}
