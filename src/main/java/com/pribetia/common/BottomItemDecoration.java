/*
 * Adds a fixed bottom gap, in pixels, below each RecyclerView item, optionally leaving it off the
 * last one.
 */
package com.pribetia.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个 item 下方留出相同的间距（像素）；ignoreLast 为 true 时最后一项下方不留
 */
public class BottomItemDecoration extends RecyclerView.ItemDecoration {

    private int bottom;

    private boolean ignoreLast;

    public BottomItemDecoration(int bottom) {
        this(bottom, false);
    }

    public BottomItemDecoration(int bottom, boolean ignoreLast) {
        this.bottom = bottom;
        this.ignoreLast = ignoreLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items only position 4 gets 0; a view with no adapter position (-1) still gets the
        // gap.
        if (ignoreLast && position == state.getItemCount() - 1) {
            outRect.bottom = 0;
            return;
        }
        outRect.bottom = bottom;
    }
}
