/*
 * Plain stand-in (no registry serves the original widget library): a tab row above a ViewPager.
 * The widget builds its own ViewPager with the id R.id.common_viewpager (the caller finds it with
 * findViewById and sets its adapter), below a row of tabs:
 *   a(ViewPager pager)          binds the tabs to the pager: a page swipe selects its tab
 *   a(ArrayList<View> tabs)     puts the caller's tab views (e.g. TextViews) in the row, equal
 *                               widths; tapping tab i shows page i; the current page's tab is
 *                               selected (View.setSelected, for colour state lists)
 * Usable from XML layouts (Context, AttributeSet).
 */
package net.simonvt.numberpicker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.youti_jiaolian.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTabViewPager extends LinearLayout {

	private final LinearLayout tabRow;
	private final ViewPager ownPager;
	private ViewPager pager;
	private final List<View> tabs = new ArrayList<View>();

	public CommonTabViewPager(Context context) {
		this(context, null);
	}

	public CommonTabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;

		tabRow = new LinearLayout(context);
		tabRow.setOrientation(HORIZONTAL);
		addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density + 0.5f)));

		View divider = new View(context);
		divider.setBackgroundColor(0xFFDDDDDD);
		addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

		ownPager = new ViewPager(context);
		ownPager.setId(R.id.common_viewpager);
		addView(ownPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		pager = ownPager;
	}

	/** Binds the tabs to the pager: page changes select the matching tab. */
	public void a(ViewPager viewPager) {
		pager = viewPager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		selectTab(pager.getCurrentItem());
	}

	/** Puts the tab views in the tab row; tapping one shows its page. */
	public void a(ArrayList<View> tabViews) {
		tabRow.removeAllViews();
		tabs.clear();
		for (int i = 0; i < tabViews.size(); i++) {
			final int index = i;
			View tab = tabViews.get(i);
			tabs.add(tab);
			tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			tab.setClickable(true);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
					selectTab(index);
				}
			});
		}
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setSelected(i == position);
		}
	}
}
