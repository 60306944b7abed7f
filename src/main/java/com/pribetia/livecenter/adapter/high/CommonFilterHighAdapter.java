/*
 * Draws a row of filter chips, one per CommonFilterEntity, and highlights the one whose layout
 * position matches currentPosition. Callers move the highlight with setCurrentPosition, which
 * rebinds every row so the previous chip returns to its plain style.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * @module  筛选适配器
 */
public class CommonFilterHighAdapter extends BaseQuickAdapter<CommonFilterEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first chip is highlighted before any selection; a value outside the list
     * highlights none.
     */
    private int currentPosition = 0;



    public CommonFilterHighAdapter(@Nullable List<CommonFilterEntity> data) {
        super(data);
        mLayoutResId = R.layout.live_item_common_filter_high;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommonFilterEntity item) {

        helper.setText(R.id.tv_item, item.getName());

        if (currentPosition == helper.getLayoutPosition()) {
            // The selected colour comes through SkinCompatResources so it follows the active skin,
            // while the plain colour is read from ordinary resources.
            helper.setTextColor(R.id.tv_item, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_shape_bg_tab1_selected);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.studentres_color_text_hv3));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.studentres_shape_bg_tab1_high);
        }

    }

    /**
     * 设置当前高亮的position
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }


}
