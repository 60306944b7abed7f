/*
 * Lists downloaded offline videos and lets the user either play a file or, in selection mode, pick
 * rows to delete. The host view switches modes through showCheckBox and selectAllOrNot. Both read
 * and write map, which holds the selected entities keyed by resource code and alone decides each
 * row's checked state on bind. Row clicks in selection mode update map and report back through the
 * IOfflineVideoHaveDownloadView callbacks. delete then hands every entity left in map to
 * OfflineVideoDownloadUtils.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.common.OfflineVideoDownlad.OfflineVideoDownloadUtils;
import com.pribetia.studentmobile.view.interface4view.IOfflineVideoHaveDownloadView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineVideoHaveDownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OfflineVideoDaoEntity> list;

    private IOfflineVideoHaveDownloadView iOfflineVideoHaveDownloadView;

    private boolean checkBoxShowAction = false;
    private boolean checkBoxHideAction = false;
    private boolean isAllCheckBoxSelected = false;

    /**
     * Selected entities are keyed by getResCode(), so entries sharing a code count once and show
     * as checked together. getMap exposes this same object, so callers see later changes.
     */
    private Map<String, OfflineVideoDaoEntity> map;

    public OfflineVideoHaveDownloadListAdapter(Context context, ArrayList<OfflineVideoDaoEntity> list, IOfflineVideoHaveDownloadView iOfflineVideoHaveDownloadView) {
        this.context = context;
        this.list = list;
        this.map = new HashMap<>();
        this.iOfflineVideoHaveDownloadView = iOfflineVideoHaveDownloadView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_offline_video_have_download, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final OfflineVideoDaoEntity entity = list.get(position);
        itemViewHolder.tvName.setText(entity.getResName());

        Glide.with(context).load(entity.getCoverImg()).into((itemViewHolder.ivCover));

        itemViewHolder.tvVideoSize.setText(OfflineVideoDownloadUtils.convertFileSize(entity.getTotalLong()));

        // The source label is blanked on every bind, so a recycled row never keeps old text here.
        itemViewHolder.tvVideoFrom.setText("");

        // On bind the checked state comes from map, which holds both select-all and per-item
        // choices made by clicking.
        if (map.containsKey(entity.getResCode())) {
            itemViewHolder.mCheckBox.setChecked(true);
        } else {
            itemViewHolder.mCheckBox.setChecked(false);
        }

        // When neither flag is set, as before the first showCheckBox call, visibility stays as the
        // layout or the recycled row had it.
        if (checkBoxShowAction) {
            itemViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        }
        if (checkBoxHideAction) {
            itemViewHolder.mCheckBox.setVisibility(View.GONE);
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


                    // Select-all is decided by count. With 4 rows, checking the fourth brings map
                    // to size 4 and reports true. Unchecking one drops it to 3, which reports
                    // false and a delete count of 3.
                    if (map.size() == list.size()) {
                        iOfflineVideoHaveDownloadView.isSelectAll(true);
                    } else {
                        iOfflineVideoHaveDownloadView.isSelectAll(false);
                    }
                    iOfflineVideoHaveDownloadView.updateSelectedDeleteNum(map.size());
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Log.e("视频地址", "onClick: " + entity.getFileDir());
                        Uri uri = Uri.fromFile(new File(entity.getFileDir()));
                        intent.setDataAndType(uri, "video/*");

                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();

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
     * Replaces the backing list and redraws every row. map is kept, so selections whose codes are
     * still listed stay checked.
     */
    public void setList(List<OfflineVideoDaoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Takes the given list as the new backing list but redraws only the row at position.
     */
    public void setItem(List<OfflineVideoDaoEntity> list, int position) {
        this.list = list;
        notifyItemChanged(position);
    }

    /**
     * Appends into the list object the adapter already holds, which is the one passed to the
     * constructor or to setList.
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
     * Leaving selection mode clears map, directly and through selectAllOrNot(false), so reopening
     * it starts with nothing checked.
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
     * Selecting all puts every current row into map by resource code, and deselecting empties it.
     * Rows read map on their next bind.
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

    public Map<String, OfflineVideoDaoEntity> getMap() {
        return map;
    }

    /**
     * Replaces the selection map that bind, clicks and delete all use.
     */
    public void setMap(Map<String, OfflineVideoDaoEntity> map) {
        this.map = map;
    }

    /**
     * Passes each selected entity to deleteOfflineVideo and then redraws. Neither list nor map is
     * changed here.
     */
    public void delete() {
        for (OfflineVideoDaoEntity value : map.values()) {
            OfflineVideoDownloadUtils.deleteOfflineVideo(value);

        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvVideoFrom;
        private TextView tvVideoSize;
        private AppCompatCheckBox mCheckBox;
        private ImageView ivCover;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName =  itemView.findViewById(R.id.tv_title);
            tvVideoFrom = itemView.findViewById(R.id.tv_video_from);
            tvVideoSize =  itemView.findViewById(R.id.tv_video_size);
            mCheckBox =  itemView.findViewById(R.id.checkbox);
            ivCover = itemView.findViewById(R.id.iv_shipin_fm);
        }
    }


}
