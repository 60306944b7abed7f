/*
 * Shows course lectures in a RecyclerView using BaseQuickAdapter, inflating
 * live_item_live_course_lecture for each row.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseListEntity;

import java.util.List;

/**
 * 直播课的课件列表
 */
public class LiveCourseLectureAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean.LiveCourseLecture, BaseViewHolder> {

    public LiveCourseLectureAdapter(@Nullable List<LiveCourseListEntity.DataBean.LiveCourseLecture> data) {
        super(R.layout.live_item_live_course_lecture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.DataBean.LiveCourseLecture item) {
        // Binds only the lecture name; convert runs for each row as it is bound, so no other field
        // of the item is shown.
        helper.setText(R.id.tv_lecture_name, item.getLectureName());
    }
}
