/*
 * Lists a lesson's recorded videos, numbering each row from its adapter position and coloring the
 * selected row. The source value given at construction picks the label for every row: 0 or 2 gives
 * 片段N, anything else gives 第N讲 followed by the resource name.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;

import java.util.List;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

/**
 * 录播视频列表：来源 0、2 为录播课片段（横向），其它为录播课小讲（纵向）
 * 选中的视频高亮
 */
public class LivePlaybackVideoListHighAdapter extends BaseQuickAdapter<LiveCourseResListEntity.LiveCourseRes, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; a different source needs a new adapter.
     */
    private int resResource;

    public LivePlaybackVideoListHighAdapter(int resResource, @Nullable List<LiveCourseResListEntity.LiveCourseRes> data) {
        super(R.layout.live_item_playback_video_high, data);
        this.resResource = resResource;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseResListEntity.LiveCourseRes item) {
        // Numbering is one-based, so the row at position 0 reads 片段1 or 第1讲.
        int index = helper.getAdapterPosition() + 1;
        if (resResource == 0 || resResource == 2) {
            helper.setText(R.id.tv_video_name, String.format(Locale.CHINA, "片段%d", index));
        } else {
            // A null resource name leaves 第N讲 followed by a trailing space.
            helper.setText(R.id.tv_video_name, String.format(Locale.CHINA, "第%d讲 %s", index, item.getResName() == null ? "" : item.getResName()));
        }
        // Colors are resolved through SkinCompatResources so they follow the active skin. A
        // selected item uses the main color and the rest use text color 1.
        helper.setTextColor(R.id.tv_video_name, SkinCompatResources.getColor(mContext,
                item.isSelected() ? R.color.studentres_color_city_main : R.color.studentres_color_city_text_1));
    }
}
