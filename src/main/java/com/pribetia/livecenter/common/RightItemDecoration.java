/*
 * Gives every RecyclerView item the same right-hand offset in pixels, leaving the other sides of
 * the offset rectangle unchanged.
 */
package com.pribetia.livecenter.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RightItemDecoration extends RecyclerView.ItemDecoration {

    private int right;

    public RightItemDecoration(int right) {
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = right;
    }


}
