/*
 * A staggered grid manager with a scroll switch. setScrollEnabled(false) makes it report no
 * scrolling in either direction. true restores the base class's answer, which still depends on the
 * orientation.
 */
package com.pribetia.askquestions.common.utils;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 可关闭滚动的瀑布流布局（列表项里的附件网格不自己滚动）
 */
public class NoScrollStaggeredManager extends StaggeredGridLayoutManager {
    private boolean isScrollEnabled = true;

    public NoScrollStaggeredManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base class must allow scrolling; enabling the flag never adds a
        // direction the orientation lacks.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
