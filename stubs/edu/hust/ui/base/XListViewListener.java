/*
 * Plain stand-in (no registry serves the original widget library): the listener of XListView.
 * onRefresh() runs when the list is pulled down at its top (or its header row is tapped) with
 * pull-to-refresh on; onLoadMore() when it is pulled up at its end (or its footer "加载更多" is
 * tapped) with load-more on.
 */
package edu.hust.ui.base;

public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
