/*
 * Fills a ListView with video rows built from RecommendResInfoEntity objects. getView reuses or
 * inflates a row, loads the cover through Glide and writes the name, counters, time and maker into
 * the row's text views. onDataChanged swaps in a new list and redraws the visible rows.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.RecommendResInfoEntity;
import com.pribetia.utils.LoadVideoImgUtils;

import java.util.ArrayList;

/**
 * 猜你喜欢列表，条目与资源中心的视频条目相同
 */
public class RecommendResAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<RecommendResInfoEntity> mList;

    public RecommendResAdapter(Context context, ArrayList<RecommendResInfoEntity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Swaps the list reference without copying it. A null list makes the next getCount throw
     * NullPointerException.
     */
    public void onDataChanged(ArrayList<RecommendResInfoEntity> list) {
        mList = list;
        notifyDataSetChanged();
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
        // The id is just the position, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every field below is written again on each
        // call; this prevents values from an earlier position from showing. There is no view
        // holder, so findViewById runs for each view on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.res_shipin_item, parent, false);
        }
        RecommendResInfoEntity entity = mList.get(position);
        ImageView ivCover = (ImageView) convertView.findViewById(R.id.iv_shipin_fm);
        // The cover URL comes from LoadVideoImgUtils.loadCoverPtah. Glide ties the request to this
        // ImageView, so a recycled row's earlier load is replaced. The default cover shows while
        // loading and again if the load fails.
        Glide.with(mContext).load(LoadVideoImgUtils.loadCoverPtah(mContext, entity.getCoverPath()))
                .placeholder(R.drawable.img_video_cover_default).error(R.drawable.img_video_cover_default)
                .into(ivCover);
        ((TextView) convertView.findViewById(R.id.tv_shipin_biaoti)).setText(entity.getResName());
        ((TextView) convertView.findViewById(R.id.tv_shipin_chakan_cishu)).setText(entity.getBrowseCount() + "");
        ((TextView) convertView.findViewById(R.id.tv_shipin_yinyong_cishu)).setText(entity.getReferCount() + "");
        ((TextView) convertView.findViewById(R.id.tv_shipin_shoucang_cishu)).setText(entity.getFavoriteCount() + "");
        ((TextView) convertView.findViewById(R.id.tv_shipin_shangchuan_shijian)).setText(entity.getMakeTime());
        ((TextView) convertView.findViewById(R.id.tv_shiping_laiyuan)).setText(entity.getMakerName() + "/" + entity.getMakerOrgName());
        return convertView;
    }
}
