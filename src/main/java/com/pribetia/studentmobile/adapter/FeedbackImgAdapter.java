/*
 * Shows feedback image thumbnails in a RecyclerView, with each entity's type choosing what its
 * cell shows. Type 0 is the add-image tile with the delete icon hidden. Type 1 is an uploaded
 * image, loaded from the base upload server URL plus the entity's image path, with the delete icon
 * shown. Clicks on either image are forwarded with the clicked view and adapter position through
 * OnItemClickListener, so the caller tells add, preview and delete apart by view and getItemData.
 * removeItem, setList and addList change the list and notify the RecyclerView.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.FeedbackImgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 反馈图片列表adapter
 */

public class FeedbackImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<FeedbackImgEntity> mList;
    private OnItemClickListener mOnItemClickListener;


    /**
     * Receives the tapped ImageView, either the thumbnail or the delete icon, and the row's
     * current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FeedbackImgAdapter(Context context, ArrayList<FeedbackImgEntity> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_img, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view, mOnItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Types other than 0 and 1 leave a recycled cell's previous image and delete-icon
        // visibility unchanged.
        switch (mList.get(position).getType()) {
            case 0:
                Glide.with(mContext).load(R.drawable.icon_img_add).into(itemHolder.ivFeedback);
                itemHolder.ivDelete.setVisibility(View.GONE);
                break;
            case 1:
                // The stored image path is relative; it is appended directly to the base upload
                // server URL with no separator added.
                new BztImageLoader.Builder(mContext)
                        .placeHolder(R.drawable.icon_img_breakdown)//占位图
                        .error(R.drawable.icon_img_breakdown)
                        .into(itemHolder.ivFeedback)
                        .build()
                        .load(ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + mList.get(position).getImgUrl());
                itemHolder.ivDelete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only the removed position is notified, so later rows keep their bound views. Because clicks
     * read getAdapterPosition at tap time, those rows still report their shifted indices
     * correctly.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds the caller's list by reference; removeItem and addList later change that same object.
     */
    public void setList(ArrayList<FeedbackImgEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<FeedbackImgEntity> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public FeedbackImgEntity getItemData(int position) {
        return mList.get(position);
    }

    /**
     * Static, so a holder keeps no reference to the adapter and gets its listener through the
     * constructor.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener listener;
        private ImageView ivFeedback;
        private ImageView ivDelete;

        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ivFeedback = (ImageView) itemView.findViewById(R.id.iv_feedback);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            this.listener = listener;
            ivFeedback.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while a change
                // is pending, and that value is passed on unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
