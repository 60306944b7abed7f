/*
 * Gives every RecyclerView item the same top offset in pixels, leaving the other sides of the
 * offset rectangle unchanged.
 */
package com.pribetia.livecenter.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopItemDecoration extends RecyclerView.ItemDecoration {

    private int top;

    public TopItemDecoration(int top) {
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
    }


}
