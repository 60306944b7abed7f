/*
 * RecyclerView adapter for a raw ArrayList that may hold CourseEntity or HomeWorkEntity items.
 * onBindViewHolder picks the text fields by the class of each item. The type string is only stored
 * here for callers to read back. One shared click listener is set on every card.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.common.DateUtils;

import java.util.ArrayList;

/**
 * The home page's horizontal row of cards: current courses (type "course") or current homework
 * (type "homework"). A tap goes to the listener given at construction.
 */
public class IndexRecyclerAdapter extends RecyclerView.Adapter<IndexRecyclerAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList list;
    private View.OnClickListener listener;
    /**
     * Only stored and returned. Binding never reads it and relies on instanceof instead.
     */
    private String type = "";

    public IndexRecyclerAdapter(Context context, ArrayList list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Stores the list without copying it and redraws every card.
     */
    public void setList(ArrayList list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The item at position; the second argument only fixes the type it is returned as.
     */
    @SuppressWarnings("unchecked")
    public <T> T getItemData(int position, T t) {
        // Unchecked cast. The wrong T, for example getItemData(0, new CourseEntity()) on a
        // homework item, fails with ClassCastException where the caller uses the result. t itself
        // is never read, so null works.
        return (T) list.get(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_recycler, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = list.get(position);
        // An item of any other class leaves the three texts as the recycled card had them.
        if (item instanceof CourseEntity) {
            CourseEntity course = (CourseEntity) item;
            holder.tvSubject.setText(course.getSubjectName());
            holder.tvName.setText(course.getLessonName());
            // A null end time shows "未指定" instead of a formatted time.
            holder.tvTime.setText(course.getStudyTimeEnd() != null ? DateUtils.getTimeText(course.getStudyTimeEnd()) : "未指定");
        } else if (item instanceof HomeWorkEntity) {
            HomeWorkEntity homework = (HomeWorkEntity) item;
            holder.tvSubject.setText(homework.getSubjectName());
            holder.tvName.setText(homework.getHomeworkName());
            holder.tvTime.setText(homework.getDeadline() != null ? DateUtils.getTimeText(homework.getDeadline()) : "未指定");
        }
        // Every card gets the same listener, which receives only the clicked view, so it must work
        // out the position from that view.
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubject;
        TextView tvName;
        TextView tvTime;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_index_item_subject);
            tvName = (TextView) itemView.findViewById(R.id.tv_index_item_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_index_item_time);
        }
    }
}
