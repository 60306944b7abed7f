/*
 * Shows documents that are still downloading, one row each, with bytes received over total, a
 * progress bar, an icon chosen by file extension, and a status label from the status code. Each
 * row works in one of two modes, switched by edit(). In normal mode a tap starts, stops or
 * requeues the download according to the current status, and a long press offers to delete the
 * row. In edit mode a tap adds the row to selectedList or removes it, and then tells the hosting
 * activity whether every row is now selected. Deletes and status taps post a LiveDocChangeBus
 * event on the default EventBus.
 */
package com.pribetia.livecenter.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.constant.LiveDocConstant;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.utils.LiveDocDownloadUtils;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.LiveDocDownloadingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveDocDownloadingAdapter extends BaseQuickAdapter<LiveDocRealmEntity, LiveDocDownloadingAdapter.ItemViewHolder> {

    /**
     * Edit-mode flag; it decides whether checkboxes are visible and whether a tap selects the row
     * or acts on the download.
     */
    private boolean isEdit;
    /**
     * Set by selectAll and cleared by edit(false); the checkbox state that finally shows comes
     * from selectedList.
     */
    private boolean isAllCheckBoxSelected;
    /**
     * Rows picked in edit mode; getSelectedList hands out this same list object, so callers see
     * later changes.
     */
    private List<LiveDocRealmEntity> selectedList;
    /**
     * Receives the all-selected callback from isSelectedAll.
     */
    private LiveDocDownloadingActivity activity;

    public LiveDocDownloadingAdapter(@Nullable List<LiveDocRealmEntity> data, LiveDocDownloadingActivity activity) {
        super(data);
        // The row layout is assigned straight to the base class field after the data-only super
        // constructor.
        mLayoutResId = R.layout.live_item_live_doc_download_ing;
        selectedList = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    protected void convert(ItemViewHolder helper, final LiveDocRealmEntity item) {
        // 设置下载大小和总大小
        helper.tvSize.setText(LiveDocDownloadUtils.convertFileSize(item.getCurrentLong()) + "/" + LiveDocDownloadUtils.convertFileSize(item.getTotalLong()));
        // 设置标题
        helper.tvTitle.setText(item.getName());
        // 设置进度
        helper.pbProgress.setMax((int) item.getTotalLong());
        helper.pbProgress.setProgress((int) item.getCurrentLong());
        helper.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        helper.checkBox.setChecked(isAllCheckBoxSelected);
        // 设置图片(在此做按照文件后缀进行分类),分类规则:图片,Office,PDF,音频,其他
        String ext = item.getExt();
        int placeHolderId = 0;
        // Extensions are compared exactly and are case-sensitive, so ".JPG" falls through to the
        // generic icon; getExt() must not return null, since equals is called on it.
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
        // Only the local drawable chosen above is loaded, through the image loader with centre
        // crop; the colour placeholder shows until it appears.
        new BztImageLoader.Builder(helper.itemView.getContext())
                .centerCrop()
                .placeHolder(new ColorDrawable(mContext.getResources().getColor(R.color.live_col_bottom)))
                .into(helper.ivCover)
                .build()
                .load(placeHolderId);

        // 设置下载状态 0 代表等待下载 1 代表准备下载 2 代表下载中 3 代表下载完成 4 代表下载失败 5 代表暂停下载
        switch (item.getDownType()) {
            // Codes outside 0 to 5 match no case, so the label keeps whatever text the recycled
            // view last showed.
            case 0:
                helper.tvDownloadStatus.setText("等待中");
                break;
            case 1:
                helper.tvDownloadStatus.setText("启动中");
                break;
            case 2:
                helper.tvDownloadStatus.setText("下载中");
                break;
            case 3:
                helper.tvDownloadStatus.setText("下载成功");
                break;
            case 4:
                helper.tvDownloadStatus.setText("下载失败");
                break;
            case 5:
                helper.tvDownloadStatus.setText("下载暂停");
                break;
        }
        // 设置CheckBox是否展示,用于编辑操作
        helper.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The checkbox state comes from selectedList membership and replaces the value set from
        // isAllCheckBoxSelected above; selectAll(true) fills selectedList with every row, so both
        // agree after a select-all.
        helper.checkBox.setChecked(selectedList.contains(item));
        if (!isEdit) {
            helper.checkBox.setChecked(false);
        }
        // Long press does nothing in edit mode, but the press is still consumed.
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
                                    // The live code and fid are read before the record is deleted,
                                    // so the reload and the event below do not depend on the
                                    // deleted entity.
                                    String liveCode = item.getLiveCode();
                                    int oldFid = item.getFid();
                                    RealmDaoUtils.getInstance().deleteLiveDocByFid(item.getFid());
                                    // The whole list is replaced by a fresh query for the same
                                    // live code rather than removing one position, so every row is
                                    // redrawn.
                                    mData = RealmDaoUtils.getInstance().getDownloadingLiveDocListByLiveCode(liveCode);
                                    notifyDataSetChanged();
                                    // 发送删除文件更新UI EventBus请求
                                    EventBus.getDefault().post(new LiveDocChangeBus(oldFid, 1));
                                }
                            })
                            .show();
                }
                // Returning true consumes the long press, so the click listener below does not
                // also run on release.
                return true;
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // The checkbox is read before it is flipped, so it must match selectedList
                    // membership, which each bind guarantees; for example, with three rows and two
                    // selected, tapping the third adds it, the size of 3 is at least 3, and the
                    // activity is told that all rows are selected.
                    if (helper.checkBox.isChecked()) {
                        selectedList.remove(item);
                    } else {
                        selectedList.add(item);
                    }
                    // The selection count is checked after the list changes and before the box is
                    // redrawn.
                    isSelectedAll();
                    helper.checkBox.setChecked(!helper.checkBox.isChecked());
                } else {
                    // Status actions: 0 waiting becomes paused; 2 toggles between start and stop;
                    // 4 failed restarts; 5 paused resumes, or waits again if no bytes were received.
                    // Statuses 1 and 3 change nothing, but the status event below is still posted.
                    switch (item.getDownType()) {
                        case 0:
                            // 设置下载状态为暂停
                            RealmDaoUtils.getInstance().updateLiveDocStatus(item, 5);
                            break;
                        case 2:
                            // 判断是否在下载Map里,判断调用下载还是暂停下载
                            if (LiveDocConstant.getLiveDocMap(item.getFid()) == null) {
                                LiveDocDownloadUtils.startDownload(mContext, item);
                            } else {
                                LiveDocDownloadUtils.stopDownload(item);
                            }
                            break;
                        case 4:
                            // 重新下载
                            LiveDocDownloadUtils.startDownload(mContext, item);
                            break;
                        case 5:
                            // 尚未下载任何内容时改回等待中,否则继续下载
                            if (item.getCurrentLong() == 0) {
                                RealmDaoUtils.getInstance().updateLiveDocStatus(item, 0);
                            } else {
                                LiveDocDownloadUtils.startDownload(mContext, item);
                            }
                            break;
                    }
                    // 发送状态变化EventBus
                    EventBus.getDefault().post(new LiveDocChangeBus(2));
                }
            }
        });
    }

    public List<LiveDocRealmEntity> getSelectedList() {
        return selectedList;
    }

    /**
     * Reports true only when the selection is non-empty and at least as large as the list, so an
     * empty list always reports false.
     */
    private void isSelectedAll() {
        if (selectedList.size() >= mData.size() && selectedList.size() != 0) {
            activity.isSelectedAll(true);
        } else {
            activity.isSelectedAll(false);
        }
    }

    /**
     * Leaving edit mode drops the selection and the select-all flag, while entering it keeps them;
     * every row is redrawn to show or hide its checkbox.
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
        // Select-all copies the current mData into selectedList and unselect-all empties it;
        // neither path calls the activity's isSelectedAll.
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
        @BindView(R.id.iv_item_live_doc_download_ing_cover)
        ImageView ivCover;
        @BindView(R.id.tv_item_live_doc_download_ing_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_live_doc_download_ing_size)
        TextView tvSize;
        @BindView(R.id.pb_item_live_doc_download_ing_progress)
        ProgressBar pbProgress;
        @BindView(R.id.tv_item_live_doc_download_ing_status)
        TextView tvDownloadStatus;
        @BindView(R.id.cb_item_live_doc_download_ing_checkbox)
        AppCompatCheckBox checkBox;

        /**
         * The views are bound in the constructor, so the fields are set before convert first uses
         * them.
         */
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
