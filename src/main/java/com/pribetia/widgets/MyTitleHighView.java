/*
 * Pager tab title that is bold at 16sp when selected and plain at 14sp when not;
 * setTextSize(float) uses sp, and the base call runs first to keep its handling.
 */
package com.pribetia.widgets;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyTitleHighView extends SimplePagerTitleView {

    public MyTitleHighView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        setTextSize(16);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTextSize(14);
    }

}
