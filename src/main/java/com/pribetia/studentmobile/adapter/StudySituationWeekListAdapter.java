/*
 * Binds a list of weekly homework statistics to rows, and each row shows a week label and a rating
 * bar driven by the correct-exercise rate. The list is held by reference and is replaced as a
 * whole through setList, which triggers a full refresh. Each bind reads the item at its position,
 * so the list must not be null.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;

import java.util.ArrayList;

public class StudySituationWeekListAdapter extends RecyclerView.Adapter<StudySituationWeekListAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<HomeworkPreferenceEntity.Data> list;

    public StudySituationWeekListAdapter(Context context, ArrayList<HomeworkPreferenceEntity.Data> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_situation_week_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        HomeworkPreferenceEntity.Data data = list.get(position);
        // The max is set to 100 so that progress reads as a percentage of the scaled rate below.
        holder.rating.setMax(100);
        // The week number sits inside the fixed label text, e.g. week 3 gives 第3周.
        holder.tvWeek.setText("第" + data.getWeekNum() + "周");
        float exerciseCorrectRate = data.getExerciseCorrectRate();
        // The cast truncates rather than rounds, e.g. 0.856f * 100 = 85.6 becomes 85, while a rate
        // of 1.0 fills the bar at 100.
        int progress = (int) (exerciseCorrectRate * 100);
        holder.rating.setProgress(progress);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWeek;
        public RatingBar rating;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            rating = (RatingBar) itemView.findViewById(R.id.rating);
        }
    }

    /**
     * The caller's list is stored as is, not copied, so later reads and getItemCount see that same
     * list.
     */
    public void setList(ArrayList<HomeworkPreferenceEntity.Data> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
