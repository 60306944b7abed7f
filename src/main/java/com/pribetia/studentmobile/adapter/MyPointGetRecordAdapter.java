/*
 * ListView adapter for point records, each shown as time, action name and a signed point count.
 * onDataChanged replaces the list and onLoadMore appends a page to it. The sign comes from the
 * record type and the number from the absolute value of the points.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.PointRecordEntity;

import java.util.ArrayList;

/**
 * 积分获取/使用记录：时间、事项和积分（获取记为 +n，使用记为 -n）
 */
public class MyPointGetRecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PointRecordEntity> list;

    public MyPointGetRecordAdapter(Context context, ArrayList<PointRecordEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given list itself. Later onLoadMore calls add to that same list object.
     */
    public void onDataChanged(ArrayList<PointRecordEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list without checking for duplicates, so loading the same page twice
     * shows its rows twice.
     */
    public void onLoadMore(ArrayList<PointRecordEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PointRecordEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_record, parent, false);
        }
        // Worked cases: type -1 with points 5 gives "-5", type 1 with points -5 gives "+5", and
        // type 0 counts as earned, giving "+".
        PointRecordEntity record = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_point_time)).setText(record.getTime());
        ((TextView) convertView.findViewById(R.id.tv_point_action)).setText(record.getActionName());
        // The server may send used points as negative numbers already; the sign is taken from the
        // record type.
        ((TextView) convertView.findViewById(R.id.tv_point_num))
                .setText((record.getType() < 0 ? "-" : "+") + Math.abs(record.getActionPoints()));
        return convertView;
    }
}
