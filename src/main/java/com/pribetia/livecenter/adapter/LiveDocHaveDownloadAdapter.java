/*
 * Shows finished downloads, one row each, with total size, title and an icon chosen by file
 * extension. In normal mode a tap opens the file: Office and PDF files through an outside app via
 * OpenFileByAppUtils, and images in CommonPicturePreviewActivity. A long press asks before
 * deleting the record, reloads the finished list for the same live code, and posts a
 * LiveDocChangeBus delete event. edit() switches to edit mode, where a tap toggles the row in
 * selectedList and reports back to the hosting activity whether all rows are selected; selectAll
 * fills or empties that list.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.utils.LiveDocDownloadUtils;
import com.pribetia.livecenter.utils.OpenFileByAppUtils;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.CommonPicturePreviewActivity;
import com.pribetia.livecenter.view.activity.LiveDocHaveDownloadActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveDocHaveDownloadAdapter extends BaseQuickAdapter<LiveDocRealmEntity, LiveDocHaveDownloadAdapter.ItemViewHolder> {

    /**
     * Edit-mode flag; it decides checkbox visibility and whether a tap selects the row or opens
     * it.
     */
    private boolean isEdit;
    private boolean isAllCheckBoxSelected;
    /**
     * Rows picked in edit mode, returned as this same list object by getSelectedList.
     */
    private List<LiveDocRealmEntity> selectedList;
    private LiveDocHaveDownloadActivity activity;

    public LiveDocHaveDownloadAdapter(@Nullable List<LiveDocRealmEntity> data, LiveDocHaveDownloadActivity activity) {
        super(data);
        mLayoutResId = R.layout.live_item_live_doc_have_download;
        selectedList = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    protected void convert(ItemViewHolder helper, final LiveDocRealmEntity item) {
        // 设置大小
        helper.tvSize.setText(LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));
        // 设置标题
        helper.tvTitle.setText(item.getName());
        // 设置图片(在此做按照文件后缀进行分类)
        String ext = item.getExt();
        int placeHolderId = 0;
        // Exact, case-sensitive extension match; a null getExt() would throw here before the click
        // handler's empty check is ever reached.
        if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
            placeHolderId = R.drawable.common_img_image_2;
        } else if (ext.equals(".doc") || ext.equals(".docx")) {
            placeHolderId = R.drawable.common_img_word_2;
        } else if (ext.equals(".xls") || ext.equals(".xlsx")) {
            placeHolderId = R.drawable.common_img_excel_2;
        } else if (ext.equals(".ppt") || ext.equals(".pptx")) {
            placeHolderId = R.drawable.common_img_ppt_2;
        } else if (ext.equals(".pdf")) {
            placeHolderId = R.drawable.common_img_pdf_2;
        } else if (ext.equals(".mp3") || ext.equals(".wma") || ext.equals(".wav")) {
            placeHolderId = R.drawable.common_img_voice_2;
        } else {
            placeHolderId = R.drawable.common_img_else_2;
        }
        // The icon is set synchronously from the local resource, with no image loader.
        helper.ivCover.setImageResource(placeHolderId);

        // 设置长按事件
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 判断是否为编辑状态,非编辑状态下才可以使用长按事件
                if (!isEdit) {
                    // 长按删除
                    new MaterialDialog.Builder(mContext)
                            .title("是否删除此课件？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    String liveCode = item.getLiveCode();
                                    int oldFid = item.getFid();
                                    RealmDaoUtils.getInstance().deleteLiveDocByFid(item.getFid());
                                    // The reload uses the finished-download query, so the list
                                    // stays limited to completed documents for this live code.
                                    mData = RealmDaoUtils.getInstance().getHaveDownloadLiveDocListByLiveCode(liveCode);
                                    notifyDataSetChanged();
                                    // 发送删除文件更新UI EventBus请求
                                    EventBus.getDefault().post(new LiveDocChangeBus(oldFid, 1));
                                }
                            })
                            .show();
                }
                // Returning true consumes the long press, so the click listener does not also
                // run on release.
                return true;
            }
        });
        // 设置CheckBox是否展示,用于编辑操作
        helper.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The checkbox state comes from selectedList on each bind, so recycled rows do not carry a
        // stale check; outside edit mode it is forced off.
        helper.checkBox.setChecked(selectedList.contains(item));
        if (!isEdit) {
            helper.checkBox.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // The current checkbox state decides whether the row is removed or added, so
                    // it must match selectedList membership; the box is flipped only after the
                    // activity has been told the new all-selected state.
                    if (helper.checkBox.isChecked()) {
                        selectedList.remove(item);
                    } else {
                        selectedList.add(item);
                    }
                    isSelectedAll();
                    helper.checkBox.setChecked(!helper.checkBox.isChecked());
                } else {
                    // 点击打开课件:文档用外部应用打开,图片支持jpg,png,bmp,gif,jpeg
                    String fileExt = item.getExt();
                    // 异常拦截
                    if (TextUtils.isEmpty(fileExt))
                        return;
                    // contains also matches the four-letter forms, so ".docx", ".pptx" and ".xlsx"
                    // open in an outside app; for example ".docx" contains ".doc".
                    if (fileExt.contains(".doc") || fileExt.contains(".ppt") || fileExt.contains(".pdf") || fileExt.contains(".xls")) {
                        OpenFileByAppUtils.openFileByPath(mContext, item.getFileDir());
                    } else if (fileExt.equals(".jpg") || fileExt.equals(".bmp") || fileExt.equals(".gif") || fileExt.equals(".png") || fileExt.equals(".jpeg")) {
                        CommonPicturePreviewActivity.start(mContext, item.getFileDir());
                    }
                }
            }
        });
    }

    public List<LiveDocRealmEntity> getSelectedList() {
        return selectedList;
    }

    private void isSelectedAll() {
        // Reports true only for a non-empty selection at least as large as the current data.
        if (selectedList.size() >= mData.size() && selectedList.size() != 0) {
            activity.isSelectedAll(true);
        } else {
            activity.isSelectedAll(false);
        }
    }

    /**
     * Turning edit mode off clears the selection and the select-all flag, then redraws all rows.
     */
    public void edit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!this.isEdit) {
            this.isAllCheckBoxSelected = false;
            selectedList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 全选/取消全选
     */
    public void selectAll(boolean isAll) {
        // Select-all copies every current row into selectedList; turning it off empties the list.
        this.isAllCheckBoxSelected = isAll;
        if (isAllCheckBoxSelected) {
            selectedList.clear();
            selectedList.addAll(mData);
        } else {
            selectedList.clear();
        }
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_item_live_doc_have_download_cover)
        ImageView ivCover;
        @BindView(R.id.tv_item_live_doc_have_download_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_live_doc_have_download_size)
        TextView tvSize;
        @BindView(R.id.cb_item_live_doc_have_download_checkbox)
        AppCompatCheckBox checkBox;

        /**
         * The views are bound by id when the holder is created, before convert runs.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
