/*
 * Shows the documents of a live session as plain rows with name, total size, an icon chosen by
 * file extension, and a download status label whose colour depends on the status. Binding is the
 * only work done here; there is no click handling and no selection state.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.utils.LiveDocDownloadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class LiveDocListAdapter extends BaseQuickAdapter<LiveDocRealmEntity, LiveDocListAdapter.ItemViewHolder> {

    /**
     * Label shown for status 3; it is public static, so code outside the adapter can use the same
     * text.
     */
    public final static String HAVE_DOWNLOAD = "已下载";

    public LiveDocListAdapter(@Nullable List<LiveDocRealmEntity> data) {
        super(data);
        mLayoutResId = R.layout.live_item_live_doc;
    }

    @Override
    protected void convert(ItemViewHolder helper, LiveDocRealmEntity item) {
        helper.tvDocName.setText(item.getName());
        helper.tvDocSize.setText(LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));
        int downType = item.getDownType();
        // 设置下载状态 -1 代表未下载 3 代表下载完成 其他代表下载中
        switch (downType) {
            case -1:
                helper.tvDocDownloadStatus.setText("未下载");
                // SkinCompatResources looks up the colour from the active skin, so these two
                // labels follow the theme, while the default branch reads a fixed resource colour.
                helper.tvDocDownloadStatus.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_highlight));
                break;
            case 3:
                helper.tvDocDownloadStatus.setText(HAVE_DOWNLOAD);
                helper.tvDocDownloadStatus.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
                break;
            default:
                helper.tvDocDownloadStatus.setText("下载中");
                helper.tvDocDownloadStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff9a16_assist_2));
                break;
        }
        // 设置图片(在此做按照文件后缀进行分类),分类规则:图片,Office,PDF,音频,其他
        String ext = item.getExt();
        int placeHolderId = 0;
        // Exact, case-sensitive match on the extension, so getExt() must be non-null; unknown or
        // upper-case extensions get the generic icon.
        if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
            placeHolderId = R.drawable.studentres_img_courseware_image;
        } else if (ext.equals(".doc") || ext.equals(".docx")) {
            placeHolderId = R.drawable.studentres_img_courseware_word;
        } else if (ext.equals(".xls") || ext.equals(".xlsx")) {
            placeHolderId = R.drawable.studentres_img_courseware_excel;
        } else if (ext.equals(".ppt") || ext.equals(".pptx")) {
            placeHolderId = R.drawable.studentres_img_courseware_ppt;
        } else if (ext.equals(".pdf")) {
            placeHolderId = R.drawable.studentres_img_courseware_pdf;
        } else if (ext.equals(".mp3") || ext.equals(".wma") || ext.equals(".wav")) {
            placeHolderId = R.drawable.studentres_img_courseware_voice;
        } else {
            placeHolderId = R.drawable.studentres_img_courseware_else;
        }
        helper.ivDocCover.setImageResource(placeHolderId);
    }


    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_live_doc_cover)
        ImageView ivDocCover;
        @BindView(R.id.tv_item_live_doc_name)
        TextView tvDocName;
        @BindView(R.id.tv_item_live_doc_size)
        TextView tvDocSize;
        @BindView(R.id.tv_item_live_doc_download_status)
        TextView tvDocDownloadStatus;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
