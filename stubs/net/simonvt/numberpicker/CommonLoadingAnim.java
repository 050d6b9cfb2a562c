/*
 * Plain stand-in (no registry serves the original widget library): the loading indicator the app
 * shows while a list or an image loads (it only shows and hides it with setVisibility). It is the
 * platform's indeterminate spinning ProgressBar. Usable from XML layouts (Context, AttributeSet).
 */
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CommonLoadingAnim extends ProgressBar {

	public CommonLoadingAnim(Context context) {
		this(context, null);
	}

	public CommonLoadingAnim(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyle);
	}

	public CommonLoadingAnim(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setIndeterminate(true);
	}
}
