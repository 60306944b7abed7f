/*
 * Renders graded homework as RecyclerView rows, where a null entry in the backing list stands for
 * a loading footer. getItemViewType picks the footer type for a null entry, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills a row from its HomeWorkEntity. The
 * caller's list is held directly: setList swaps it, addList appends a page, and addFoot and
 * removeFoot push and pop the null footer at the end. addList appends after whatever is last, so
 * the footer has to be popped first or it ends up mid-list.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.common.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeWorkReadAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType; only TYPE_FOOTER is checked by name, so any other
     * value gets a homework row.
     */
    private static final int TYPE_Normal = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    /**
     * Held by reference: changes the caller makes to this list show up here, but the adapter only
     * learns of them through the notify calls below.
     */
    private ArrayList<HomeWorkEntity> list;
    private View.OnClickListener listener;

    public HomeWorkReadAdapter(Context context, ArrayList<HomeWorkEntity> list, View.OnClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // The footer type picks the loading layout and everything else the row layout, so this
        // stays in step with the null check in getItemViewType.
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homework_read, parent, false);
            vh = new HomeWorkReadAdapter.ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            vh = new HomeWorkReadAdapter.FooterViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's progress bar is set to indeterminate on every bind, so a recycled footer
        // keeps spinning.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position indexes the list directly, since the footer is only ever the last
            // entry.
            HomeWorkEntity item = list.get(position);
            // Picasso loads the local drawable picked by subject name into the icon view; a null
            // subject name would throw in chooseSubImg.
            Picasso.with(context).load(chooseSubImg(item.getSubjectName())).into(itemHolder.courseImg);
            itemHolder.homeWorkTopic.setText(item.getHomeworkName());

            if(item.getEvaluateFinishTime() != null){
                // The finish time is formatted by DateUtils and placed into the
                // evaluate_finish_time string resource.
                itemHolder.submitTime.setText(context.getResources().getString(R.string.evaluate_finish_time, DateUtils.getTimeText(item.getEvaluateFinishTime())));
            } else {
                // With no finish time, an empty string goes into the same resource, so the label
                // still shows without a time.
                itemHolder.submitTime.setText(context.getResources().getString(R.string.evaluate_finish_time, ""));
            }

            // The offline label is shown only when the publish mode is exactly 20, and hidden
            // otherwise so that recycled rows do not keep it.
            if (item.getPublishMode() == 20) {
                itemHolder.offlineHomework.setVisibility(View.VISIBLE);
            } else {
                itemHolder.offlineHomework.setVisibility(View.GONE);
            }

            // The bar is put on a 0 to 100 scale so the rate can be shown as a percentage.
            itemHolder.ratingBar.setMax(100);
            // The rate is scaled and then truncated, so a rate of 0.856 becomes 85.6 and then 85.
            itemHolder.ratingBar.setProgress((int) (item.getCorrectRate() * 100));

            // Every row shares one listener, so the listener has to find out from the clicked view
            // which entry it belongs to, for example through getItemData.
            itemHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer, and a real entry is a homework row.
        return list.get(position) != null ? TYPE_Normal : TYPE_FOOTER;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the held list with the new object and redraws all rows.
     */
    public void setList(ArrayList<HomeWorkEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<HomeWorkEntity> list) {
        // Adds to the held list object itself, so the caller's list grows as well.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot() {
        // A null is appended as the footer sentinel, and the insert is announced at its index:
        // with 10 rows the footer goes in at 10.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    public void removeFoot() {
        // This assumes the footer is the last entry; on an empty list remove(-1) throws. With 11
        // entries, index 10 is removed, the size becomes 10, and notifyItemRemoved(10) names that
        // same old index.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * Returns null at the footer position.
     */
    public HomeWorkEntity getItemData(int position){
        return list.get(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView courseImg;
        public TextView homeWorkTopic;
        public TextView submitTime;
        public RatingBar ratingBar;
        public TextView offlineHomework;
        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.homework_img);
            homeWorkTopic = (TextView) itemView.findViewById(R.id.homework_topic);
            submitTime = (TextView) itemView.findViewById(R.id.create_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
            offlineHomework = (TextView) itemView.findViewById(R.id.offline_homework);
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
     * Maps each subject name in the switch to its own drawable and any other name to a fallback
     * drawable; the initial value is always overwritten. Switching on a null String throws
     * NullPointerException.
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
