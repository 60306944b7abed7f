/*
 * Shows related resources as rows with a cover, title, make time and capped view and reference
 * counts. The title is colored by whether the item can be downloaded. A tap on a downloadable row
 * asks IVideoDownloadDefinitionView to download it at its position, and a tap on any other row
 * makes the view show a toast. A payload bind path lets the view recolor one row's title without
 * rebinding the rest of the row.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.RelevantResEntity;
import com.pribetia.studentmobile.view.interface4view.IVideoDownloadDefinitionView;

import java.util.List;

public class VideoDownloadRelevantResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RelevantResEntity> list;
    private IVideoDownloadDefinitionView iVideoDownloadDefinitionView;

    public static final String DOWNLOAD = "download";

    public VideoDownloadRelevantResAdapter(Context context, List<RelevantResEntity> list, IVideoDownloadDefinitionView iVideoDownloadDefinitionView) {
        this.context = context;
        this.list = list;
        this.iVideoDownloadDefinitionView = iVideoDownloadDefinitionView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_offline_relevant_res, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind. A non-empty one, as delivered by
        // notifyItemChanged with a payload, only updates the title color.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            try {
                // The first payload must be a String, and the value itself is never read. Anything
                // else throws ClassCastException, which the catch prints, and the row is left as
                // it was.
                String s = (String) payloads.get(0);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                //不可下载时更新标题颜色
                RelevantResEntity entity = list.get(position);
                // This path only ever sets green, for rows that cannot be downloaded. Turning a
                // title back to black needs a full bind.
                if (!entity.isDownloadAble()) {
                    itemViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.col_green));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        RelevantResEntity entity = list.get(position);
        itemViewHolder.tvTitle.setText(entity.getResName());
        itemViewHolder.tvSubmitTime.setText(entity.getMakeTime());

        try {
            // Counts above 999 are capped, so 1000 shows as 999+ while 999 shows as 999.
            if (entity.getBrowseCount() > 999) {

                itemViewHolder.tvWatchCount.setText("999+");
            } else {
                itemViewHolder.tvWatchCount.setText("" + entity.getBrowseCount());
            }
            if (entity.getReferCount() > 999) {

                itemViewHolder.tvQuoteCount.setText("999+");
            } else {
                itemViewHolder.tvQuoteCount.setText("" + entity.getReferCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches set a color, so a recycled row never keeps the previous item's title
        // color.
        if (entity.isDownloadAble()) {
            itemViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.col_text_black));
        } else {
            itemViewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.col_green));
        }
        Glide.with(context).load(entity.getImgSrc()).placeholder(R.drawable.img_video_cover_default).error(R.drawable.img_video_cover_default).into(itemViewHolder.ivCover);

        // The listener captures this bind's entity and position, so the view receives the position
        // the row had when it was last bound.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.isDownloadAble()) {
                    iVideoDownloadDefinitionView.downloadRelevantVideo(entity, position);
                } else {
                    iVideoDownloadDefinitionView.showToast();
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the data and redraws every row through the full bind path.
     */
    public void setList(List<RelevantResEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Row view holder, filled once per inflated layout.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvWatchCount;
        private TextView tvQuoteCount;
        private TextView tvSubmitTime;
        private ImageView ivCover;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvWatchCount = itemView.findViewById(R.id.tv_watch_count);
            tvQuoteCount = itemView.findViewById(R.id.tv_quote_count);
            tvSubmitTime = itemView.findViewById(R.id.tv_submit_time);
            ivCover = itemView.findViewById(R.id.iv_video);
        }
    }

}
