/*
 * Binds one teacher row per BaseQuickAdapter item. The row shows an optional title line, the
 * speaker name, and a circular head portrait. The portrait URL is built from the item's head
 * portrait value by HandleUrlUtils.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BasicTeacherInfoAdapter extends BaseQuickAdapter<BasicInfoEntity.TeacherInfoEntity, BaseViewHolder> {


    public BasicTeacherInfoAdapter(int layoutResId, @Nullable List<BasicInfoEntity.TeacherInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity.TeacherInfoEntity item) {

        String title = item.getTitle();
        // In this library setGone takes "visible" as its flag, so false hides the title view. An
        // empty or null title removes the line rather than leaving a blank gap.
        if (TextUtils.isEmpty(title)) {
            helper.setGone(R.id.tv_title, false);
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setText(R.id.tv_title, item.getTitle());
        }

        helper.setText(R.id.tv_name, item.getSpeakerName());
        String url = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getHeadPortrait());

        ImageView ivHead = helper.getView(R.id.iv_head);
        // Placeholder and error both use the default teacher image, so a missing or failing URL
        // still shows an avatar. The image is circle-cropped, and caching is turned off through
        // the builder.
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.studentres_common_img_teacher)
                .error(R.drawable.studentres_common_img_teacher)
                .useCircleCrop()
                .disableCache()
                .into(ivHead)
                .build()
                .load(url);


    }


}
