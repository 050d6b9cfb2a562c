/*
 * Title bar view inflated from its own layout. It reads styled attributes for back-button
 * visibility and the title text, and gives the back button a TitleBarBackClickListener built with
 * the context. Owners attach save behaviour through setSaveClickListener.
 */
package com.example.youti_jiaolian.course.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.StyleableIds;

public class CourseInfoEditTitleBar extends RelativeLayout
{
  protected Context context;
  private TextView titleView;
  private RelativeLayout backBtn;
  private RelativeLayout saveBtn;

  public final void setSaveClickListener(View.OnClickListener listener)
  {
    // A view holds one click listener at a time, so a second call replaces the first.
    this.saveBtn.setOnClickListener(listener);
  }

  public CourseInfoEditTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    inflate(context, R.layout.course_info_edit_title_bar, this);
    this.backBtn = findViewById(R.id.backBtn);
    this.titleView = findViewById(R.id.title);
    this.saveBtn = findViewById(R.id.saveBtn);
    // Index 0 of StyleableIds.titleBarAttrs is read as back-button visibility (shown by default), and
    // index 1 as the title text.
    TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.titleBarAttrs, 0, R.style.Widget_TitleBar_Style);

    this.backBtn.setVisibility(attributes.getBoolean(0, true) ? View.VISIBLE : View.GONE);
	
    this.titleView.setText(attributes.getText(1));

    this.backBtn.setOnClickListener(new TitleBarBackClickListener(this, context));
    // Recycling comes after every read, because a TypedArray must not be used once it is recycled.
    attributes.recycle();
  }
}
