/*
 * A pager title that renders its text fake bold while selected and normal otherwise, on top of the
 * library's own selection handling.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 导航标题：选中时加粗
 */
public class MyTitleView extends SimplePagerTitleView {

    public MyTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The super call runs first, so the library applies its selected color before the text is
        // made bold.
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }
}
