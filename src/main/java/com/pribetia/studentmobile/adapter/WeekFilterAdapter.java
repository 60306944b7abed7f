/*
 * Backs a week filter list in which each row shows a label string and row 0 starts highlighted.
 * Tapping a row reads the matching entry's correct rate from a separately supplied entity and
 * reports it, with the position, to the view callback. Moving the highlight is done by selectGrade
 * on the children of a LinearLayout passed through setWeekList, not on recycled rows, and it
 * shares lastSelectedPosition with getView. The entity must be set before any tap, and its data
 * must be in the same order as the labels.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.view.interface4view.IStudySituationView;

import java.util.ArrayList;

public class WeekFilterAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to String, so every element must be a String.
     */
    private ArrayList list;
    private Context context;
    private LayoutInflater mInflater;
    private LinearLayout llCourse;
    /**
     * Index of the highlighted row, reset to 0 whenever getView binds row 0 and moved by
     * selectGrade.
     */
    private int lastSelectedPosition;
    private HomeworkPreferenceEntity entity;
    private IStudySituationView iStudySituationView;

    public WeekFilterAdapter(ArrayList list, Context context,IStudySituationView iStudySituationView) {
        this.list = list;
        this.context = context;
        this.iStudySituationView = iStudySituationView;
        mInflater = LayoutInflater.from(context);
    }

    public void setWeekList(LinearLayout llCourse) {
        this.llCourse = llCourse;
    }

    public void setList(ArrayList list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void onDataChanged(ArrayList list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setEntity(HomeworkPreferenceEntity entity) {
        this.entity = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so rows are told apart by position alone.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String grade = (String) list.get(position);
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_grade_pop,null);
            holder.tvCourse = (TextView) convertView.findViewById(R.id.tv_grade_pop);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_pop_check);
            holder.llCourse = (LinearLayout) convertView.findViewById(R.id.ll_grade_pop);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCourse.setText(grade);
        // Colour and check icon are reset on each bind because convertView may come from a row
        // that was drawn highlighted.
        holder.tvCourse.setTextColor(Color.parseColor("#333333"));
        holder.ivSelect.setVisibility(View.GONE);
        // Binding row 0 always draws it as selected and sets lastSelectedPosition back to 0, even
        // after selectGrade chose another row.
        if (position == 0){
            holder.tvCourse.setTextColor(Color.parseColor("#13bd14"));
            holder.ivSelect.setVisibility(View.VISIBLE);
            lastSelectedPosition = position;
        }
        holder.llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same index as the label list, so entity must be set and its data list
                // at least as long as the label list when a row is tapped.
                HomeworkPreferenceEntity.Data data = entity.getData().get(position);
                float exerciseCorrectRate = data.getExerciseCorrectRate();
                iStudySituationView.selectWeek(exerciseCorrectRate,position);
            }
        });
        return convertView;

    }

    /**
     * Caches the three view lookups of one row and is stored as that row's tag for reuse.
     */
    class ViewHolder {
        TextView tvCourse;
        ImageView ivSelect;
        LinearLayout llCourse;
    }

    /**
     * Moves the highlight within llCourse, whose children must be in the same order as the list.
     * The old row is cleared first using the stored field. The
     * new row is marked next, and the field is updated last. Passing the current index leaves that
     * row highlighted.
     */
    public void selectGrade(int position) {
        // Both lastSelectedPosition and position must be within llCourse's child count, because
        // getChildAt gives null outside that range.
        View childAt = llCourse.getChildAt(this.lastSelectedPosition);
        TextView tv = (TextView) childAt.findViewById(R.id.tv_grade_pop);
        ImageView check = (ImageView) childAt.findViewById(R.id.iv_pop_check);
        tv.setTextColor(Color.parseColor("#333333"));
        check.setVisibility(View.GONE);

        View childAt1 = llCourse.getChildAt(position);
        TextView currentTv = (TextView) childAt1.findViewById(R.id.tv_grade_pop);
        ImageView currentCheck = (ImageView) childAt1.findViewById(R.id.iv_pop_check);
        currentTv.setTextColor(Color.parseColor("#13bd14"));
        currentCheck.setVisibility(View.VISIBLE);

        this.lastSelectedPosition = position;

    }
}
