/*
 * The load-more footer for the quick adapter library's lists. The layout is chosen once, by a
 * section code read from preferences in the constructor. The three id getters name the loading,
 * failure and end views that each of those layouts must contain.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.common.LiveCenterFactory;
import com.pribetia.livecenter.utils.PreferencesUtils;

/**
 * 列表加载更多的底部视图（按学段取布局）
 */
public class CustomLoadMoreView extends LoadMoreView {

    private int section;

    public CustomLoadMoreView(Context context) {
        try {
            // A missing or non-numeric stored code makes parseInt throw; the catch then falls back
            // to the high school section.
            section = Integer.parseInt(PreferencesUtils.getSectionCode(context));
        } catch (Exception e) {
            section = LiveCenterFactory.SECTION_HIGH_SCHOOL;
        }
    }

    @Override
    public int getLayoutId() {
        // Each section's layout has to contain the three view ids returned below, or the footer
        // can't switch states.
        return LiveCenterFactory.getLoadMoreLayout(section);
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
