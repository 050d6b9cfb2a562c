/*
 * Serves a fixed list of page views to a ViewPager, using the PagerAdapter callbacks that take a
 * View container. instantiateItem adds a page's view to the container and returns that same view,
 * destroyItem removes it, and isViewFromObject compares by identity. No pager state is saved or
 * restored.
 */
package com.example.youti_jiaolian.order.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager whose pages are the given views; each page object is the view itself.
 */
public final class OrderPagerAdapter extends PagerAdapter
{
  final OrderManagerActivity activity;
  public List pages;

  public OrderPagerAdapter(OrderManagerActivity activity, List pages)
  {
    this.activity = activity;
    this.pages = pages;
  }

  public final void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)object);
  }

  public final void finishUpdate(View container)
  {
  }

  public final int getCount()
  {
    // The page count is the size of the pages list, which is public and may be replaced.
    return this.pages.size();
  }

  // POSITION_NONE: pages are recreated on every notifyDataSetChanged
  public final int getItemPosition(Object object)
  {
    return POSITION_NONE;
  }

  public final Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView((View)this.pages.get(position), 0);
    // It returns the same view that was added, so the identity check in isViewFromObject matches
    // it.
    return this.pages.get(position);
  }

  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  public final void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  public final Parcelable saveState()
  {
    // Nothing is saved, and restoreState ignores whatever it receives.
    return null;
  }

  public final void startUpdate(View container)
  {
  }
}
