/*
 * ListView adapter that shows each search result's organisation name on one text row.
 * onDataChanged swaps in a new result list and redraws.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.LoginSearchSchoolEntity;

import java.util.ArrayList;

/**
 * 学校搜索结果列表
 */
public class LoginSearchSchoolAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<LoginSearchSchoolEntity.DataBean> list;

    public LoginSearchSchoolAdapter(Context context, ArrayList<LoginSearchSchoolEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given list itself, so later changes to it by the caller show up on the next
     * redraw.
     */
    public void onDataChanged(ArrayList<LoginSearchSchoolEntity.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Narrows the return type to DataBean, so callers can read the tapped school without a cast.
     */
    @Override
    public LoginSearchSchoolEntity.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when there is no recycled row. The name is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_school, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_school_name)).setText(list.get(position).getOrgName());
        return convertView;
    }
}
