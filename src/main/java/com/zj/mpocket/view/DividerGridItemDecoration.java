/*
 * Draws 1px grid lines for a RecyclerView. getItemOffsets leaves a 1px gap to the right of and
 * below each cell, and onDraw paints into those gaps. Both use the same last-column test, based on
 * adapter position and span count.
 */
package com.zj.mpocket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zj.mpocket.R;

/**
 * 网格分割线：每个格子右边和下边一条 1px 的线（每行最后一格不画右边线）
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size = 1;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(context.getResources().getColor(R.color.ui_base_gray));
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5 and 8 end a row and get no right gap. A layout manager that
        // is not a grid counts as one span, so every item is a last column.
        boolean lastColumn = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean lastColumn = (parent.getChildAdapterPosition(child) + 1) % spanCount(parent) == 0;
            // bottom line under the cell, right line beside it
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            if (!lastColumn) {
                // Only cells that do not end a row get the vertical line, matching their nonzero
                // right offset.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }
}
