/*
 * Fills each row of the pre-class study to-do list from a LiveExercise, showing course name, live
 * name, subject, start time and a done label. It shares its row layout with the exercise list and
 * differs only in reading the pre-study flag.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 课前导学待办列表：直播课名称、所属专题、学科、上课时间与完成状态
 */
public class LivePreStudyListHighAdapter extends BaseQuickAdapter<LiveExerciseListEntity.LiveExercise, BaseViewHolder> {

    public LivePreStudyListHighAdapter(@Nullable List<LiveExerciseListEntity.LiveExercise> data) {
        super(R.layout.live_item_todo_task_high, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveExerciseListEntity.LiveExercise item) {
        // Each text view is overwritten on every bind, so recycled rows keep nothing from earlier
        // items.
        helper.setText(R.id.tv_live_course_name, item.getLiveCourseName());
        helper.setText(R.id.tv_live_name, item.getLiveName());
        helper.setText(R.id.tv_subject, item.getSubjectName());
        try {
            helper.setText(R.id.tv_live_course_time, DateUtils.getMonthDayHourMinutes(item.getBeginTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_live_course_time, "");
        }
        // A positive pre-study flag shows 已完成, and zero or below shows 未完成.
        helper.setText(R.id.tv_status, item.getPrevStudyFlagDone() > 0 ? "已完成" : "未完成");
    }
}
