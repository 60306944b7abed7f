/*
 * Shows downloadable course documents as rows, each with a name, a formatted file size, a
 * download-status label and an icon for the file type. Rows use ItemViewHolder, whose view fields
 * ButterKnife fills when the holder is constructed, so convert can set those views directly. The
 * status label comes from the entity's download type and the icon from its file extension.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.utils.LiveDocDownloadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class LiveDocListHighAdapter extends BaseQuickAdapter<LiveDocRealmEntity, LiveDocListHighAdapter.ItemViewHolder> {

    /**
     * Label text shown when the download type is 3.
     */
    public static final String HAVE_DOWNLOAD = "已下载";

    public LiveDocListHighAdapter(@Nullable List<LiveDocRealmEntity> data) {
        super(data);
        // The layout id is assigned after super(data) through mLayoutResId, which the base adapter
        // uses when inflating rows.
        mLayoutResId = R.layout.live_item_live_doc_high;
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveDocRealmEntity item) {
        //名称
        helper.tvDocName.setText(item.getName());
        //大小
        helper.tvDocSize.setText(LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));
        // Type -1 shows 未下载 and type 3 shows the downloaded label; every other value, including
        // unexpected ones, shows 下载中.
        switch (item.getDownType()) {
            case -1:
                helper.tvDocDownloadStatus.setText("未下载");
                helper.tvDocDownloadStatus.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_highlight));
                break;
            case 3:
                helper.tvDocDownloadStatus.setText(HAVE_DOWNLOAD);
                helper.tvDocDownloadStatus.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
                break;
            default:
                helper.tvDocDownloadStatus.setText("下载中");
                helper.tvDocDownloadStatus.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_assist_1));
                break;
        }

        //图标
        int resourceID = R.drawable.studentres_icon_else;
        // The extension must be non-null and is compared case-sensitively including its dot, so
        // .JPG or jpg falls through to the generic icon.
        String ext = item.getExt();
        if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
            resourceID = R.drawable.studentres_icon_img;
        } else if (ext.equals(".doc") || ext.equals(".docx")) {
            resourceID = R.drawable.studentres_icon_word;
        } else if (ext.equals(".xls") || ext.equals(".xlsx")) {
            resourceID = R.drawable.studentres_icon_excel;
        } else if (ext.equals(".ppt") || ext.equals(".pptx")) {
            resourceID = R.drawable.studentres_icon_ppt;
        } else if (ext.equals(".pdf")) {
            resourceID = R.drawable.studentres_icon_pdf;
        } else if (ext.equals(".mp3") || ext.equals(".wma") || ext.equals(".wav")) {
            resourceID = R.drawable.studentres_icon_sounds;
        }

        helper.ivDocCover.setImageResource(resourceID);
    }

    /**
     * ButterKnife.bind in the constructor fills the four annotated fields, which are declared with
     * R2 ids. The fields are not private because the binding class assigns them directly.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_doc_cover)
        ImageView ivDocCover;
        @BindView(R2.id.tv_doc_name)
        TextView tvDocName;
        @BindView(R2.id.tv_doc_download_status)
        TextView tvDocDownloadStatus;
        @BindView(R2.id.tv_doc_size)
        TextView tvDocSize;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
