/*
 * Plain stand-in (no registry serves the original widget library): a ViewGroup that lays its
 * children out left to right and starts a new line when the next child does not fit the width.
 * Children keep their own sizes (and margins); a small gap separates them. Usable from XML
 * layouts (Context, AttributeSet).
 */
package edu.hust.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LineBreakGroup extends ViewGroup {

	private final int spacing;

	public LineBreakGroup(Context context) {
		this(context, null);
	}

	public LineBreakGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineBreakGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		spacing = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int totalHeight = 0;
		boolean firstLine = true;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (lineWidth > 0 && lineWidth + spacing + childWidth > maxLineWidth) {
				// New line.
				usedWidth = Math.max(usedWidth, lineWidth);
				totalHeight += lineHeight + (firstLine ? 0 : spacing);
				firstLine = false;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		if (lineWidth > 0) {
			usedWidth = Math.max(usedWidth, lineWidth);
			totalHeight += lineHeight + (firstLine ? 0 : spacing);
		}

		int width = usedWidth + getPaddingLeft() + getPaddingRight();
		int height = totalHeight + getPaddingTop() + getPaddingBottom();
		width = Math.max(width, getSuggestedMinimumWidth());
		height = Math.max(height, getSuggestedMinimumHeight());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int left = getPaddingLeft();
		final int right = r - l - getPaddingRight();
		int x = left;
		int y = getPaddingTop();
		int lineHeight = 0;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x > left && x + childWidth > right) {
				x = left;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			int childLeft = x + lp.leftMargin;
			int childTop = y + lp.topMargin;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
					childTop + child.getMeasuredHeight());
			x += childWidth + spacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new MarginLayoutParams((MarginLayoutParams) p);
		}
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
