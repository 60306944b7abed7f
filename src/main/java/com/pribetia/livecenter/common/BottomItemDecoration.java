package com.pribetia.livecenter.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds the same bottom offset, in pixels, below every item, including the last.
 */
public class BottomItemDecoration extends RecyclerView.ItemDecoration {

    private int bottom;

    public BottomItemDecoration(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottom;
    }


}
