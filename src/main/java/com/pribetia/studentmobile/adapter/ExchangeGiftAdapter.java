/*
 * Lists point-redemption records for a ListView, each row showing time, gift name, count, points
 * spent and an image loaded through BztImageLoader. Rows reuse views through a ViewHolder stored
 * as the view's tag, and a reused row is blanked by reloadData before being refilled from its
 * record. onDataChanged replaces the list, while onLoadMore appends a page to the current one.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.utils.BztImageLoader;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.PointRecordEntity;

import java.util.ArrayList;

public class ExchangeGiftAdapter extends BaseAdapter {



    private Context context;
    private ArrayList<PointRecordEntity> list;

    private LayoutInflater mInflater;

    public ExchangeGiftAdapter(Context context, ArrayList<PointRecordEntity> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void onDataChanged(ArrayList<PointRecordEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The page is added into whatever list object was last passed in, so the caller's list grows
     * as well.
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids change whenever onDataChanged reorders or replaces the
        // records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final PointRecordEntity gift=list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the root layout parameters of the item layout are not resolved
            // against the ListView.
            convertView = mInflater.inflate(R.layout.item_exchangerecord, null);
            holder.ivGiftImage = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.tvExchangeTime = (TextView) convertView.findViewById(R.id.tv_exchangeTime);
            holder.tvExchangeState = (TextView) convertView.findViewById(R.id.tv_exchange_state);
            holder.tvGiftName = (TextView) convertView.findViewById(R.id.tv_exchange_giftName);
            holder.tvGiftNum = (TextView) convertView.findViewById(R.id.tv_giftNum);
            holder.tvConsumePoint = (TextView) convertView.findViewById(R.id.tv_gift_consume);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Clears the text a recycled row still shows from its previous record before the new
            // values are written below.
            reloadData(holder);
        }

        // 设置控件的数据
        holder.tvExchangeTime.setText(gift.getTime());
        holder.tvGiftName.setText(gift.getGiftName());
        // Concatenating with an empty string makes this a CharSequence, so setText treats it as
        // text.
        holder.tvGiftNum.setText(gift.getGiftNum()+"");
        // A record costing 50 points shows as 消耗50积分.
        holder.tvConsumePoint.setText("消耗"+gift.getConsumePoints()+"积分");

        new BztImageLoader.Builder(context)
                .placeHolder(R.drawable.image_test)//占位图
                .error(R.drawable.image_test)
                .into(holder.ivGiftImage)
                .build()
                .load(gift.getImage());
        return convertView;
    }

    private void reloadData(ViewHolder holder) {
        holder.tvExchangeTime.setText("");
        holder.tvGiftName.setText("");
        holder.tvGiftNum.setText("");
        holder.tvConsumePoint.setText("消耗积分");
    }

    /**
     * Caches each row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView tvExchangeTime;//兑换时间
        TextView tvExchangeState;//兑换状态
        ImageView ivGiftImage;//礼物图片
        TextView tvGiftName;//礼物名称
        TextView tvGiftNum;//礼物个数
        TextView tvConsumePoint;//消耗积分
    }
}
