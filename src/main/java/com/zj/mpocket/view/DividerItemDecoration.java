/*
 * Draws a solid line after each RecyclerView item, below it in a vertical list or to its right in
 * a horizontal one. getItemOffsets reserves mItemSize pixels of gap on that side and onDraw paints
 * a rectangle exactly in that gap, so both must agree on orientation and size.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	public static final int HORIZONTAL_LIST = OrientationHelper.HORIZONTAL;

	public static final int VERTICAL_LIST = OrientationHelper.VERTICAL;
	private Paint mPaint;
	private int mOrientation = VERTICAL_LIST;
	private int mItemSize = 1;

	/**
	 * pDivideWidth is the line thickness in pixels and pColorId a colour resource, with 0 meaning
	 * transparent; only the two list constants set the paint and size.
	 */
	public DividerItemDecoration(Context context,
	                             int pOrientation, int pDivideWidth, int pColorId) {
		mOrientation = pOrientation;
		if (pOrientation != VERTICAL_LIST && pOrientation != HORIZONTAL_LIST) {
			return;
		}
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mItemSize = pDivideWidth;
		mPaint.setColor(pColorId == 0 ? Color.TRANSPARENT : context.getResources().getColor(pColorId));
	}

	@Override
	public void onDraw(Canvas pCanvas, RecyclerView pParent, RecyclerView.State pState) {
		if (mOrientation == VERTICAL_LIST) {
			drawVertical(pCanvas, pParent);
		} else {
			drawHorizontal(pCanvas, pParent);
		}
	}

	/**
	 * Spans the parent's width inside its padding; e.g. a child with bottom 100, bottom margin 0
	 * and size 1 gets the rectangle from y 100 to 101.
	 */
	private void drawVertical(Canvas pCanvas, RecyclerView pParent) {
		final int __Left = pParent.getPaddingLeft();
		final int __Right = pParent.getMeasuredWidth() - pParent.getPaddingRight();
		final int __ChildCount = pParent.getChildCount();

		for (int i = 0; i < __ChildCount; i++) {
			View __Child = pParent.getChildAt(i);
			RecyclerView.LayoutParams __Params = (RecyclerView.LayoutParams) __Child.getLayoutParams();
			final int top = __Child.getBottom() + __Params.bottomMargin;
			final int bottom = top + mItemSize;
			pCanvas.drawRect(__Left, top, __Right, bottom, mPaint);
		}
	}

	/**
	 * Mirror of drawVertical: spans the padded height and starts at the child's right edge plus
	 * its right margin.
	 */
	private void drawHorizontal(Canvas pCanvas, RecyclerView pParent) {
		final int top = pParent.getPaddingTop();
		final int bottom = pParent.getMeasuredHeight() - pParent.getPaddingBottom();

		final int childCount = pParent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = pParent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = left + mItemSize;
			pCanvas.drawRect(left, top, right, bottom, mPaint);
		}
	}

	@Override
	public void getItemOffsets(Rect pOutRect, View pView, RecyclerView pParent, RecyclerView.State pState) {
		if (mOrientation == VERTICAL_LIST) {
			// Adds the gap below every item, the last one included.
			pOutRect.set(0, 0, 0, mItemSize);
		} else {
			pOutRect.set(0, 0, mItemSize, 0);
		}
	}
}
