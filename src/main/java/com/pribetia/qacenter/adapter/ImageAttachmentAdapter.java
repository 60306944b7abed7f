/*
 * Shows image URLs as rounded thumbnails in a grid or list, each with a delete icon. The delete
 * icon shows or hides according to a flag fixed at construction. Tapping a row opens a full-screen
 * preview of the whole list at that position. Taps on the delete icon are passed on to the base
 * adapter's child-click listener, so removal is left to the owner.
 */
package com.pribetia.qacenter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.qacenter.R;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 是否显示删除按钮
     */
    private boolean showDelete;

    public ImageAttachmentAdapter(@Nullable List<String> data, boolean showDelete) {
        super(data);
        mLayoutResId = R.layout.qa_item_img_list;
        // The flag is only read in convert, so changing it needs a new adapter.
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // setGone makes the delete icon visible when showDelete is true and hides it with GONE
        // when false.
        helper.setGone(R.id.iv_delete, showDelete);
        ImageView imgView = helper.getView(R.id.iv_img);
        // The same loading drawable serves as both placeholder and error image; the transform
        // rounds corners with a value of 4.
        new BztImageLoader.Builder(mContext).placeHolder(R.drawable.qa_common_img_loading_1).error(R.drawable.qa_common_img_loading_1).
                bitmapTransform(new GlideRoundTransform(mContext, 4)).into(imgView).build().load(item);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> imgList = ImageAttachmentAdapter.this.getData();
                // The current data is copied into an ArrayList because the preview activity takes
                // that type.
                ArrayList<String> arImgList = new ArrayList<>(imgList);
                // getAdapterPosition() is read at click time, so the preview opens on the row's
                // current position even if items moved after binding.
                OnlineImgPreviewActivity.startActivity(mContext, arImgList, helper.getAdapterPosition());
            }
        });

        // Registers the delete icon for the adapter's child-click callback; no removal happens
        // here.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
