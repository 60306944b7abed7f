/*
 * RecyclerView adapter for message rows. A null entry is drawn as a footer row. addFoot appends
 * that null and removeFoot takes the last entry off, so the list itself carries the load-more
 * state. Rows other than the footer show a title, content, time and a round avatar, and they share
 * one click listener.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.utils.BztImageLoader;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.MessageListEntity;
import com.pribetia.studentmobile.common.GlideCircleTransform;
import com.pribetia.studentmobile.common.LoadPictureUtils;

import java.util.ArrayList;

/**
 * 老师/同学消息列表。列表末尾的 null 项显示为加载更多的底部。
 */
public class MessageListAdapter extends RecyclerView.Adapter {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    private ArrayList<MessageListEntity.Data> list;
    private View.OnClickListener listener;

    public MessageListAdapter(Context context, ArrayList<MessageListEntity.Data> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        public ItemViewHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_msg_head);
            tvTitle = (TextView) view.findViewById(R.id.tv_msg_title);
            tvContent = (TextView) view.findViewById(R.id.tv_msg_content);
            tvTime = (TextView) view.findViewById(R.id.tv_msg_time);
            // The listener is attached once, when the holder is created. It receives only the
            // row's view, not the item.
            view.setOnClickListener(listener);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped: the footer layout has nothing to bind.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            MessageListEntity.Data data = list.get(position);
            itemViewHolder.tvTitle.setText(data.getTitle());
            itemViewHolder.tvContent.setText(data.getContent());
            itemViewHolder.tvTime.setText(data.getCreateTime());
            // The avatar is cropped to a circle. The default head icon shows while it loads and if
            // it fails.
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.icon_original_head)
                    .error(R.drawable.icon_original_head)
                    .transform(new GlideCircleTransform(context))
                    .into(itemViewHolder.ivHead)
                    .build()
                    .load(LoadPictureUtils.loadPicture(data.getAvatarsImg()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer. Every other entry is a normal message row.
        return list.get(position) != null ? TYPE_NORMAL : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list itself. addList, addFoot and removeFoot then change that same list,
     * which is also the caller's.
     */
    public void setList(ArrayList<MessageListEntity.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends after whatever is last. If the footer null is still there, new items land after it,
     * so call removeFoot first.
     */
    public void addList(ArrayList<MessageListEntity.Data> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot() {
        // For example, with 10 messages the null goes to index 9 and notifyItemInserted(9)
        // animates it in.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    public void removeFoot() {
        // Removes the last entry whether or not it is the footer, and throws
        // IndexOutOfBoundsException on an empty list. With 11 entries it removes index 10, and the
        // new size, 10, is the old index passed to notifyItemRemoved.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * Returns null for the footer position.
     */
    public MessageListEntity.Data getItemData(int position) {
        return list.get(position);
    }
}
