/*
 * Binds a sectioned live-course list: convertHead fills section headers and convert fills plan
 * cards and album cards, choosing the layout by adapter position and item type. Position 0 is the
 * first header, positions 1 to planListSize hold the current plan cards, and the header at
 * planListSize + 1 shows three task counters; later headers can show a history link. planListSize,
 * the three counters and isShowCheckHistory are shared state set through the update methods. Each
 * update method calls notifyDataSetChanged, so every visible row rebinds. updateList must receive
 * a recordSize that matches how many plan items follow the first header, or headers and card
 * spacing land on the wrong rows.
 */
package com.pribetia.livecenter.adapter.high;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.MyLiveEntity;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.network.interface4view.IGenerateRecycleView;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class MyLiveHighAdapter extends BaseSectionQuickAdapter<MyLiveEntity, BaseViewHolder> {
    private IGenerateRecycleView iGenerateRecycleView;
    /**
     * 本期直播课数量
     */
    private int planListSize;
    /**
     * 未预习课时任务
     */
    private int beforeClassSize;
    /**
     * 未做课后任务
     */
    private int afterClassSize;
    /**
     * 未查看录播数量
     */
    private int liveRecordSize;
    /**
     * 是否展示查看历史
     */
    private boolean isShowCheckHistory = false;

    /**
     * Starts with no data; rows appear only after updateList supplies the list. The two layout IDs
     * are the item layout and the section header layout handed to the section base adapter.
     */
    public MyLiveHighAdapter(int layoutResId, int sectionHeadResId, IGenerateRecycleView iGenerateRecycleView) {
        super(layoutResId, sectionHeadResId, null);
        this.iGenerateRecycleView = iGenerateRecycleView;
    }

    /**
     * 首个头部在本期直播课数量为0时显示空视图，
     * 本期直播列表之后的头部显示任务统计
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MyLiveEntity item) {
        // The first header doubles as the empty state: rl_empty is shown only when planListSize is
        // 0, and the task panel and history link stay hidden here.
        if (helper.getAdapterPosition() == 0) {
            // The tag lets code holding the item view tell the first header ("tag_normal") apart
            // from later headers, which get "tag_recycleView".
            helper.itemView.setTag("tag_normal");
            helper.setGone(R.id.ll_check, false);
            helper.setGone(R.id.rl_empty, (planListSize == 0));
            helper.setGone(R.id.tv_check_history, false);
        } else if (helper.getAdapterPosition() == planListSize + 1) {
            //设置字体
            Typeface tfStudio = Typeface.createFromAsset(mContext.getAssets(), "fonnts/textfont.ttf");
            // Reached at position planListSize + 1, the header right after the last plan card;
            // with planListSize 0 that is position 1. The typeface is loaded from assets each time
            // this header binds.
            helper.setGone(R.id.ll_check, true);
            //未预习课时数
            String text1 = String.format(Locale.CHINA, "%d 个未学", beforeClassSize);
            // The span split assumes the suffix is always the last three characters:
            // beforeClassSize 5 gives "5 个未学" of length 5, so i1 = 2, "5 " is drawn at 24dp and
            // "个未学" at 14dp. Because only the suffix length is fixed, the count may have any
            // number of digits.
            SpannableString str1 = new SpannableString(text1);
            int a1 = str1.length();
            int i1 = str1.length() - 3;
            AbsoluteSizeSpan spanA = new AbsoluteSizeSpan(24, true);
            str1.setSpan(spanA, 0, i1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan spanB = new AbsoluteSizeSpan(14, true);
            str1.setSpan(spanB, i1, a1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_pre_num, str1).setTypeface(R.id.tv_pre_num, tfStudio);
            //未做课后任务数
            String text2 = String.format(Locale.CHINA, "%d 个未做", afterClassSize);
            // Same 24dp/14dp split as above, applied to the count of undone after-class tasks.
            SpannableString str2 = new SpannableString(text2);
            int a2 = str2.length();
            int i2 = str2.length() - 3;
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(24, true);
            str2.setSpan(span1, 0, i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(14, true);
            str2.setSpan(span2, i2, a2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_after_num, str2).setTypeface(R.id.tv_after_num, tfStudio);
            //未看录播数
            String text3 = String.format(Locale.CHINA, "%d 个未看", liveRecordSize);
            // Same split again for the count of unwatched recordings.
            SpannableString str3 = new SpannableString(text3);
            int a3 = str3.length();
            int i3 = str3.length() - 3;
            AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(24, true);
            str3.setSpan(span3, 0, i3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span4 = new AbsoluteSizeSpan(14, true);
            str3.setSpan(span4, i3, a3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_live_num, str3).setTypeface(R.id.tv_live_num, tfStudio);
            // The history link stays hidden on this header; taps on the three counter panels go to
            // the adapter's child-click listener.
            helper.setGone(R.id.tv_check_history, false);
            helper.addOnClickListener(R.id.rl_after_class);
            helper.addOnClickListener(R.id.rl_pre_class);
            helper.addOnClickListener(R.id.cl_my_playback);
        } else {
            // Any later header: task panel hidden, and the history link follows isShowCheckHistory
            // as set by updateShowCheckHistory.
            helper.setGone(R.id.ll_check, false);
            helper.itemView.setTag("tag_recycleView");
            helper.setGone(R.id.tv_check_history, isShowCheckHistory);
            helper.addOnClickListener(R.id.tv_check_history);
        }
        // Every header, whichever branch ran, takes its title from the entity's header text.
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiveEntity item) {
        //设置间距
        if (planListSize != 0) {
            // Only plan cards (type 0) get spacing changes, and only when planListSize > 0. Each
            // branch sets all four paddings and the height because row views are recycled. Outer
            // edges get 12dp and inner edges 6dp, so neighbouring cards sit 6 + 6 = 12dp apart.
            // The height grows with the padding, so the inner area stays 70dp: 94 − 24, 88 − 18
            // and 82 − 12.
            if (item.t.getType() == 0) {
                // A single card takes both outer edges.
                if (planListSize == 1) {
                    final RelativeLayout rlType1 = helper.getView(R.id.rl_type1);
                    rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
                    rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 94);
                    rlType1.requestLayout();
                } else {
                    // Position 1 is the first card after the header, so it takes the top outer
                    // edge.
                    if (helper.getAdapterPosition() == 1) {
                        final RelativeLayout rlType1 = helper.getView(R.id.rl_type1);
                        rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6));
                        rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 88);
                        rlType1.requestLayout();
                    } else if (helper.getAdapterPosition() == planListSize) {
                        // Position planListSize is the last plan card, so it takes the bottom
                        // outer edge.
                        final RelativeLayout rlType1 = helper.getView(R.id.rl_type1);
                        rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
                        rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 88);
                        rlType1.requestLayout();
                    } else {
                        // Middle cards have inner edges on both sides.
                        final RelativeLayout rlType1 = helper.getView(R.id.rl_type1);
                        rlType1.setPadding(DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6), DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 6));
                        rlType1.getLayoutParams().height = DensityUtil.dip2px(mContext, 82);
                        rlType1.requestLayout();
                    }
                }
            }
        }
        // Type 0 is a live plan card; type 1 is an album card, or the empty-state block when its
        // detail is null; other types bind nothing.
        switch (item.t.getType()) {
            case 0:
                helper.setGone(R.id.rl_type1, true);
                helper.setGone(R.id.ll_type2, false);
                helper.setGone(R.id.ll_type3, false);
                // The live icon starts hidden and is shown only for status 30 below, so a recycled
                // row does not keep an icon from an earlier bind.
                helper.setGone(R.id.iv_img, false);
                LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail = item.t.getLivePlanInfoDetail();
                // liveRange selects at most one tag: 40 shows the famous tag, 30 the area tag, and
                // 20 or 25 the shared school tag, reading "校级" for 20 and "定向" for 25. Other
                // values show no tag.
                helper.setGone(R.id.tv_tag_famous, livePlanInfoDetail.getLiveRange() == 40);
                helper.setGone(R.id.tv_tag_area, livePlanInfoDetail.getLiveRange() == 30);
                boolean isSchool = livePlanInfoDetail.getLiveRange() == 20;
                boolean isDesignation = livePlanInfoDetail.getLiveRange() == 25;

                helper.setText(R.id.tv_tag_school, isSchool ? "校级" : "定向");
                helper.setGone(R.id.tv_tag_school, isSchool || isDesignation);
                helper.setText(R.id.tv_title, livePlanInfoDetail.getLiveCourseName());
                helper.setText(R.id.tv_subject_plan, livePlanInfoDetail.getSubjectName());
                // Status 20 shows the start time and weekday, 25 a waiting label, and 30 the
                // highlighted live label with the icon; any other value clears the text.
                switch (livePlanInfoDetail.getLiveCourseStatus()) {
                    case 20:
                        String playTime = "";
                        // If the begin time fails to parse, the stack trace is printed and the
                        // label is left empty.
                        try {
                            playTime = DateUtils.getMonthDayHourMinutes(livePlanInfoDetail.getBeginTime()) +
                                    "开播 (" + DateUtils.getWeekText(livePlanInfoDetail.getBeginTime()) + ")";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Every status branch sets the text color, because a recycled row may
                        // still carry the highlight color from a status-30 bind.
                        int textColor = SkinCompatResources.getColor(mContext, R.color.studentres_color_city_text_2);
                        helper.setText(R.id.tv_live_state, playTime);
                        helper.setTextColor(R.id.tv_live_state, textColor);
                        break;
                    case 25:
                        helper.setText(R.id.tv_live_state, "待上课");
                        helper.setTextColor(R.id.tv_live_state, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_text_2));
                        break;
                    case 30:
                        helper.setText(R.id.tv_live_state, "直播中");
                        helper.setTextColor(R.id.tv_live_state, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_highlight));
                        helper.setGone(R.id.iv_img, true);
                        Glide.with(mContext)
                                .load(R.drawable.living_high)
                                .into((ImageView) helper.getView(R.id.iv_img));
                        break;
                    default:
                        helper.setText(R.id.tv_live_state, "");
                        helper.setTextColor(R.id.tv_live_state, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_text_2));
                        break;
                }
                break;
            case 1:
                // Album rows hide the plan card; whether ll_type2 or ll_type3 shows depends on
                // whether the album detail is present.
                helper.setGone(R.id.rl_type1, false);
                LiveAlbumEntity.LiveAlbumInfoEntity liveAlbumInfoEntity = item.t.getLiveSubjectDetail();
                // A null detail turns the row into a 400dp empty-state block and returns before
                // any album binding.
                if (liveAlbumInfoEntity == null) {
                    helper.setGone(R.id.ll_type2, false);
                    helper.setGone(R.id.ll_type3, true);
                    final RelativeLayout rlType3 = helper.getView(R.id.ll_type3);
                    helper.setText(R.id.tv_empty_info, "没有符合条件的直播");
                    helper.setImageResource(R.id.iv_empty_view, R.drawable.studentres_nolive_img);
                    rlType3.getLayoutParams().height = DensityUtil.dip2px(mContext, 400);
                    rlType3.requestLayout();
                    return;
                }
                helper.setGone(R.id.ll_type2, true);
                helper.setGone(R.id.ll_type3, false);
                // Reset to the normal color first, since only the live branch and the "即将" branch
                // below set the highlight, and a recycled row would otherwise keep it.
                helper.setTextColor(R.id.tv_live_course_status, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_text_2));
                // Same liveRange tag mapping as the plan card, applied to the album's own tag
                // views.
                helper.setGone(R.id.tv_tag_famous_2, liveAlbumInfoEntity.getLiveRange() == 40);
                helper.setGone(R.id.tv_tag_area_2, liveAlbumInfoEntity.getLiveRange() == 30);
                boolean isSchool2 = liveAlbumInfoEntity.getLiveRange() == 20;
                boolean isDesignation2 = liveAlbumInfoEntity.getLiveRange() == 25;
                helper.setText(R.id.tv_tag_school_2, isSchool2 ? "校级" : "定向");
                helper.setGone(R.id.tv_tag_school_2, isSchool2 || isDesignation2);
                //直播名称
                helper.setText(R.id.tv_live_title, "                " + liveAlbumInfoEntity.getLiveName());
                //科目
                helper.setText(R.id.tv_subject, liveAlbumInfoEntity.getSubjectName());
                // Both values stay 0 if parsing fails before they are assigned. With 0, the album
                // counts as started for the play count, and it matches none of the strict end-time
                // tests below.
                int diffFuture = 0;
                int diffEnd = 0;
                //如果开始时间在当前之后，则为未开播
                try {
                    // Per the check below, a positive value means the time is still ahead of now
                    // and a negative one means it has passed.
                    diffFuture = DateUtils.getMinuteDifferenceFromNow(liveAlbumInfoEntity.getBeginTime());
                    diffEnd = DateUtils.getMinuteDifferenceFromNow(liveAlbumInfoEntity.getEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //第一个 上方播放量
                if (diffFuture > 0) {
                    //未开播
                    helper.setText(R.id.tv_total_num, "未开播");
                } else {
                    int playNum = liveAlbumInfoEntity.getTotalPlayNum();
                    // Counts of 10,000 or more are shown in units of 万 with at most one decimal:
                    // 12345 gives 1.2345, formatted as "1.2万观看". 10000 gives "1万观看" because the
                    // "#.#" pattern drops a zero decimal.
                    if (playNum >= 10_000) {
                        String str = new DecimalFormat("#.#").format(playNum / 10000.0f);
                        helper.setText(R.id.tv_total_num, str + "万观看");
                    } else {
                        helper.setText(R.id.tv_total_num, String.valueOf(playNum) + "观看");
                    }
                }
                //第二个 下方状态
                String timePreview = "";
                // The preview time prefers firstBeginTime and falls back to nextBeginTime, which
                // may also be empty.
                if (!TextUtils.isEmpty(liveAlbumInfoEntity.getFirstBeginTime())) {
                    timePreview = liveAlbumInfoEntity.getFirstBeginTime();
                } else {
                    timePreview = liveAlbumInfoEntity.getNextBeginTime();
                }
                // Priority order: a lesson live now, then a finished album (end time passed)
                // showing the total lesson count, then a preview-time description, then an album
                // in progress showing "更新至N课", else blank. Only the first match runs, so an
                // in-progress album that has a preview time shows the description rather than the
                // count.
                if (liveAlbumInfoEntity.getNowLiveNum() > 0) {
                    helper.setGone(R.id.iv_live_course_status, true);
                    helper.setText(R.id.tv_live_course_status, "直播中");
                    helper.setTextColor(R.id.tv_live_course_status, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_highlight));
                    //加载直播中图标
                    Glide.with(mContext)
                            .load(R.drawable.living_high)
                            .into((ImageView) helper.getView(R.id.iv_live_course_status));
                } else if (diffEnd < 0) {
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, "全" + liveAlbumInfoEntity.getTotalNum() + "课");
                } else if (!TextUtils.isEmpty(timePreview)) {
                    String timeDescription = TimeDescriptionUtils.getLiveTimeDescription(timePreview, liveAlbumInfoEntity.getBeginTime());
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, timeDescription);
                    // Descriptions containing "即将" get the highlight color; others keep the normal
                    // color set earlier.
                    if (!TextUtils.isEmpty(timeDescription) && timeDescription.contains("即将")) {
                        //颜色变为高亮色
                        helper.setTextColor(R.id.tv_live_course_status, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_highlight));
                    }
                } else if (diffEnd > 0 && diffFuture < 0) {
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, "更新至" + liveAlbumInfoEntity.getTotalNum() + "课");
                } else {
                    helper.setGone(R.id.iv_live_course_status, false);
                    helper.setText(R.id.tv_live_course_status, "");
                }
                //第三个 图片
                String url = HandleUrlUtils.getHeadUrl(mContext, liveAlbumInfoEntity.getCoverPath());
                // The cover is centre-cropped and passed through GlideRoundTransform with 6; the
                // loading image serves as both placeholder and error image.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.common_img_loading_1)
                        .error(R.drawable.common_img_loading_1)
                        .transform(new GlideRoundTransform(mContext, 6));
                Glide.with(mContext)
                        .load(url)
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv_live_cover));
                break;

            default:
                break;
        }
    }

    /**
     * Uses the given list itself as the adapter data and sets planListSize from recordSize.
     * recordSize should equal the number of plan items after the first header, since header
     * positions and card spacing are derived from it.
     */
    public void updateList(List<MyLiveEntity> myLiveEntityList, int recordSize) {
        this.mData = myLiveEntityList;
        this.planListSize = recordSize;
        this.notifyDataSetChanged();
    }

    /**
     * Each counter setter rebinds the whole list, so the statistics header at planListSize + 1
     * shows the new number.
     */
    public void updateLiveBeforeClassTask(int num) {
        beforeClassSize = num;
        this.notifyDataSetChanged();
    }

    /**
     * Feeds the middle counter of the statistics header.
     */
    public void updateLiveAfterClassTask(int num) {
        afterClassSize = num;
        this.notifyDataSetChanged();
    }

    /**
     * Feeds the recordings counter of the statistics header.
     */
    public void updateLiveRecordSize(int num) {
        liveRecordSize = num;
        this.notifyDataSetChanged();
    }

    /**
     * 修改是否显示查看历史
     */
    public void updateShowCheckHistory(boolean isShow) {
        // Applies to headers after the statistics header on the next bind, which
        // notifyDataSetChanged forces.
        isShowCheckHistory = isShow;
        this.notifyDataSetChanged();
    }
}
