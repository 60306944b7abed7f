package com.pribetia.livecenter.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds the same left offset, in pixels, before every item, including the first.
 */
public class LeftItemDecoration extends RecyclerView.ItemDecoration {

    private int left;

    public LeftItemDecoration(int left) {
        this.left = left;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
    }


}
