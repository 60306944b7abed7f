/*
 * Shows a list of image addresses as rounded thumbnails, with an optional delete icon. Tapping a
 * row opens OnlineImgPreviewActivity with a copy of the whole list and the tapped position. Taps
 * on the delete icon go to the adapter's child-click listener.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.livecenter.R;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean showDelete;
    public ImageAttachmentAdapter(@Nullable List<String> data,boolean showDelete) {
        super(data);
        // The layout is assigned to the inherited field because this constructor passes only data
        // to super.
        mLayoutResId=R.layout.live_item_img_list;
        this.showDelete=showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The delete icon is visible only when showDelete is true, and the flag is fixed at
        // construction.
        helper.setGone(R.id.iv_delete,showDelete);
        ImageView imageView=helper.getView(R.id.iv_img);
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.common_img_loading_1) //占位图
                .error(R.drawable.common_img_loading_1) //错误显示图
                .bitmapTransform(new GlideRoundTransform(mContext,4))
                .into(imageView)    //显示的view
                .build()
                .load(item); //加载的图片地址
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> mData = getData();
                // The list is copied at click time, so the preview gets the current items and
                // later adapter edits do not change what it received.
                ArrayList<String> shows=new ArrayList<>(mData);
                // The position is read at click time, not captured at bind, so it stays right
                // after items shift.
                int position=helper.getLayoutPosition();
                OnlineImgPreviewActivity.startActivity(mContext,shows,position);
            }
        });
        helper.addOnClickListener(R.id.iv_delete);
    }

}
