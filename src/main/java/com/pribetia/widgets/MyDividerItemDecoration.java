/*
 * Paints a drawable into the space each item's decoration leaves below it or to its right. onDraw
 * works out that space from the child's edge plus its margin, up to the decorated edge the layout
 * manager reports. It paints only when this leaves room, and stretches the drawable across the
 * parent's padded width or height.
 */
package com.pribetia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用 drawable 画分隔线。分隔线画在 getItemOffsets 留出的间隙里（本类不留间隙，由子类重写 getItemOffsets 决定）：
 * orientation 为 0 时画在每项下方的间隙，为 1 时画在每项右侧的间隙。
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Orientation value that paints below each item; any other value paints to the right.
     */
    private static final int HORIZONTAL = 0;

    private final Drawable mDivider;

    private final int mOrientation;

    public MyDividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.mDivider = ContextCompat.getDrawable(context, drawableRes);
        this.mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable or a layout manager there is nothing to measure or paint.
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL) {
                // The strip runs from the child's margin edge to its decorated bottom. E.g. bottom
                // 200, margin 0 and a 2 px bottom offset give 200–202; a zero offset paints
                // nothing.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = layoutManager.getDecoratedBottom(child);
                if (bottom > top) {
                    mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
                    mDivider.draw(c);
                }
            } else {
                // Same rule on the right edge; a right margin as large as the right offset leaves
                // no strip.
                int left = child.getRight() + params.rightMargin;
                int right = layoutManager.getDecoratedRight(child);
                if (right > left) {
                    mDivider.setBounds(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                    mDivider.draw(c);
                }
            }
        }
    }
}
