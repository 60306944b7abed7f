/*
 * Lists albums that have finished downloading, one row each with title, subject, stored size and
 * cover. Outside edit mode, a tap opens the album's downloaded-content screen and a long press
 * offers deletion. Confirming deletes the album through RealmDaoUtils, re-queries mData and posts
 * a LiveDocChangeBus event. In edit mode, taps toggle the album in selectedList and tell the
 * owning fragment whether all rows are selected. edit and selectAll reset or fill that selection,
 * then refresh every row.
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
import com.pribetia.livecenter.view.activity.LiveDocHaveDownloadActivity;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumHaveDownloadFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveDocAlbumHaveDownloadAdapter extends
        BaseQuickAdapter<LiveAlbumRealmEntity, LiveDocAlbumHaveDownloadAdapter.ItemViewHolder> {
    /**
     * Shared selection for edit mode, returned to callers as the same live list.
     */
    private List<LiveAlbumRealmEntity> selectedList;
    private LiveDocAlbumHaveDownloadFragment fragment;

    /**
     * Checked by the listeners at event time, so switching mode affects taps before any rebind.
     */
    private boolean isEdit;
    private boolean isAllCheckBoxSelected;

    public LiveDocAlbumHaveDownloadAdapter(@Nullable List<LiveAlbumRealmEntity> data,
                                           LiveDocAlbumHaveDownloadFragment fragment) {
        super(data);
        // The layout is set on the field because the super constructor used here takes only the
        // data.
        mLayoutResId = R.layout.live_item_live_doc_album_have_download;
        selectedList = new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    protected void convert(final ItemViewHolder helper, final LiveAlbumRealmEntity item) {
        helper.tvLiveTitle.setText(item.getAlbumName());
        helper.tvSubject.setText(item.getSubjectName());
        // Each bind reads the downloaded size for this album's live code from Realm.
        helper.tvAlbumSize.setText(LiveDocDownloadUtils.convertFileSize(RealmDaoUtils.getInstance().getLiveAlbumHaveDownloadSize(item.getLiveCode())));
        new BztImageLoader.Builder(mContext).placeHolder(R.drawable.img_video_cover_default).error(R.drawable.img_video_cover_default).into(helper.ivCover).build().load(item.getCover());
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Deletion is offered only outside edit mode.
                if (!isEdit) {
                    new MaterialDialog.Builder(mContext)
                            .title("是否删除此专题？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    RealmDaoUtils.getInstance().deleteHaveDownloadAlbum(item);
                                    // Reloads the full list from Realm after deleting, leaving
                                    // selectedList untouched.
                                    mData = RealmDaoUtils.getInstance().getHaveDownloadAlbumList();
                                    notifyDataSetChanged();
                                    EventBus.getDefault().post(new LiveDocChangeBus(1));
                                }
                            })
                            .show();
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire on release.
                return true;
            }
        });
        helper.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Checkboxes follow the selection list and are forced off outside edit mode.
        helper.cbSelect.setChecked(selectedList.contains(item));
        if (!isEdit) {
            helper.cbSelect.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // The list is updated from the box's old state before the box is flipped, and
                    // the fragment check runs between the two.
                    if (helper.cbSelect.isChecked()) {
                        selectedList.remove(item);
                    } else {
                        selectedList.add(item);
                    }
                    isSelectedAll();
                    helper.cbSelect.setChecked(!helper.cbSelect.isChecked());
                } else {
                    // A tap outside edit mode opens the downloaded screen for this live code.
                    LiveDocHaveDownloadActivity.start(mContext, item.getLiveCode());
                }
            }
        });
    }

    public List<LiveAlbumRealmEntity> getSelectedList() {
        return selectedList;
    }

    /**
     * True only for a non-empty selection at least as large as the list, e.g. 2 of 2 gives true
     * and 0 of 0 gives false.
     */
    private void isSelectedAll() {
        if (selectedList.size() >= mData.size() && selectedList.size() != 0) {
            fragment.isSelectedAll(true);
        } else {
            fragment.isSelectedAll(false);
        }
    }

    /**
     * Turning edit mode off clears the selection as well.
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
     * Fills the selection from mData or empties it, without notifying the fragment.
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
     * Holder bound by ButterKnife in its constructor, with no status views, unlike the downloading
     * list.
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
        @BindView(R.id.tv_album_size)
        TextView tvAlbumSize;//文件大小

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
