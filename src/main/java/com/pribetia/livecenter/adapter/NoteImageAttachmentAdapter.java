/*
 * Shows note image attachments as thumbnails: a non-empty string is an image path loaded with
 * rounded corners, and an empty string is an add-photo slot. Tapping a tile either asks
 * EditNoteActivity to pick photos or opens OnlineImgPreviewActivity over the non-empty entries.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.activity.EditNoteActivity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @module 笔记添加图片
 */

public class NoteImageAttachmentAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    /**
     * Receives choosePhotoActionType when an empty slot is tapped or the list holds a single
     * entry.
     */
    private EditNoteActivity mEditNoteActivity;

    private boolean showDelete;

    public NoteImageAttachmentAdapter(@Nullable List<String> data, boolean showDelete, EditNoteActivity editNoteActivity) {
        super(data);
        mLayoutResId = R.layout.live_note_item_img_list;
        this.showDelete = showDelete;
        mEditNoteActivity = editNoteActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setGone(R.id.iv_delete, !TextUtils.isEmpty(item)); // item == ""时不显示删除按钮
        ImageView ivImg = helper.getView(R.id.iv_img);
        if(!TextUtils.isEmpty(item)){
            new BztImageLoader.Builder(mContext)
                    .placeHolder(R.drawable.common_img_loading_1)
                    .error(R.drawable.common_img_loading_1)
                    .bitmapTransform(new GlideRoundTransform(mContext, 4))
                    .into(ivImg)
                    .build().load(item);
        }else{
            // Empty entries draw the add-photo icon with the same 4-unit rounding but no
            // placeholder or error image.
            new BztImageLoader.Builder(mContext)
                    .bitmapTransform(new GlideRoundTransform(mContext, 4))
                    .into(ivImg)
                    .build().load(R.drawable.live_icon_photo_addition);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> photoPaths = new ArrayList<>();
                // The data is read at click time, so it includes entries added or removed since
                // this row was bound.
                List<String> selectPhotoPaths = getData();
                photoPaths.addAll(selectPhotoPaths);
                //计算位置
                int position = 0;
                // Keeps the last index whose value equals this item; for ["a","b",""] tapping "b"
                // gives 1, and an empty item leaves 0.
                for (int i = 0; i < selectPhotoPaths.size(); i++) {
                    if(!TextUtils.isEmpty(item) && selectPhotoPaths.get(i).equals(item)){
                        position = i;
                    }
                }
                // A list of one entry opens the picker whatever that entry holds.
                if(photoPaths.size() == 1){//选择照片
                    mEditNoteActivity.choosePhotoActionType();
                }
                else if(TextUtils.isEmpty(item)){//选择照片
                    mEditNoteActivity.choosePhotoActionType();
                }else{//预览图片

                    // Drops the final entry, then empty strings, while position still counts from
                    // the unfiltered list.
                    ArrayList<String> previewImgList = new ArrayList<>(photoPaths);
                    //移除""
                    previewImgList.remove(previewImgList.size() - 1);
                    for (int i = 0; i < previewImgList.size(); i++) {
                        if(previewImgList.get(i).equalsIgnoreCase("")){
                            previewImgList.remove(i);
                        }
                    }
                    OnlineImgPreviewActivity.startActivity(mContext, previewImgList, position);
                }
            }
        });
        // Routes delete taps to the base adapter's child-click listener set by the host.
        helper.addOnClickListener(R.id.iv_delete);
    }


}
