/*
 * Shows the available video definitions as text rows and colours the chosen one with
 * R.color.col_green and the rest with R.color.col_text_black. The list is kept by reference and
 * this adapter has no method to replace it.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetia.studentmobile.R;

import java.util.ArrayList;

/**
 * 视频清晰度选择列表，选中的一项高亮
 */
public class VideoChooseDefinitionAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mList;
    /**
     * It defaults to 0, so the first definition is highlighted until the caller says otherwise.
     */
    private int mChosenPosition = 0;

    public VideoChooseDefinitionAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * This only stores the index, so the caller must call notifyDataSetChanged for visible rows to
     * recolour.
     */
    public void setChosenPosition(int position) {
        mChosenPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_definition, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_definition_name);
        tvName.setText(mList.get(position));
        // Both branches set a colour so a recycled row cannot keep the highlight from its previous
        // position.
        tvName.setTextColor(mContext.getResources().getColor(position == mChosenPosition ? R.color.col_green : R.color.col_text_black));
        return convertView;
    }
}
