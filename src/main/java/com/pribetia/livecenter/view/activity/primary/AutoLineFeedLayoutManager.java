/*
 * Lays out RecyclerView items in rows from left to right and starts a new row when the next item
 * would cross the right padding. Each new row is placed below the previous one by that row's
 * tallest item. Every layout pass removes all views and lays out every item again from the top.
 */
package com.pribetia.livecenter.view.activity.primary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的 LayoutManager：子项从左到右排列，一行放不下时换到下一行
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views are scrapped first so that every item can be added back and placed
        // again from the top-left corner.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingRight();
        int curLineLeft = getPaddingLeft();
        int curLineTop = getPaddingTop();
        int lastLineMaxHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // Example: content width 300 with items 120, 120 and 120 wide. The third item starts
            // at 240, and 240+120=360>300, so it wraps. An item wider than the row that is already
            // first in its row is not wrapped again, so no empty row is left.
            if (curLineLeft + w > width && curLineLeft > getPaddingLeft()) {
                // 换行
                curLineLeft = getPaddingLeft();
                // The new row starts below the tallest item of the row just finished, not below
                // the last item placed.
                curLineTop += lastLineMaxHeight;
                lastLineMaxHeight = 0;
            }
            layoutDecoratedWithMargins(view, curLineLeft, curLineTop, curLineLeft + w, curLineTop + h);
            curLineLeft += w;
            lastLineMaxHeight = Math.max(lastLineMaxHeight, h);
        }
    }
}
