/*
 * Fills a term-grade picker list in which each row shows a term-grade name, and the one saved in
 * preferences is marked in green with a check icon. The saved selection is found by joining the
 * preference grade code and term code, mapping them through GradeMapUtils, and comparing the
 * result with each row's displayed text. getView records the matching row's index in
 * lastSelectedPosition. A row tap only reports to IWrongHomeworkView; the highlight moves when the
 * caller calls selectGrade, which needs setGradeList to have supplied the layout holding the rows.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.GradeInfoEntity;
import com.pribetia.studentmobile.common.GradeMapUtils;
import com.pribetia.studentmobile.common.HandleTermGradeUtils;
import com.pribetia.studentmobile.view.interface4view.IWrongHomeworkView;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;

public class GradeListAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<GradeInfoEntity> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private LinearLayout llGrade;
    /**
     * Index of the highlighted row; it stays 0 until a getView call finds the saved selection.
     */
    private int lastSelectedPosition;
    private IWrongHomeworkView iWrongHomeworkView;

    public GradeListAdapter(ArrayList<GradeInfoEntity> list, Context context,IWrongHomeworkView iWrongHomeworkView ) {
        this.list = list;
        this.context = context;
        this.iWrongHomeworkView = iWrongHomeworkView;
        mInflater = LayoutInflater.from(context);
    }

    public void setGradeList(LinearLayout llGrade) {
        this.llGrade = llGrade;
    }

    public void onDataChanged(ArrayList<GradeInfoEntity> list) {
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final GradeInfoEntity entity = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_grade_pop, null);
            holder.tvGrade = (TextView) convertView.findViewById(R.id.tv_grade_pop);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_pop_check);
            holder.llGrade = (LinearLayout) convertView.findViewById(R.id.ll_grade_pop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvGrade.setText(entity.getGradeTermName());
        // Each row is reset to the unselected look first, so a recycled row that showed the
        // selection does not keep it.
        holder.tvGrade.setTextColor(Color.parseColor("#333333"));
        holder.ivSelect.setVisibility(View.GONE);
        // The grade code and term code are concatenated into one key, and the map turns that key
        // into a display name.
        String selectedTermGrade = GradeMapUtils.getTermGradeMap(PreferencesUtils.getGradeCode(context)
                +PreferencesUtils.getTermCode(context));
        // The match is made on the shown text, so a row is marked only when the mapped name equals
        // its getGradeTermName exactly.
        if (!TextUtils.isEmpty(selectedTermGrade)&&selectedTermGrade.equals(holder.tvGrade.getText().toString())){
            holder.tvGrade.setTextColor(Color.parseColor("#13bd14"));
            holder.ivSelect.setVisibility(View.VISIBLE);
            lastSelectedPosition=position;
        }
        holder.llGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity's gradeTermCode goes through getTermGrade twice, with selectors 1 and
                // 2, and both results go to the view together with the tapped position.
                iWrongHomeworkView.selectGrade(HandleTermGradeUtils.getTermGrade(entity.getGradeTermCode(),
                        1),HandleTermGradeUtils.getTermGrade(entity.getGradeTermCode(),
                        2),position);
            }
        });

        return convertView;
    }

    /**
     * Posts the change to a Handler on the calling thread's Looper, so it runs after the current
     * work. It expects llGrade to be set and its child at index i to be the row for position i.
     */
    public void selectGrade(final int position){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The previous row is cleared before the new one is highlighted, so selecting the
                // same position again still ends highlighted.
                View linearLayout=llGrade.getChildAt(lastSelectedPosition );
                TextView tvLastSelect=(TextView) linearLayout.findViewById(R.id.tv_grade_pop);
                ImageView ivLastSelect=(ImageView)linearLayout.findViewById(R.id.iv_pop_check);
                tvLastSelect.setTextColor(Color.parseColor("#333333"));
                ivLastSelect.setVisibility(View.GONE);
                View linearLayout1=llGrade.getChildAt(position );
                TextView tvCurSelect=(TextView) linearLayout1.findViewById(R.id.tv_grade_pop);
                ImageView ivCurSelect=(ImageView)linearLayout1.findViewById(R.id.iv_pop_check);
                tvCurSelect.setTextColor(Color.parseColor("#13bd14"));
                ivCurSelect.setVisibility(View.VISIBLE);
                lastSelectedPosition=position;
            }
        });
    }

    class ViewHolder {
        TextView tvGrade;
        ImageView ivSelect;
        LinearLayout llGrade;
    }
}
