/*
 * ListView adapter with one row per MyMsgTroubleEntity. The student name, class, content and time
 * go into four text views, and the avatar is loaded on every bind. onDataChanged replaces the list
 * and redraws.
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
import com.pribetia.studentmobile.bean.MyMsgTroubleEntity;
import com.pribetia.studentmobile.common.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂提问（答疑）列表：提问人头像、姓名、班级、内容和时间
 */
public class MyMsgTroubleListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as a List, so onDataChanged accepts any List while the constructor asks for an
     * ArrayList.
     */
    private List<MyMsgTroubleEntity> list;

    public MyMsgTroubleListAdapter(Context context, ArrayList<MyMsgTroubleEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given list without copying it.
     */
    public void onDataChanged(List<MyMsgTroubleEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyMsgTroubleEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh row is inflated only when no recycled one is given. Every field, the avatar
            // included, is set again each time, so nothing carries over from the row's last item.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_msg_trouble, parent, false);
        }
        MyMsgTroubleEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_trouble_name)).setText(entity.getStudentName());
        ((TextView) convertView.findViewById(R.id.tv_trouble_class)).setText(entity.getClassName());
        ((TextView) convertView.findViewById(R.id.tv_trouble_content)).setText(entity.getContent());
        ((TextView) convertView.findViewById(R.id.tv_trouble_time)).setText(entity.getTime());
        // Loads getAvatar() directly, with the default head icon as placeholder and on error. The
        // image is cropped to a circle.
        new BztImageLoader.Builder(context)
                .placeHolder(R.drawable.icon_original_head)
                .error(R.drawable.icon_original_head)
                .transform(new GlideCircleTransform(context))
                .into((ImageView) convertView.findViewById(R.id.iv_trouble_head))
                .build()
                .load(entity.getAvatar());
        return convertView;
    }
}
