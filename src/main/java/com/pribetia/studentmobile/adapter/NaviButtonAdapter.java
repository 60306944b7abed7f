/*
 * ListView adapter for the drawer's buttons, with the selected button's text in a different
 * colour. Because several of these lists are stacked, onDataChanged first redraws and then sets
 * the ListView's height. That height is the sum of every row's measured height plus the dividers,
 * so the list does not scroll on its own.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.NavButtonEntity;

import java.util.List;

/**
 * 资源中心左侧抽屉的二级类型按钮，选中的按钮高亮
 */
public class NaviButtonAdapter extends BaseAdapter {
    private Context mContext;
    private List<NavButtonEntity> mEntityList;
    /**
     * 几个二级列表上下排在抽屉里，数据变化后按条目数撑开列表的高度
     */
    private ListView mListView;

    public NaviButtonAdapter(Context context, List<NavButtonEntity> list, ListView listView) {
        mContext = context;
        mEntityList = list;
        mListView = listView;
    }

    public List<NavButtonEntity> getEntityList() {
        return mEntityList;
    }

    public void onDataChanged(List<NavButtonEntity> list) {
        mEntityList = list;
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged, so the measurement uses the new list.
        fitListViewHeight();
    }

    private void fitListViewHeight() {
        // Takes the adapter from the ListView rather than using this one. Until an adapter is set
        // on the list, nothing is resized.
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null makes getView inflate a fresh row for each entry just for measuring.
            View item = adapter.getView(i, null, mListView);
            // UNSPECIFIED in both directions gives each row its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        if (params != null) {
            // For example, 3 rows of 40px with a 1px divider give 120 + 1 × 2 = 122. An empty list
            // gives 0, and Math.max keeps the divider count from going negative.
            params.height = totalHeight + mListView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
            mListView.setLayoutParams(params);
        }
    }

    @Override
    public int getCount() {
        return mEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_res_nav_button, parent, false);
        }
        NavButtonEntity entity = mEntityList.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_nav_button);
        tvName.setText(entity.getBtnText());
        // The colour comes from each entity's selected flag, so moving the selection means
        // updating the entities and calling onDataChanged.
        tvName.setTextColor(mContext.getResources().getColor(entity.isSelected() ? R.color.col_res_left_select : R.color.col_res_left_black));
        return convertView;
    }
}
