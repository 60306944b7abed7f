/*
 * Binds a sectioned list of past live albums. Header rows show their section title. Content rows
 * show one album's range tag, title, subject, play count, lesson count and rounded cover.
 * BaseSectionQuickAdapter sends header items to convertHead and other items to convert, which
 * reads the album from item.t.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.HistoryAlbumEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 往期直播专题列表：每行一个已结束学期的专题
 */
public class LiveHistoryAlbumHighAdapter extends BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> {

    /**
     * The caller supplies both layout ids, and the view ids used below must exist in them.
     */
    public LiveHistoryAlbumHighAdapter(int layoutResId, int sectionHeadResId, @Nullable List<HistoryAlbumEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HistoryAlbumEntity item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAlbumEntity item) {
        // Content items carry their album in t, and every value below comes from it.
        LiveAlbumEntity.LiveAlbumInfoEntity album = item.t;
        // Only ll_type2 is shown; rl_type1 and ll_type3 are hidden so the item layout displays its
        // second variant.
        helper.setGone(R.id.rl_type1, false);
        helper.setGone(R.id.ll_type2, true);
        helper.setGone(R.id.ll_type3, false);
        //直播范围标签 40市级 30区级 25定向 20校级
        helper.setGone(R.id.tv_tag_famous_2, album.getLiveRange() == 40);
        // Range 40 shows the famous tag and 30 the area tag. Ranges 20 and 25 share one tag view,
        // whose text is 校级 for 20 and 定向 otherwise. Any other range shows none of the three.
        helper.setGone(R.id.tv_tag_area_2, album.getLiveRange() == 30);
        helper.setText(R.id.tv_tag_school_2, album.getLiveRange() == 20 ? "校级" : "定向");
        helper.setGone(R.id.tv_tag_school_2, album.getLiveRange() == 20 || album.getLiveRange() == 25);
        //直播名称
        helper.setText(R.id.tv_live_title, "                " + album.getLiveName());
        //科目
        helper.setText(R.id.tv_subject, album.getSubjectName());
        //播放量
        int playNum = album.getTotalPlayNum();
        // Counts of 10,000 or more are shown in 万 with at most one decimal: 12,345 gives 1.2345,
        // formatted as 1.2万观看, and 10,000 gives 1万观看. A count of 9,999 shows 9999观看.
        if (playNum >= 10_000) {
            helper.setText(R.id.tv_total_num, new DecimalFormat("#.#").format(playNum / 10000.0f) + "万观看");
        } else {
            helper.setText(R.id.tv_total_num, playNum + "观看");
        }
        //往期专题均已结束
        helper.setGone(R.id.iv_live_course_status, false);
        // With the status icon hidden, the text gives the lesson total, for example 全12课 for
        // twelve lessons.
        helper.setText(R.id.tv_live_course_status, "全" + album.getTotalNum() + "课");
        //封面
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.common_img_loading_1)
                .error(R.drawable.common_img_loading_1)
                .transform(new GlideRoundTransform(mContext, 6));
        // The cover path is resolved through HandleUrlUtils.getHeadUrl before loading. The same
        // loading drawable serves as placeholder and error image, and the image is center-cropped
        // and then passed through a GlideRoundTransform built with 6.
        Glide.with(mContext)
                .load(HandleUrlUtils.getHeadUrl(mContext, album.getCoverPath()))
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_live_cover));
    }
}
