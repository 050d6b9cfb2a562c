package com.example.youti_jiaolian.order.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager whose pages are the views held in orders; each page object is the view itself.
 */
public final class OrderPagerAdapter extends PagerAdapter
{
  final OrderManagerActivity activity;
  public List orders;

  public OrderPagerAdapter(OrderManagerActivity paramOrderManagerActivity, List paramList)
  {
    this.activity = paramOrderManagerActivity;
    this.orders = paramList;
  }

  public final void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView((View)paramObject);
  }

  public final void finishUpdate(View paramView)
  {
  }

  public final int getCount()
  {
    return this.orders.size();
  }

  // POSITION_NONE: pages are recreated on every notifyDataSetChanged
  public final int getItemPosition(Object paramObject)
  {
    return -2;
  }

  public final Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.orders.get(paramInt), 0);
    return this.orders.get(paramInt);
  }

  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
  }

  /**
   * Nothing is saved, so pager state is not carried across a restore.
   */
  public final Parcelable saveState()
  {
    return null;
  }

  public final void startUpdate(View paramView)
  {
  }
}
