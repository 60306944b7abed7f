/*
 * Lists search-history strings in a ListView, one item_search_history row per string. The list
 * passed in is kept by reference, and onDataChanged replaces it and redraws.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.studentmobile.R;

import java.util.List;

/**
 * 搜索历史列表
 */
public class SearchHistoryListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mHistoryList;

    public SearchHistoryListAdapter(Context context, List<String> list) {
        mContext = context;
        mHistoryList = list;
    }

    /**
     * The adapter shows exactly what the caller passes, in that order. It does no sorting or
     * removal of duplicates, and a null list fails at the next getCount.
     */
    public void onDataChanged(List<String> list) {
        mHistoryList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row only has its text overwritten, which works because that text is the only
        // state the row carries.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_history_item)).setText(mHistoryList.get(position));
        return convertView;
    }
}
