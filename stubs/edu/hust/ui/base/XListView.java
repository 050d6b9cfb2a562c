/*
 * Plain stand-in (no registry serves the original widget library): a ListView with a header row
 * for pull-to-refresh and a footer row for "load more".
 *   - The header is always item 0 of the list (item positions of the adapter's rows start at 1),
 *     and is not an item a click listener sees. With pull-to-refresh on it shows the refresh state
 *     and the last refresh time (setRefreshTime); pulling the list down at its top, or tapping the
 *     header, starts a refresh: listener.onRefresh(), until stopRefresh().
 *   - The footer "加载更多" shows with load-more on; tapping it, or pulling the list up at its end,
 *     starts loading: listener.onLoadMore(), until stopLoadMore().
 * Usable from XML layouts (Context, AttributeSet).
 */
package edu.hust.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	private static final String HINT_PULL = "下拉刷新";
	private static final String HINT_REFRESHING = "正在刷新...";
	private static final String HINT_MORE = "加载更多";
	private static final String HINT_LOADING = "正在加载...";
	private static final String TIME_LABEL = "最后更新：";

	private XListViewListener listener;

	private final LinearLayout headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footerView;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing;
	private boolean loading;

	private final float pullThreshold;
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		float density = context.getResources().getDisplayMetrics().density;
		pullThreshold = 50 * density;
		int padding = (int) (10 * density);

		// Header: a container row that stays in the list; its content is hidden when
		// pull-to-refresh is off.
		LinearLayout headerRow = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerContent.setPadding(padding, padding, padding, padding);
		headerHint = new TextView(context);
		headerHint.setGravity(Gravity.CENTER);
		headerHint.setText(HINT_PULL);
		headerTime = new TextView(context);
		headerTime.setGravity(Gravity.CENTER);
		headerTime.setTextSize(12);
		headerTime.setVisibility(View.GONE);
		headerContent.addView(headerHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		headerContent.addView(headerTime, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		headerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		headerRow.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(headerRow, null, false);

		// Footer: a container row whose content shows only when load-more is on.
		LinearLayout footerRow = new LinearLayout(context);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setText(HINT_MORE);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerRow.addView(footerView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footerRow, null, false);

		setPullRefreshEnable(true);
		setPullLoadEnable(false);
	}

	/** Turns pull-to-refresh (and the header's content) on or off. */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** Turns load-more (and the footer "加载更多") on or off. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!enable) {
			loading = false;
		}
		footerView.setText(HINT_MORE);
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/** Ends a refresh: the header goes back to its normal state. */
	public void stopRefresh() {
		refreshing = false;
		headerHint.setText(HINT_PULL);
	}

	/** Ends a load: the footer shows "加载更多" again. */
	public void stopLoadMore() {
		loading = false;
		footerView.setText(HINT_MORE);
	}

	/** Shows the time of the last refresh in the header. */
	public void setRefreshTime(String time) {
		headerTime.setText(TIME_LABEL + time);
		headerTime.setVisibility(View.VISIBLE);
	}

	private void startRefresh() {
		if (!pullRefreshEnabled || refreshing) {
			return;
		}
		refreshing = true;
		headerHint.setText(HINT_REFRESHING);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnabled || loading) {
			return;
		}
		loading = true;
		footerView.setText(HINT_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0) {
				float dy = ev.getRawY() - downY;
				if (dy > pullThreshold && getFirstVisiblePosition() == 0) {
					startRefresh();
				} else if (-dy > pullThreshold && getLastVisiblePosition() >= getCount() - 1) {
					startLoadMore();
				}
			}
			downY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
