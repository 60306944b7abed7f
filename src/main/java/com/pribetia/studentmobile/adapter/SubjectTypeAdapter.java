/*
 * Backs a drop-down list of SubjectTypeEntity names. getView paints the row at chosenPosition in
 * green (#13bd14) and paints every other row dark grey (#333333). The caller moves the highlight
 * with setChosenPosition and replaces the data with onDataChanged.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.SubjectTypeEntity;

import java.util.ArrayList;

/**
 * Drop-down list of the wrong-question filter; the chosen row is drawn green.
 */
public class SubjectTypeAdapter extends BaseAdapter {

    private ArrayList<SubjectTypeEntity> list;
    private LayoutInflater mInflater;
    /**
     * It starts at 0, so the first row is green before any choice is made.
     */
    private int chosenPosition = 0;

    public SubjectTypeAdapter(ArrayList<SubjectTypeEntity> list, Context context) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * chosenPosition is kept. After a swap it points at the same index in the new list, and if
     * that index is past the end, no row is green.
     */
    public void onDataChanged(ArrayList<SubjectTypeEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * This only stores the index; it does not call notifyDataSetChanged. Rows already on screen
     * keep their old colours until the caller refreshes the list.
     */
    public void setChosenPosition(int position) {
        chosenPosition = position;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_wrong_homework_filter, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_filter_name);
        tvName.setText(list.get(position).getName());
        // Both colours are always set because a recycled row keeps whatever colour it had last.
        // For example, if row 0 was green and is reused for row 3, it would stay green without the
        // else branch.
        tvName.setTextColor(position == chosenPosition ? Color.parseColor("#13bd14") : Color.parseColor("#333333"));
        return convertView;
    }
}
