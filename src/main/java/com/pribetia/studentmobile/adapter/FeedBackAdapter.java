/*
 * Adapter for a ListView that shows one module name per row. A check-mark image is shown only on
 * the row at chosenPosition. The caller sets the chosen row and refreshes the list itself.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.studentmobile.R;

import java.util.ArrayList;

/**
 * 意见反馈的模块列表，选中的模块显示对勾
 */
public class FeedBackAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;
    /**
     * Defaults to 0, so the first module shows the check mark at first.
     */
    private int chosenPosition = 0;

    public FeedBackAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list for the check mark
     * to move.
     */
    public void setChosenPosition(int chosenPosition) {
        this.chosenPosition = chosenPosition;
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
        // Inflated only when no recycled row is given. The visibility is set every time, so a
        // reused row never keeps a stale check mark.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_module, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_module_name)).setText(list.get(position));
        ((ImageView) convertView.findViewById(R.id.iv_module_chosen))
                .setVisibility(position == chosenPosition ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
