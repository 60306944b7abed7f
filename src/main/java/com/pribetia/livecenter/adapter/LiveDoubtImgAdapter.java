/*
 * Builds the image tiles for a question: an "add" tile, or a picture with a delete button. Taps on
 * the thumbnail and on the delete button are registered as child clicks, so the host handles them
 * through the adapter's child-click listener. Local pictures load from their file path, and remote
 * ones from a URL built by HandleUrlUtils; both get a rounded-corner transform.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveDoubtImgWrapperEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class LiveDoubtImgAdapter extends BaseQuickAdapter<LiveDoubtImgWrapperEntity, BaseViewHolder> {
    private int sectionCode;

    public LiveDoubtImgAdapter(@Nullable List<LiveDoubtImgWrapperEntity> data, int sectionCode) {
        super(R.layout.live_item_doubt_img, data);
        this.sectionCode = sectionCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDoubtImgWrapperEntity item) {
        // A null item returns before any view is touched, so the recycled tile keeps its old
        // content.
        if (item == null) return;
        // The delete button is hidden first, because views are recycled; it is shown again only
        // for real image tiles further down.
        helper.setGone(R.id.iv_live_item_doubt_img_delete, false);
        helper.addOnClickListener(R.id.iv_live_item_doubt_img_delete);
        helper.addOnClickListener(R.id.iv_live_item_doubt_img_thumb);
        // The add tile shows the add-photo button, keeps delete hidden, and returns before any
        // image loading.
        if (item.isAdd()) {
            helper.setImageResource(R.id.iv_live_item_doubt_img_thumb, R.drawable.studentres_btn_photo_add);
            return;
        } else {
            helper.setGone(R.id.iv_live_item_doubt_img_delete, true);
        }
        LocalMedia localMedia = item.getEntity();
        // A missing media entity leaves the thumbnail as the recycled view left it, although the
        // delete button is already visible.
        if (localMedia == null) {
            return;
        }
        // Local files load straight from their path with a corner radius of 6; unlike remote
        // images, no centre crop is requested.
        if (localMedia.isLocal()) {
            //本地图片
            new BztImageLoader
                    .Builder(mContext)
                    //默认图片
                    .placeHolder(R.drawable.common_img_loading_1)
                    //空图片
                    .error(R.drawable.common_img_loading_1)
                    .into((ImageView) helper.getView(R.id.iv_live_item_doubt_img_thumb))
                    .bitmapTransform(new GlideRoundTransform(mContext, 6))
                    .build()
                    .load(localMedia.getPath());
        } else {
            // The URL is built from the path first, and a non-empty objectId replaces it with a
            // URL built from that id instead.
            String url = HandleUrlUtils.getQaCenterOldImgUrl(mContext, localMedia.getPath());
            if (!TextUtils.isEmpty(localMedia.getObjectId())) {
                url = HandleUrlUtils.handleFileHomeworkFileContent(mContext, localMedia.getObjectId());
            }
            //网络图片
            new BztImageLoader
                    .Builder(mContext)
                    //scaleType
                    .centerCrop()
                    //默认图片
                    .placeHolder(R.drawable.common_img_loading_1)
                    //空图片
                    .error(R.drawable.common_img_loading_1)
                    .into((ImageView) helper.getView(R.id.iv_live_item_doubt_img_thumb))
                    .bitmapTransform(new GlideRoundTransform(mContext, 6))
                    .build()
                    .load(url);

        }

    }
}
