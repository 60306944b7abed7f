/*
 * Binds study-report entries into rows. Each row shows range tags, the topic name, a trimmed
 * subject and title, and a time span formatted from the begin and end times. The liveRange code
 * decides which tags are visible.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveReportListAdapter extends BaseQuickAdapter<LiveReportListEntity.ReportInfo, BaseViewHolder> {

    public LiveReportListAdapter(@Nullable List<LiveReportListEntity.ReportInfo> data) {
        super(R.layout.live_item_study_report_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReportListEntity.ReportInfo itemData) {
        // A null entry returns early, leaving a recycled row's previous content in place.
        if (itemData == null) {
            return;
        }
        // setGone shows the view when the condition is true and hides it otherwise. Range 40 shows
        // the famous tag and 30 the area tag.
        helper.setGone(R.id.tv_tag_famous, itemData.getLiveRange() == 40);
        helper.setGone(R.id.tv_tag_area, itemData.getLiveRange() == 30);
        boolean isSchool = itemData.getLiveRange() == 20;
        boolean isDesignation = itemData.getLiveRange() == 25;
        // Ranges 20 and 25 share one tag view: 20 reads "校级" and any other shown value reads "定向".
        // The tag is visible only for those two codes.
        helper.setText(R.id.tv_tag_school, isSchool ? "校级" : "定向");
        helper.setGone(R.id.tv_tag_school, isSchool || isDesignation);
        helper.setText(R.id.tv_album, "所属专题：" + itemData.getLiveName());
        String subject = itemData.getSubjectName();
        // Only non-empty strings are trimmed, so null passes through untouched and is shown as ""
        // below.
        if (!TextUtils.isEmpty(subject)) {
            subject = subject.trim();
        }
        String title = itemData.getLiveCourseName();
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        String beginTime = itemData.getBeginTime();
        String endTime = itemData.getEndTime();
        // The result joins the begin date, the weekday in full-width brackets and the begin and
        // end hour:minute. The bracket and dash literals mean the string is never empty, even if
        // every DateUtils part is.
        String liveTime = DateUtils.getYearMonthDayText(beginTime) + "（" + DateUtils.getWeekText(beginTime) + "）"
                + " " + DateUtils.getHourMinutes(beginTime) + "-" + DateUtils.getHourMinutes(endTime);
        helper.setText(R.id.tv_subject, TextUtils.isEmpty(subject) ? "" : subject);
        helper.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title);
        helper.setText(R.id.tv_live_time, TextUtils.isEmpty(liveTime) ? "" : liveTime);
    }
}
