/*
 * Binds a user's live records into rows. They use the same range-tag rules as the report list,
 * plus subject, title, a red-dot marker and the begin date. The caller chooses the row layout.
 * removeAll empties the backing list and redraws.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyLiveRecordPrimaryAdapter extends BaseQuickAdapter<MyLiveRecordEntity.MyLiveRecordDetail, BaseViewHolder> {

    public MyLiveRecordPrimaryAdapter(int layoutResId, @Nullable List<MyLiveRecordEntity.MyLiveRecordDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiveRecordEntity.MyLiveRecordDetail item) {
        // Range 40 shows the famous tag and 30 the area tag. 20 and 25 share the school tag, whose
        // text depends on which of the two it is.
        helper.setGone(R.id.tv_tag_famous, item.getLiveRange() == 40);
        helper.setGone(R.id.tv_tag_area, item.getLiveRange() == 30);
        boolean isSchool = item.getLiveRange() == 20;
        boolean isDesignation = item.getLiveRange() == 25;
        helper.setText(R.id.tv_tag_school, isSchool ? "校级" : "定向");
        helper.setGone(R.id.tv_tag_school, isSchool || isDesignation);
        helper.setText(R.id.tv_subject, item.getSubjectName());
        helper.setText(R.id.tv_live_title, item.getLiveCourseName());
        // The red-dot icon is visible only when the flag is exactly 1.
        helper.setGone(R.id.iv_tag_view, item.getFlagRedDot() == 1);
        helper.setText(R.id.tv_date, DateUtils.getYearMonthDayText(item.getBeginTime()));
    }

    public void removeAll() {
        // The adapter holds the list reference it was given, so clearing mData also empties that
        // list for the caller.
        mData.clear();
        notifyDataSetChanged();
    }
}
