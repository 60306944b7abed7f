/*
 * Binds each episode of a live course album to one row. The row shows the title, speaker,
 * schedule, speaker avatar and play count, a nested list of lecture materials, a live-status
 * badge, and three study blocks for preparation, exercise and report. convert fills the fixed
 * fields first, then calls setStudyStatus to style the three blocks, and finally switches on the
 * episode's live status to set the badge. Because the badge step runs last, it can override
 * visibility set earlier, such as the play count. Taps on the three study blocks are registered as
 * child clicks, so they reach the item-child click listener set on the adapter.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCourseLectureAdapter;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.common.BottomItemDecoration;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class LiveCourseAlbumHighAdapter extends BaseQuickAdapter<LiveCourseListEntity.DataBean, BaseViewHolder> {

    private LiveCourseInfoEntity.DataBean courseInfo;

    public LiveCourseAlbumHighAdapter(@Nullable List<LiveCourseListEntity.DataBean> data, LiveCourseInfoEntity.DataBean courseInfo) {
        super(data);
        // The layout id is assigned after super(data) through the base adapter's mLayoutResId,
        // which the base adapter uses when inflating each row.
        mLayoutResId = R.layout.live_item_live_course_album_high;
        this.courseInfo = courseInfo;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LiveCourseListEntity.DataBean item) {
        // A null entry is skipped without touching any of the row's views.
        if(null == item) return;

        //集标题
        helper.setText(R.id.tv_live_course_title, item.getLiveCourseName());
        //集 播放次数
        helper.setGone(R.id.tv_live_course_play_count,true);
        // Counts of ten thousand or more are shown in units of 万 with at most one decimal. For
        // example, 12345 becomes 1.2345, which "#.#" formats as 1.2, giving 1.2万观看. 20000 gives
        // 2万观看 because the pattern drops a zero fraction, and 9999 stays 9999观看. The count was
        // just made visible, and the status switch below may hide it again.
        int PlayCount = item.getPlayCount();
        if (PlayCount >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            float playCount = (float) PlayCount / (float) 10000;
            String str = decimalFormat.format(playCount);
            helper.setText(R.id.tv_live_course_play_count, str + "万观看");
        } else {
            helper.setText(R.id.tv_live_course_play_count, String.valueOf(PlayCount) + "观看");
        }
        //课件显示
        helper.setGone(R.id.rcv_live_course_lecture_list, false);
        // These three ids report taps through the adapter's item-child click listener, even though
        // setStudyStatus may later hide some of the blocks.
        helper.addOnClickListener(R.id.ll_live_course_pre_res);
        helper.addOnClickListener(R.id.ll_live_course_exercise);
        helper.addOnClickListener(R.id.ll_live_study_report);
        //教师名称
        helper.setText(R.id.tv_speaker, item.getSpeakerName());
        List<LiveCourseListEntity.DataBean.LiveCourseLecture> lectures = item.getLiveCourseLectureVos();
        // The lecture list was hidden just above and is shown again only for a non-empty list, so
        // an episode without lectures never shows another episode's lectures in a recycled row.
        if (lectures != null && lectures.size() > 0) {
            helper.setGone(R.id.rcv_live_course_lecture_list, true);
            RecyclerView recyclerView = helper.getView(R.id.rcv_live_course_lecture_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Turns off nested scrolling on the inner list so it does not take part in the outer
            // list's nested scroll handling.
            recyclerView.setNestedScrollingEnabled(false);
            // A recycled row keeps its RecyclerView along with its decorations, so the bottom
            // spacing is added only once; adding it on every bind would stack the gap.
            if (recyclerView.getItemDecorationCount() == 0){
                recyclerView.addItemDecoration(new BottomItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important3)));
            }
            // A fresh lecture adapter is built on every bind, holding only this episode's
            // lectures.
            LiveCourseLectureAdapter lectureAdapter = new LiveCourseLectureAdapter(item.getLiveCourseLectureVos());
            recyclerView.setAdapter(lectureAdapter);
        }

        //直播时间
        try {
            // Produces text of the form month-day（weekday） start~end from the begin and end times.
            // If DateUtils throws ParseException, the trace is printed and no time text is set on
            // this bind.
            helper.setText(R.id.tv_live_course_time, DateUtils.getMonthDay(item.getBeginTime()) + "（" + DateUtils.getWeekText(item.getBeginTime()) + "） " + DateUtils.getHourMinutes(item.getBeginTime()) + "~" + DateUtils.getHourMinutes(item.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //教师头像
        String avatarsImg = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getAvatarsImg());
        // Loads the mapped avatar URL with a circle crop and the loader's cache disabled, showing
        // the teacher image both while loading and on error.
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.studentres_common_img_teacher).error(R.drawable.studentres_common_img_teacher)
                .useCircleCrop().disableCache()
                .into((ImageView) helper.getView(R.id.iv_live_course_speaker_avatar))
                .build().load(avatarsImg);

        //学习状态
        setStudyStatus(helper, item);

        //视频状态
        switch (item.getLiveCourseStatus()){
            // Status 20 shows the 未开播 badge and hides the play count that was made visible earlier
            // in convert.
            case 20:
                helper.setGone(R.id.tv_live_course_play_count, false);
                helper.setText(R.id.tv_live_course_operation, "未开播");
                // The text color comes from plain resources here, while the background comes
                // through SkinCompatResources.
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.getView(R.id.tv_live_course_operation).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_shape_bg_not_living));
                break;

            // Status 25 shows the 已结束 badge in the same white-on-not-living style as status 20,
            // but keeps the play count visible.
            case 25:
                helper.setText(R.id.tv_live_course_operation, "已结束");
                helper.setTextColor(R.id.tv_live_course_operation, mContext.getResources().getColor(R.color.studentres_color_white));
                helper.getView(R.id.tv_live_course_operation).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_shape_bg_not_living));
                break;

            // Status 50 splits on the video playable status. A value of 10 shows 录播已生成; any other
            // value shows 录播生成中. Each case has its own skinned color and background.
            case 50:
                if(item.getVideoPlayableStatus()==10){
                    helper.setText(R.id.tv_live_course_operation, "录播已生成");
                    helper.setTextColor(R.id.tv_live_course_operation, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
                    helper.getView(R.id.tv_live_course_operation).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_shape_bg_have_record));
                }else {
                    helper.setText(R.id.tv_live_course_operation, "录播生成中");
                    helper.setTextColor(R.id.tv_live_course_operation, SkinCompatResources.getColor(mContext, R.color.studentres_button_and_tag));
                    helper.getView(R.id.tv_live_course_operation).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_shape_bg_generate_record));
                }
                break;

            // Status 30 shows the 直播中 badge with the living background.
            case 30:
                helper.setText(R.id.tv_live_course_operation, "直播中");
                helper.setTextColor(R.id.tv_live_course_operation, SkinCompatResources.getColor(mContext, R.color.studentres_color_white));
                helper.getView(R.id.tv_live_course_operation).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_shape_bg_living));
                break;

            // Any other status value leaves the badge text, color and background as they already
            // are.
            default:
                break;
        }
    }

    /**
     * Styles the preparation, exercise and report blocks from the item's flags. Every branch sets
     * the block's background, title color, status color and status text, even when the block ends
     * up hidden, so none of these values carry over from an episode previously bound to the row.
     */
    private void setStudyStatus(BaseViewHolder helper, LiveCourseListEntity.DataBean item) {
        // 直播课程集基本信息
        if(null == item) return;

        // 课前学习状态
        if(item.getPrevStudyStatus() == 10){    // 有课程预习资料
            // Only a prevStudyStatus of exactly 10 shows the preparation block; completion is then
            // read from prevStudyFlagDone.
            helper.setGone(R.id.ll_live_course_pre_res, true);

            // 课前资料完成状态
            if(item.getPrevStudyFlagDone() > 0) {   // 已完成
                // Any positive done flag counts as finished, not only 1; zero or a negative value
                // falls to the unfinished style.
                helper.getView(R.id.ll_live_course_pre_res).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_selector_have_finished));
                ((TextView) helper.getView(R.id.tv_live_course_pre_res_title)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_hv1));
                ((TextView) helper.getView(R.id.tv_live_course_pre_res_status)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
                helper.setText(R.id.tv_live_course_pre_res_status, "已完成");
            } else {   // 未完成
                helper.getView(R.id.ll_live_course_pre_res).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_selector_have_not_finished));
                ((TextView) helper.getView(R.id.tv_live_course_pre_res_title)).setTextColor(SkinCompatResources.getColor(mContext, R.color.live_selector_album_pressed_main));
                ((TextView) helper.getView(R.id.tv_live_course_pre_res_status)).setTextColor(SkinCompatResources.getColor(mContext, R.color.live_selector_album_pressed_main));
                helper.setText(R.id.tv_live_course_pre_res_status, "未完成");
            }
        } else {    // 无课程预习资料
            // Any status other than 10 hides the block but still resets its background, its colors
            // and the 未布置 text.
            helper.setGone(R.id.ll_live_course_pre_res, false);
            helper.getView(R.id.ll_live_course_pre_res).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_selector_have_finished));
            ((TextView) helper.getView(R.id.tv_live_course_pre_res_title)).setTextColor(SkinCompatResources.getColor(mContext, R.color.live_selector_album_pressed_mv4));
            ((TextView) helper.getView(R.id.tv_live_course_pre_res_status)).setTextColor(SkinCompatResources.getColor(mContext, R.color.live_selector_album_pressed_mv4));
            helper.setText(R.id.tv_live_course_pre_res_status, "未布置");
        }

        // 练习完成状态
        if(item.getExerciseStatus() == 0) {   // 无练习
            // Only an exercise status of exactly 0 hides the block; every other value shows it.
            helper.setGone(R.id.ll_live_course_exercise, false);
            helper.getView(R.id.ll_live_course_exercise).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_selector_have_finished));
            ((TextView) helper.getView(R.id.tv_live_course_exercise_title)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
            ((TextView) helper.getView(R.id.tv_live_course_exercise_status)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
            helper.setText(R.id.tv_live_course_exercise_status, "未布置");
        } else {    // 有练习
            helper.setGone(R.id.ll_live_course_exercise, true);
            // Completion is reported only when the live course status is 50. For example, an
            // exercise with a positive done flag on a status-30 episode still shows 未开始.
            if(item.getLiveCourseStatus()== 50){ // 录播状态下显示练习完成情况
                if(item.getExerciseFlagDone() > 0) {    // 已完成
                    helper.getView(R.id.ll_live_course_exercise).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_selector_have_finished));
                    ((TextView) helper.getView(R.id.tv_live_course_exercise_title)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_hv1));
                    ((TextView) helper.getView(R.id.tv_live_course_exercise_status)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
                    helper.setText(R.id.tv_live_course_exercise_status, "已完成");
                } else {   // 未完成
                    helper.getView(R.id.ll_live_course_exercise).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_selector_have_not_finished));
                    ((TextView) helper.getView(R.id.tv_live_course_exercise_title)).setTextColor(SkinCompatResources.getColor(mContext, R.color.live_selector_album_pressed_main));
                    ((TextView) helper.getView(R.id.tv_live_course_exercise_status)).setTextColor(SkinCompatResources.getColor(mContext, R.color.live_selector_album_pressed_main));
                    helper.setText(R.id.tv_live_course_exercise_status, "未完成");
                }
            } else {
                // For any status other than 50, the done flag is ignored and the block gets the
                // finished-style background and muted colors.
                helper.getView(R.id.ll_live_course_exercise).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.live_selector_have_finished));
                ((TextView) helper.getView(R.id.tv_live_course_exercise_title)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
                ((TextView) helper.getView(R.id.tv_live_course_exercise_status)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
                helper.setText(R.id.tv_live_course_exercise_status, "未开始");
            }
        }
        // 学习报告完成状态
        helper.setBackgroundRes(R.id.ll_live_study_report, R.drawable.live_selector_have_finished);
        ((TextView) helper.getView(R.id.tv_live_study_report_status)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
        // The report block always gets the finished background and the muted status color; only
        // the title color and the text depend on whether reportFlagDone is 0 or any other value.
        if(item.getReportFlagDone() == 0) {    // 未生成
            ((TextView) helper.getView(R.id.tv_live_study_report_title)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_mv4));
            helper.setText(R.id.tv_live_study_report_status, "未生成");
        } else {    // 已生成
            ((TextView) helper.getView(R.id.tv_live_study_report_title)).setTextColor(mContext.getResources().getColorStateList(R.color.live_selector_album_pressed_hv1));
            helper.setText(R.id.tv_live_study_report_status, "已生成");
        }
    }

    // 设置课程信息
    public void setCourseInfo(LiveCourseInfoEntity.DataBean info){
        courseInfo = info;
    }

    /**
     * Empties the adapter's data list and redraws all rows, so the album shows nothing until new
     * data is supplied.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
