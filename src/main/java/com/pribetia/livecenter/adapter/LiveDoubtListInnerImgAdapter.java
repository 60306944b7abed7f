/*
 * Binds each attachment of a doubt to a rounded, center-cropped thumbnail. If the attachment has a
 * non-empty object id, the image URL is built from that id; otherwise it comes from the picture
 * path through the old-image URL helper. Both URLs use the serverType given at construction.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveDoubtListInnerImgAdapter extends BaseQuickAdapter<LiveCourseDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean, BaseViewHolder> {

    private CommonConstant.ServerType serverType;

    public LiveDoubtListInnerImgAdapter(@Nullable List<LiveCourseDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> data,
                                        CommonConstant.ServerType serverType) {
        // The row layout is passed straight to the super constructor, so nothing else must be set
        // before binding.
        super(R.layout.live_item_doubt_list_inner_img, data);
        this.serverType = serverType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        // A null attachment returns early, so a recycled cell keeps whatever image it showed
        // before.
        if (item == null)
            return;
        // The URL from the picture path is the default. It is replaced below whenever the object
        // id is non-empty.
        String oldImgUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
        String url = oldImgUrl;
        if (!TextUtils.isEmpty(item.getObjectId())) {
            url = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId(), serverType);
        }
        ImageView view = helper.getView(R.id.iv_live_item_doubt_inner_img_thumb);
        // The same loading drawable is used while loading and on error. The value 6 is passed to
        // GlideRoundTransform for the rounded corners.
        new BztImageLoader.Builder(mContext)
                .centerCrop()
                .bitmapTransform(new GlideRoundTransform(mContext, 6))
                .placeHolder(R.drawable.common_img_loading_1)
                .error(R.drawable.common_img_loading_1)
                .into(view)
                .build()
                .load(url);
    }
}
