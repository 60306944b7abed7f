package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists homework waiting for evaluation. A trailing null entry stands for the loading footer.
 */
public class HomeWorkUnReadAdapter extends RecyclerView.Adapter {

    private static final int TYPE_Normal = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    private ArrayList<HomeWorkEntity> list;

    private View.OnClickListener listener;
    public HomeWorkUnReadAdapter(Context context, ArrayList<HomeWorkEntity> list, View.OnClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homework_unread, parent, false);
            vh = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            vh = new FooterViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Only non-null entries reach here, because null positions get a FooterViewHolder.
            HomeWorkEntity item = list.get(position);
            Picasso.with(context).load(chooseSubImg(item.getSubjectName())).into(itemHolder.courseImg);
            itemHolder.homeWorkTopic.setText(item.getHomeworkName());

            // The submit time is passed to the format string as it is. A null time leaves the text
            // untouched.
            if(item.getSubmitTime() != null) {
                itemHolder.submitTime.setText(context.getResources().getString(R.string.submit_time, item.getSubmitTime()));
            }

            // The same listener serves every row and gets only the clicked View.
            itemHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the footer. Every other entry is a normal row.
        return list.get(position) != null ? TYPE_Normal : TYPE_FOOTER;
    }

    public void setList(ArrayList<HomeWorkEntity> list) {
        // Keeps the caller's list itself, not a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<HomeWorkEntity> list) {
        // Appends after the last entry. Remove the footer first, or the new items land behind the
        // null.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot() {
        // With 10 items the null goes to index 10, and that position is announced.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    public void removeFoot() {
        // Assumes the last entry is the footer. After the remove, size equals the old last index.
        // An empty list throws IndexOutOfBoundsException.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    public HomeWorkEntity getItemData(int position){
        // Returns null at the footer position.
        return list.get(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView courseImg;
        public TextView  homeWorkTopic;
        public TextView  submitTime;
        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.homework_img);
            homeWorkTopic = (TextView) itemView.findViewById(R.id.homework_topic);
            submitTime = (TextView) itemView.findViewById(R.id.commit_time);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        }
    }

    /**
     * A null name throws NullPointerException from the switch. Unlisted names fall back to
     * tongyongfengmian.
     */
    private int chooseSubImg(String  name){
        int resId = R.drawable.yuwen;
        switch (name){
            case "语文":
                resId = R.drawable.yuwen;
                break;
            case "数学":
                resId = R.drawable.shuxue;
                break;
            case "英语":
                resId = R.drawable.yingyu;
                break;
            case "物理":
                resId = R.drawable.wuli;
                break;
            case "化学":
                resId = R.drawable.huaxue;
                break;
            case "生物":
                resId = R.drawable.shengwu;
                break;
            case "历史":
                resId = R.drawable.lishi;
                break;
            case "地理":
                resId = R.drawable.dili;
                break;
            case "政治":
                resId = R.drawable.zhengzhi;
                break;
            default:
                resId = R.drawable.tongyongfengmian;
        }
        return resId;
    }
}
