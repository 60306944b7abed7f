/*
 * Renders unfinished homework as RecyclerView rows, and a null entry in the list stands for a
 * loading footer. getItemViewType tells the footer from rows by that null, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills a row with the subject icon, title,
 * start and end times, remaining-time text, an offline label and a donut progress. The list is the
 * caller's own object: setList replaces it, addList appends a page, and addFoot and removeFoot add
 * and drop the trailing null. The footer must be removed before a new page is appended so that it
 * stays last.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.common.DateUtils;
import com.pribetia.studentmobile.common.HandleTimeUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;

public class HomeWorkUnFinishAdapter extends RecyclerView.Adapter {

    /**
     * View-type constants; only TYPE_FOOTER is compared, so every other type is treated as a row.
     */
    private static final int TYPE_Normal = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    private ArrayList<HomeWorkEntity> list;

    private View.OnClickListener listener;

    public HomeWorkUnFinishAdapter(Context context, ArrayList<HomeWorkEntity> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // This matches getItemViewType: a footer view type inflates the loading layout, and any
        // other type inflates the row layout.
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homework_unfinished, parent, false);
            vh = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            vh = new FooterViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer needs no binding here, and its layout is shown as inflated.
        if (holder instanceof FooterViewHolder) {

        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            HomeWorkEntity item = list.get(position);

            // The drawable is set directly rather than through an image loader; a null subject
            // name would throw inside chooseSubImg.
            itemHolder.courseImg.setImageResource(chooseSubImg(item.getSubjectName()));
            itemHolder.homeWorkTopic.setText(item.getHomeworkName());

            // A missing start time shows a fixed placeholder text instead of a date.
            if(item.getStartTime() !=null) {
                itemHolder.startTime.setText(DateUtils.getTimeText(item.getStartTime()));
            } else {
                itemHolder.startTime.setText("未指定");
            }

            // A missing deadline gets the same placeholder as a missing start time.
            if(item.getDeadline() != null) {
                itemHolder.endTime.setText(DateUtils.getTimeText(item.getDeadline()));
            } else {
                itemHolder.endTime.setText("未指定");
            }
            // Remaining-time cases: values above 10080 and exactly 0 clear the label, negative
            // values show a fixed overdue text, and anything from 1 to 10080 is formatted. For
            // example, 300 is formatted, 20000 is blanked, and -5 shows the overdue text.
            if (item.getRemainTime() > 10080 || item.getRemainTime() == 0) {
                itemHolder.deadline.setText("");
            } else {
                if(item.getRemainTime() < 0){
                    itemHolder.deadline.setText("已过时限");
                } else {
                    // HandleTimeUtils turns the remaining time into text, which is placed into the
                    // deadline string resource.
                    itemHolder.deadline.setText(context.getResources().getString(R.string.deadline, HandleTimeUtils.doFormat(item.getRemainTime())));
                }
            }

            // The offline label is visible only for publish mode 20. It is reset to GONE otherwise
            // because holders are recycled.
            if (item.getPublishMode() == 20) {
                itemHolder.offlineHomework.setVisibility(View.VISIBLE);
            } else {
                itemHolder.offlineHomework.setVisibility(View.GONE);
            }
            // The progress is rounded to the nearest whole value, so 66.6 becomes 67.
            itemHolder.donutProgress.setProgress(Math.round(item.getAnswerProgress()));

            // One shared listener serves every row, so the listener has to map the clicked view
            // back to its entry itself.
            itemHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer, and anything else is a homework row.
        return list.get(position) != null ? TYPE_Normal : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setList(ArrayList<HomeWorkEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<HomeWorkEntity> list) {
        // The held list object is appended to in place, which changes the caller's list too.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot() {
        // The null footer goes on the end, and the insert is reported at the new last index.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    public void removeFoot() {
        // The last entry is assumed to be the footer. After removal, list.size() equals the index
        // that was removed, for example 10 when 11 entries drop to 10.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * Returns null at the footer position.
     */
    public HomeWorkEntity getItemData(int position){
        return list.get(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView courseImg;
        public TextView homeWorkTopic;
        public TextView startTime;
        public TextView endTime;
        public TextView deadline;
        public TextView offlineHomework;
        public DonutProgress donutProgress;
        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.homework_img);
            homeWorkTopic = (TextView) itemView.findViewById(R.id.homework_topic);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
            endTime   = (TextView) itemView.findViewById(R.id.end_time);
            deadline  = (TextView) itemView.findViewById(R.id.deadline);
            offlineHomework = (TextView) itemView.findViewById(R.id.offline_homework);
            donutProgress   = (DonutProgress) itemView.findViewById(R.id.finished_percent);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        }
    }

    /**
     * Each subject name in the switch gets its own drawable, and any unmatched name gets the
     * fallback. The starting value is replaced on every path.
     */
    private int chooseSubImg(String  name){
        int resId = R.drawable.yuwen;
        switch (name){
            case "语文":
                resId = R.drawable.yuwen;
                break;
            case "数学":
                resId = R.drawable.shuxue;
                break;
            case "英语":
                resId = R.drawable.yingyu;
                break;
            case "物理":
                resId = R.drawable.wuli;
                break;
            case "化学":
                resId = R.drawable.huaxue;
                break;
            case "生物":
                resId = R.drawable.shengwu;
                break;
            case "历史":
                resId = R.drawable.lishi;
                break;
            case "地理":
                resId = R.drawable.dili;
                break;
            case "政治":
                resId = R.drawable.zhengzhi;
                break;
            default:
                resId = R.drawable.tongyongfengmian;
        }
        return resId;
    }
}
