/*
 * Binds live-course album cards: range tags, padded title, subject, view count, a status line and
 * a rounded cover. The view count and status depend on the minute offsets of begin and end times
 * from now and on the current live count, tested in a fixed order so the first matching case wins.
 * removeAll empties the data list in place.
 */
package com.pribetia.livecenter.adapter.high;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.TimeDescriptionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * @module  直播专辑列表
 */

public class LiveAlbumHighAdapter extends BaseQuickAdapter<LiveAlbumEntity.LiveAlbumInfoEntity, BaseViewHolder> {

    /**
     * Stays false with the one-argument constructor, which hides all range tags and uses the
     * shorter title padding.
     */
    private boolean hasFamousTag;

    public LiveAlbumHighAdapter(List<LiveAlbumEntity.LiveAlbumInfoEntity> data) {
        super(R.layout.live_item_live_album_high, data);
    }

    /** 是否有显示标签(名师,同区) */
    public LiveAlbumHighAdapter(List<LiveAlbumEntity.LiveAlbumInfoEntity> data, boolean hasFamousTag) {
        super(R.layout.live_item_live_album_high, data);
        this.hasFamousTag = hasFamousTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAlbumEntity.LiveAlbumInfoEntity item) {
        //liveRange 20校级,25定向,30区级,40名师
        helper.setGone(R.id.tv_tag_famous_2, hasFamousTag && item.getLiveRange() == 40);
        helper.setGone(R.id.tv_tag_area_2, hasFamousTag && item.getLiveRange() == 30);

        // School and directed ranges share one tag view whose text is switched here; ranges 30 and
        // 40 have their own views above.
        boolean isSchool = item.getLiveRange() == 20;
        boolean isDesignate = item.getLiveRange() == 25;

        helper.setText(R.id.tv_tag_school_2, isSchool ? "校级" : "定向");
        helper.setGone(R.id.tv_tag_school_2, hasFamousTag && (isSchool || isDesignate));
        //title
        String title;
        // Leading spaces reserve room at the start of the title, wider when tags may be shown.
        if (hasFamousTag) {
            title = "               ";
        } else {
            title = "      ";
        }

        helper.setText(R.id.tv_live_title, title + item.getLiveName());

        //学科
        helper.setText(R.id.tv_subject, item.getSubjectName());


        // Resets to the normal colour first, because a recycled row may still carry the warning
        // colour set in the branches below.
        helper.setTextColor(R.id.tv_live_course_status, SkinCompatResources.getColor(mContext, R.color.studentres_color_city_text_2));
        // If either time fails to parse both offsets keep their current values, starting at 0, so
        // the card shows a play count rather than 未开播.
        int beginDiff = 0, endDiff = 0;
        try {
            beginDiff = DateUtils.getMinuteDifferenceFromNow(item.getBeginTime());
            endDiff = DateUtils.getMinuteDifferenceFromNow(item.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A positive begin offset shows 未开播 in place of any view count.
        if (beginDiff > 0) {
            helper.setText(R.id.tv_total_num, "未开播");
        } else {
            int totalNum = item.getTotalPlayNum();
            // Counts of 10000 and up are shown in units of 10000 with at most one decimal: 23456
            // gives 2.3万观看 and 20000 gives 2万观看.
            if (totalNum >= 10000) {
                DecimalFormat df = new DecimalFormat("#.#");
                String format = df.format(totalNum / 10000f);
                helper.setText(R.id.tv_total_num, format + "万观看");
            } else {
                helper.setText(R.id.tv_total_num, String.valueOf(totalNum) + "观看");
            }
        }


        String firstBeginTime;
        // Falls back to the next begin time when the first begin time is empty.
        if (!TextUtils.isEmpty(item.getFirstBeginTime())) {
            firstBeginTime = item.getFirstBeginTime();
        } else {
            firstBeginTime = item.getNextBeginTime();
        }

        // A positive live count wins; next a negative end offset shows the full lesson count, then
        // a time description, then 更新至 when between begin and end, else blank.
        if (item.getNowLiveNum() > 0) {
            helper.setGone(R.id.iv_live_course_status, true);
            helper.setText(R.id.tv_live_course_status, "直播中");
            helper.setTextColor(R.id.tv_live_course_status, SkinCompatResources.getColor(mContext, R.color.studentres_color_warn_error));
            // The living indicator is loaded through Glide; every other branch hides this view
            // since rows are reused.
            Glide.with(mContext)
                    .load(R.drawable.living_high)
                    .into((ImageView) helper.getView(R.id.iv_live_course_status));

        } else if (endDiff < 0) {
            helper.setGone(R.id.iv_live_course_status, false);
            helper.setText(R.id.tv_live_course_status, "全" + item.getTotalNum() + "课");
        } else if (!TextUtils.isEmpty(firstBeginTime)) {
            String str = TimeDescriptionUtils.getLiveTimeDescription(firstBeginTime, item.getBeginTime());
            helper.setGone(R.id.iv_live_course_status, false);
            helper.setText(R.id.tv_live_course_status, str);
            // Only descriptions containing 即将 switch to the warning colour; otherwise the colour
            // reset above stays.
            if (!TextUtils.isEmpty(str) && str.contains("即将")) {
                helper.setTextColor(R.id.tv_live_course_status, SkinCompatResources.getColor(mContext, R.color.studentres_color_warn_error));
            }
        } else if (endDiff > 0 && beginDiff < 0) {
            helper.setGone(R.id.iv_live_course_status, false);
            helper.setText(R.id.tv_live_course_status, "更新至" + item.getTotalNum() + "课");
        } else {
            helper.setGone(R.id.iv_live_course_status, false);
            helper.setText(R.id.tv_live_course_status, "");
        }



        //封面
        String url = HandleUrlUtils.getHeadUrl(mContext, item.getCoverPath());
        // The cover path is first turned into a full URL by HandleUrlUtils, then loaded with
        // 6-unit rounded corners and a loading image for placeholder and error.
        new BztImageLoader.Builder(mContext)
        .placeHolder(R.drawable.common_img_loading_1)
        .error(R.drawable.common_img_loading_1)
        .into((ImageView) helper.getView(R.id.iv_live_cover))
        .bitmapTransform(new GlideRoundTransform(mContext, 6))
        .build().load(url);

    }

    public void removeAll() {
        // Clears mData in place, so a list handed to the constructor is emptied as well.
        mData.clear();
        notifyDataSetChanged();
    }

}
