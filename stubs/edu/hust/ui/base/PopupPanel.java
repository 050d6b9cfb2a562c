/*
 * Plain stand-in (no registry serves the original widget library): a panel that drops down below
 * an anchor view, built on android.widget.PopupWindow. A subclass fills it in initContent(), which
 * runs on the first show() (after the subclass's constructor), by calling setContentView(View) and
 * optionally setting width / height (ViewGroup.LayoutParams values; WRAP_CONTENT by default). The
 * content sits in a RelativeLayout, so its layout params are RelativeLayout.LayoutParams.
 * Tapping outside the panel closes it.
 */
package edu.hust.ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public abstract class PopupPanel {

	/** The view the panel drops down from. */
	protected View anchor;
	/** Width of the panel (px, or MATCH_PARENT / WRAP_CONTENT). */
	protected int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	/** Height of the panel (px, or MATCH_PARENT / WRAP_CONTENT). */
	protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;

	private RelativeLayout container;
	private PopupWindow window;

	public PopupPanel(View anchor) {
		this.anchor = anchor;
	}

	/** Builds the panel's content: call setContentView here. */
	protected abstract void initContent();

	/** Puts the view in the panel. */
	protected void setContentView(View view) {
		if (container == null) {
			container = new RelativeLayout(anchor.getContext());
		}
		container.removeAllViews();
		container.addView(view);
	}

	public boolean isShowing() {
		return window != null && window.isShowing();
	}

	/** Shows the panel below the anchor. */
	public void show() {
		if (window == null) {
			initContent();
			if (container == null) {
				container = new RelativeLayout(anchor.getContext());
			}
			window = new PopupWindow(container, width, height, true);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setOutsideTouchable(true);
		}
		if (!window.isShowing()) {
			window.showAsDropDown(anchor);
		}
	}

	/** Hides the panel. */
	public void dismiss() {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}

	/** Closes the panel after a choice was made. */
	public void close() {
		dismiss();
	}
}
