/*
 * Adapter for the subject list in the study-situation filter popup. Each row shows a subject name,
 * and the first row is drawn selected whenever it is bound. A row click passes the subject's name,
 * code, position and teaching class code to IStudySituationView.selectGrade. The adapter's own
 * selectGrade(int) moves the highlight by editing child views of the LinearLayout given through
 * setCourseList, without rebinding. lastSelectedPosition is shared by getView and selectGrade.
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
import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;
import com.pribetia.studentmobile.view.interface4view.IStudySituationView;

import java.util.List;

/**
 * @Description: 学习情况-筛选-科目pop
 */
public class CourseFilterAdapter extends BaseAdapter {

    private List<SubjectListEntity.Data> list;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * selectGrade finds rows by index in this layout, so it must be set first, and its child at
     * index i must be the row for list position i.
     */
    private LinearLayout llCourse;

    /**
     * Reset to 0 whenever row 0 is bound, and updated by selectGrade.
     */
    private int lastSelectedPosition;

    private IStudySituationView iStudySituationView;

    public CourseFilterAdapter(List<SubjectListEntity.Data> list, Context context, IStudySituationView iStudySituationView) {
        this.list = list;
        this.context = context;
        this.iStudySituationView = iStudySituationView;
        mInflater = LayoutInflater.from(context);
    }


    public void setCourseList(LinearLayout llCourse) {
        this.llCourse = llCourse;
    }

    /**
     * Accepts a raw List, so elements are not checked to be SubjectListEntity.Data until a row is
     * bound.
     */
    public void onDataChanged(List list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {

        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final SubjectListEntity.Data data = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_grade_pop, null);
            holder.tvCourse = convertView.findViewById(R.id.tv_grade_pop);
            holder.ivSelect = convertView.findViewById(R.id.iv_pop_check);
            holder.llCourse = convertView.findViewById(R.id.ll_grade_pop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCourse.setText(data.getSubjectName());
        // Grey text and a hidden check are restored on each bind so a recycled row drops its
        // highlight. Only position 0 is drawn selected here.
        holder.tvCourse.setTextColor(Color.parseColor("#333333"));
        holder.ivSelect.setVisibility(View.GONE);
        if (position == 0) {
            holder.tvCourse.setTextColor(Color.parseColor("#13bd14"));
            holder.ivSelect.setVisibility(View.VISIBLE);
            lastSelectedPosition = position;
        }
        holder.llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time together with the subject fields.
                iStudySituationView.selectGrade(data.getSubjectName(), data.getSubjectCode(), position, data.getTeachingClassCode());
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvCourse;
        ImageView ivSelect;
        LinearLayout llCourse;
    }

    public void selectGrade(int position) {
        // Clears the previous row and then highlights the new one. For example, moving from 0 to 2
        // turns row 0 grey with its check hidden, turns row 2 green with its check shown, and sets
        // lastSelectedPosition to 2. Both indexes must exist as children of llCourse.
        View lastChild = llCourse.getChildAt(lastSelectedPosition);
        TextView lastTextView = lastChild.findViewById(R.id.tv_grade_pop);
        ImageView lastImageView = lastChild.findViewById(R.id.iv_pop_check);
        lastTextView.setTextColor(Color.parseColor("#333333"));
        lastImageView.setVisibility(View.GONE);
        View child = llCourse.getChildAt(position);
        TextView textView = child.findViewById(R.id.tv_grade_pop);
        ImageView imageView = child.findViewById(R.id.iv_pop_check);
        textView.setTextColor(Color.parseColor("#13bd14"));
        imageView.setVisibility(View.VISIBLE);
        lastSelectedPosition = position;
    }
}
