/*
 * A grid layout manager that reports it cannot scroll vertically, so a RecyclerView using it
 * leaves vertical scrolling to the scrolling parent around it.
 */
package com.pribetia.askquestions.common.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动视图里的网格布局：不自己滚动，由外层一起滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
