/*
 * Binds each popup item's name and icon resource into item_pop_win rows; the layout id is assigned
 * after super because this constructor passes no layout to the base adapter.
 */
package com.pribetia.widgets;

import android.support.annotation.Nullable;

import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.commonwidgetlib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * CommonPopWin的适配器
 */
public class CommonPopWinAdapter extends BaseQuickAdapter<CommonPopDialogBean, BaseViewHolder> {
    public CommonPopWinAdapter(@Nullable List<CommonPopDialogBean> data) {
        super(data);
        mLayoutResId = R.layout.item_pop_win;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonPopDialogBean item) {
        helper.setText(R.id.tv_added_option, item.getName());
        helper.setImageResource(R.id.iv_added_icon, item.getIconRes());
    }
}
