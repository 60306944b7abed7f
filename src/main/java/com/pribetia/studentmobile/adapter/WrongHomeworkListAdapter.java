/*
 * Lists wrong-homework groups one per row, each showing the subject name joined to its question
 * count, with a cover image picked by subject name. Rows are recycled through a view holder kept
 * in the view's tag, and onDataChanged replaces the data list by reference before refreshing.
 * Names outside the nine fixed subjects, including null, get a generic cover.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.WrongHomeworkListEntity;

import java.util.ArrayList;

public class WrongHomeworkListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, so getCount depends on the
     * caller passing a non-null list.
     */
    private ArrayList<WrongHomeworkListEntity.DataBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private ListView lvSubject;
    private int lastSelectedPosition;
    /**
     * Kept as a field but rewritten on each bind, so it holds only the subject of the last bound
     * row.
     */
    private String subjectName;

    public WrongHomeworkListAdapter(ArrayList<WrongHomeworkListEntity.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void onDataChanged(ArrayList<WrongHomeworkListEntity.DataBean> list) {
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
        // Ids are plain positions, so an item's id changes when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        WrongHomeworkListEntity.DataBean dataBean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_wrong_homework, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_wrong_num);
            holder.ivCover = (ImageView) convertView.findViewById(R.id.iv_homework_cover);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        subjectName = dataBean.getSubjectName();
        // A null name is turned into an empty string because a switch on a null String throws
        // NullPointerException; the empty string then falls to default.
        if (subjectName == null) {
            subjectName = "";
        }
        // Every branch builds the same title, e.g. 12 questions gives the subject name followed by
        // 12题, and only the cover drawable differs.
        switch (subjectName) {
            case "语文":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.yuwen);
                break;
            case "数学":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.shuxue);
                break;
            case "英语":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.yingyu);
                break;
            case "物理":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.wuli);
                break;
            case "化学":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.huaxue);
                break;
            case "政治":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.zhengzhi);
                break;
            case "历史":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.lishi);
                break;
            case "地理":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.dili);
                break;
            case "生物":
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.shengwu);
                break;
            default:
                // Unknown or empty names land here; for an empty name the title is just the count,
                // e.g. 5题.
                holder.tvTitle.setText(subjectName + dataBean.getQuestionNum() + "题");
                holder.ivCover.setImageResource(R.drawable.tongyongfengmian);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        ImageView ivCover;
    }
}
