/*
 * Makes a GridView measure as tall as all its rows, for placing it inside scrolling parents.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义GridView
 */
public class CustomGridView extends GridView {
	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Largest size MeasureSpec's 30-bit field holds; with AT_MOST the grid reports its full
		// content height.
		int span = Integer.MAX_VALUE >> 2;
		int expandSpec = MeasureSpec.makeMeasureSpec(span, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
