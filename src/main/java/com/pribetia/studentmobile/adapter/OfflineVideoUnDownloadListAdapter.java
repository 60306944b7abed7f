/*
 * Lists offline videos with their download progress and state, and turns a row click into a
 * download control. Each row's state comes from the entity's downType code, 0 through 5, which
 * both the label switch and the click switch read. Clicks act on that state by setting downType or
 * by calling OfflineVideoDownloadUtils, consulting the application-wide download lookup for a
 * running download. As in the downloaded list, a selection mode driven by showCheckBox and
 * selectAllOrNot keeps chosen entities in map keyed by resource code. It reports counts to
 * IOfflineVideoUnDownloadView, and delete passes the chosen entities to deleteOfflineVideo.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.common.OfflineVideoDownlad.OfflineVideoDownloadUtils;
import com.pribetia.studentmobile.view.interface4view.IOfflineVideoUnDownloadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineVideoUnDownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OfflineVideoDaoEntity> list;

    private IOfflineVideoUnDownloadView iOfflineVideoUnDownloadView;

    private boolean checkBoxShowAction = false;
    private boolean checkBoxHideAction = false;
    private boolean isAllCheckBoxSelected = false;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Selected entities keyed by resource code. Bind reads it for each checkbox, and getMap hands
     * out this same object.
     */
    private Map<String, OfflineVideoDaoEntity> map;

    public OfflineVideoUnDownloadListAdapter(Context context, ArrayList<OfflineVideoDaoEntity> list, IOfflineVideoUnDownloadView iOfflineVideoUnDownloadView) {
        this.context = context;
        this.list = list;
        this.iOfflineVideoUnDownloadView = iOfflineVideoUnDownloadView;
        this.map = new HashMap<>();
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(250);

        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_offline_video, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final OfflineVideoDaoEntity entity = list.get(position);
        itemViewHolder.tvName.setText(entity.getResName());

        // Glide shows the default cover while loading and also when the cover fails to load.
        Glide.with(context).load(entity.getCoverImg()).placeholder(R.drawable.img_video_cover_default).error(R.drawable.img_video_cover_default).into(itemViewHolder.ivCover);


        // Shows downloaded over total, with each value formatted by convertFileSize.
        itemViewHolder.tvVideoSize.setText(OfflineVideoDownloadUtils.convertFileSize(entity.getCurrentLong()) + "/" + OfflineVideoDownloadUtils.convertFileSize(entity.getTotalLong()));


        // The bar uses the entity's own length values as its scale. With a total of 20,000,000 and
        // a current value of 5,000,000, it sits at one quarter.
        itemViewHolder.progressBar.setMax((int) entity.getTotalLong());
        itemViewHolder.progressBar.setProgress((int) entity.getCurrentLong());




        // On bind the checked state comes from map, which holds both per-item and select-all
        // choices.
        if (map.containsKey(entity.getResCode())) {
            itemViewHolder.mCheckBox.setChecked(true);
        } else {
            itemViewHolder.mCheckBox.setChecked(false);
        }

        // With neither flag set, as before the first showCheckBox call, the visibility from the
        // layout or the recycled row is kept.
        if (checkBoxShowAction) {
            itemViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        }
        if (checkBoxHideAction) {
            itemViewHolder.mCheckBox.setVisibility(View.GONE);
        }
        // Labels the six known states: 0 waiting, 1 starting, 2 caching, 3 succeeded, 4 failed and
        // 5 paused.
        switch (entity.getDownType()) {
            case 0:
                itemViewHolder.tvVideoState.setText("等待中");
                break;
            case 1:
                itemViewHolder.tvVideoState.setText("启动中");
                break;
            case 2:
                itemViewHolder.tvVideoState.setText("缓存中");
                break;
            case 3:
                itemViewHolder.tvVideoState.setText("下载成功");
                break;
            case 4:
                itemViewHolder.tvVideoState.setText("下载失败");
                break;
            case 5:
                itemViewHolder.tvVideoState.setText("下载暂停");
                break;
            default:
                break;
        }
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBoxShowAction) {
                    if (itemViewHolder.mCheckBox.isChecked()) {
                        itemViewHolder.mCheckBox.setChecked(false);
                        map.remove(entity.getResCode());
                    } else {
                        itemViewHolder.mCheckBox.setChecked(true);
                        map.put(entity.getResCode(), entity);
                    }
                    // Select-all is decided by count alone. When map holds as many entries as the
                    // list, for example 3 of 3, the view is told that all rows are selected.
                    if (map.size() == list.size()) {
                        iOfflineVideoUnDownloadView.isSelectAll(true);
                    } else {
                        iOfflineVideoUnDownloadView.isSelectAll(false);
                    }
                    iOfflineVideoUnDownloadView.updateSelectedDeleteNum(map.size());
                } else {
                    //只有条目可点击时才处理点击
                    if (entity.getIsItemClickAble()) {
                        // A waiting row is paused and saved, and starting or succeeded rows ignore
                        // the click. A downloading row toggles, a failed one restarts, and a
                        // paused one resumes or goes back to waiting. No notify call is made here,
                        // so the label changes only when the adapter is next refreshed through
                        // setItem, setList or another notify.
                        switch (entity.getDownType()) {
                            case 0:
                                //等待中的条目改为暂停
                                entity.setDownType(5);
                                OfflineVideoDownloadUtils.updateDb(entity);
                                break;
                            case 1:
                                break;
                            case 2:
                                // The application-level lookup by resource code decides the
                                // toggle. With no entry there the download starts, and with an
                                // existing entry it stops.
                                if (LoginUserMsgApplication.getOfflineVideoMap(entity.getResCode()) == null) {
                                    OfflineVideoDownloadUtils.startDownload(entity);
                                } else {
                                    OfflineVideoDownloadUtils.stopDownload(entity);
                                }
                                break;
                            case 3:
                                break;
                            case 4:
                                // A failed download is restarted through startDownload, with no
                                // further check.
                                OfflineVideoDownloadUtils.startDownload(entity);
                                break;
                            case 5:
                                //尚未下载任何数据时改回等待中，否则继续下载
                                if (entity.getCurrentLong() == 0) {
                                    entity.setDownType(0);
                                    OfflineVideoDownloadUtils.updateDb(entity);
                                } else {
                                    OfflineVideoDownloadUtils.startDownload(entity);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the backing list and redraws every row. map is left alone, so selections whose
     * codes are still listed stay checked.
     */
    public void setList(List<OfflineVideoDaoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Takes the new list but redraws only the row at position.
     */
    public void setItem(List<OfflineVideoDaoEntity> list, int position) {
        this.list = list;
        notifyItemChanged(position);
    }

    /**
     * Appends into the list object currently held, which is the one passed to the constructor or
     * to setList.
     */
    public void addList(ArrayList<OfflineVideoDaoEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 根据传入的position获取当前的item对象
     */
    public OfflineVideoDaoEntity getItemData(int position) {
        return list.get(position);
    }


    /**
     * Leaving selection mode clears map and redraws, so reopening it starts with nothing checked.
     */
    public void showCheckBox(boolean b) {
        if (b) {
            checkBoxShowAction = true;
            checkBoxHideAction = false;
        } else {
            checkBoxShowAction = false;
            checkBoxHideAction = true;
            map.clear();
            selectAllOrNot(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Selecting all fills map with every current row by resource code, and deselecting clears it.
     * Checkboxes follow on each row's next bind.
     */
    public void selectAllOrNot(boolean b) {
        isAllCheckBoxSelected = b;
        notifyDataSetChanged();
        if (b) {
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getResCode(), list.get(i));
            }
        } else {
            map.clear();
        }
    }


    /**
     * Hands each selected entity to deleteOfflineVideo and redraws. list and map themselves are
     * left unchanged here.
     */
    public void delete() {
        for (OfflineVideoDaoEntity value : map.values()) {
            OfflineVideoDownloadUtils.deleteOfflineVideo(value);
        }
        notifyDataSetChanged();
    }

    public Map<String, OfflineVideoDaoEntity> getMap() {
        return map;
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvVideoState;
        private TextView tvVideoSize;
        private ProgressBar progressBar;
        private AppCompatCheckBox mCheckBox;
        private ImageView ivCover;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName =  itemView.findViewById(R.id.tv_title);
            tvVideoState =  itemView.findViewById(R.id.tv_video_state);
            progressBar =  itemView.findViewById(R.id.pb_progress);
            tvVideoSize =  itemView.findViewById(R.id.tv_video_size);
            mCheckBox =  itemView.findViewById(R.id.checkbox);
            ivCover = itemView.findViewById(R.id.iv_shipin_fm);

        }

    }
}
