/*
 * Lists albums whose downloads are still in progress, one row each with title, subject, size, a
 * cover and a status label and icon picked by downType. Outside edit mode, a tap opens the album's
 * downloading screen and a long press offers deletion. Confirming deletes the album through
 * RealmDaoUtils, reloads mData from Realm and posts a LiveDocChangeBus event. In edit mode, taps
 * add the album to selectedList or remove it, and the owning fragment is told whether every row is
 * now selected. edit and selectAll change the shared selection state, then rebind all rows with
 * notifyDataSetChanged.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveAlbumRealmEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.utils.LiveDocDownloadUtils;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.LiveDocDownloadingActivity;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumDownloadingFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveDocAlbumDownloadingAdapter extends
        BaseQuickAdapter<LiveAlbumRealmEntity, LiveDocAlbumDownloadingAdapter.ItemViewHolder> {
    /**
     * Albums chosen in edit mode, matched by List.contains; getSelectedList hands out this same
     * list, not a copy.
     */
    private List<LiveAlbumRealmEntity> selectedList;
    /**
     * Owning fragment, told through isSelectedAll whether the whole list is selected.
     */
    private LiveDocAlbumDownloadingFragment fragment;
    /**
     * Read inside the listeners when an event fires, not when the row is bound, so a mode change
     * applies to taps right away.
     */
    private boolean isEdit;
    private boolean isAllCheckBoxSelected;

    public LiveDocAlbumDownloadingAdapter(@Nullable List<LiveAlbumRealmEntity> data,
                                          LiveDocAlbumDownloadingFragment fragment) {
        super(data);
        // The layout is assigned after super(data) because this super constructor takes no layout
        // id.
        mLayoutResId = R.layout.live_item_live_doc_album_download_ing;
        this.fragment = fragment;
        selectedList = new ArrayList<>();
    }

    @Override
    protected void convert(final ItemViewHolder helper, final LiveAlbumRealmEntity item) {
        helper.tvLiveTitle.setText(item.getAlbumName());
        helper.tvSubject.setText(item.getSubjectName());
        // The size is queried from Realm for the album's live code on every bind.
        helper.tvAlbumSize.setText(LiveDocDownloadUtils.convertFileSize(RealmDaoUtils.getInstance().getLiveAlbumDownloadingSize(item.getLiveCode())));
        // Cases 0 and 2 and any other value show the orange downloading label, 4 shows the red
        // failure label, and 5 shows the pause label.
        switch (item.getDownType()) {
            case 0:
                helper.tvAlbumStatus.setText("下载中");
                helper.tvAlbumStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff9a16_assist_2));
                helper.ivAlbumDownloadStatus.setImageResource(R.drawable.document_icon_download_1);
                break;
            case 2:
                helper.tvAlbumStatus.setText("下载中");
                helper.tvAlbumStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff9a16_assist_2));
                helper.ivAlbumDownloadStatus.setImageResource(R.drawable.document_icon_download_1);
                break;
            case 4:
                helper.tvAlbumStatus.setText("下载失败");
                helper.tvAlbumStatus.setTextColor(mContext.getResources().getColor(R.color.color_f43636_prettify));
                helper.ivAlbumDownloadStatus.setImageResource(R.drawable.document_icon_fail_1);
                break;
            case 5:
                helper.tvAlbumStatus.setText("下载暂停");
                helper.tvAlbumStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff9a16_assist_2));
                helper.ivAlbumDownloadStatus.setImageResource(R.drawable.document_icon_pause_1);
                break;
            default:
                helper.tvAlbumStatus.setText("下载中");
                helper.tvAlbumStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff9a16_assist_2));
                helper.ivAlbumDownloadStatus.setImageResource(R.drawable.document_icon_download_1);
                break;
        }
        new BztImageLoader.Builder(mContext).placeHolder(R.drawable.img_video_cover_default).error(R.drawable.img_video_cover_default).into(helper.ivCover).build().load(item.getCover());
        // Returning true consumes the long press, so the click listener below does not also fire
        // when the finger lifts.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In edit mode the long press opens nothing but is still consumed.
                if (!isEdit) {
                    new MaterialDialog.Builder(mContext)
                            .title("是否删除此专题？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    RealmDaoUtils.getInstance().deleteDownloadingAlbum(item);
                                    // The list is replaced with a fresh query instead of removing
                                    // the item, and selectedList is left as it was.
                                    mData = RealmDaoUtils.getInstance().getDownloadingAlbumList();
                                    notifyDataSetChanged();
                                    EventBus.getDefault().post(new LiveDocChangeBus(1));
                                }
                            })
                            .show();
                }
                return true;
            }
        });
        helper.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Every row's checkbox follows whether its album is in selectedList, and outside edit mode
        // it is always forced off.
        helper.cbSelect.setChecked(selectedList.contains(item));
        if (!isEdit) {
            helper.cbSelect.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // The checkbox still shows the old state here, so it decides whether to remove
                    // or add. The list changes first, the fragment is updated, and then the box is
                    // flipped.
                    if (helper.cbSelect.isChecked()) {
                        selectedList.remove(item);
                    } else {
                        selectedList.add(item);
                    }
                    isSelectedAll();
                    helper.cbSelect.setChecked(!helper.cbSelect.isChecked());
                } else {
                    // Outside edit mode a tap opens the downloading screen for this album's live
                    // code.
                    LiveDocDownloadingActivity.start(mContext, item.getLiveCode());
                }
            }
        });
    }

    public List<LiveAlbumRealmEntity> getSelectedList() {
        return selectedList;
    }

    /**
     * Reports true only when at least one album is selected and the count reaches the list size,
     * e.g. 3 of 3 gives true, while 2 of 3 or 0 of 0 give false.
     */
    private void isSelectedAll() {
        if (selectedList.size() >= mData.size() && selectedList.size() != 0) {
            fragment.isSelectedAll(true);
        } else {
            fragment.isSelectedAll(false);
        }
    }

    /**
     * Leaving edit mode drops the whole selection, so rows bound later start unchecked.
     */
    public void edit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!this.isEdit) {
            isAllCheckBoxSelected = false;
            selectedList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Selecting all replaces the selection with every item in mData, and clearing empties it. The
     * fragment is not notified here, unlike in a row tap.
     */
    public void selectAll(boolean isSelectedAllCheckBox) {
        this.isAllCheckBoxSelected = isSelectedAllCheckBox;
        if (this.isAllCheckBoxSelected) {
            selectedList.clear();
            selectedList.addAll(mData);
        } else {
            selectedList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Row holder whose fields ButterKnife fills from the row view when the holder is constructed.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.style.Base_Animation_AppCompat_DropDownUp)
        AppCompatCheckBox cbSelect;//选择框
        @BindView(R.id.iv_cover)
        ImageView ivCover;//封面
        @BindView(R.id.tv_live_title)
        TextView tvLiveTitle;//专题标题
        @BindView(R.id.tv_subject)
        TextView tvSubject;//标签
        @BindView(R.id.iv_album_download_status)
        ImageView ivAlbumDownloadStatus;//下载状态
        @BindView(R.id.tv_album_status)
        TextView tvAlbumStatus;//下载状态文字
        @BindView(R.id.tv_album_size)
        TextView tvAlbumSize;//文件大小

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
