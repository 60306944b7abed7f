/*
 * Lists finished courses in a RecyclerView, where a null entry in the backing list stands for a
 * loading footer row. getItemViewType gives each entry a view type, and onCreateViewHolder
 * inflates either the footer layout or the course row layout for it. onBindViewHolder fills each
 * course row with a subject cover, the lesson name, and the begin and end times. Paging callers
 * drive the list through setList, addFoot, removeFoot and addList, which all change the one list
 * reference the adapter keeps and then notify the RecyclerView.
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
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.common.DateUtils;

import java.util.ArrayList;

public class CourseFinishedAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType picks between these two types: a real entry is TYPE_Normal and a null entry
     * is TYPE_FOOTER.
     */
    private static final int TYPE_Normal = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    /**
     * The list is held by reference and not copied, so additions made through addList or addFoot
     * also appear in the caller's list, and the reverse.
     */
    private ArrayList<CourseEntity> list;
    /**
     * Every course row shares this one listener, which receives the clicked row view rather than
     * its position.
     */
    private View.OnClickListener listener;

    public CourseFinishedAdapter(Context context,  ArrayList<CourseEntity> list,  View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_finished, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row only shows its progress bar, so nothing is bound for it.
        if(holder instanceof  FooterViewHolder){

        }else if (holder instanceof  ItemViewHolder){
            ItemViewHolder itemViewHolder =  (ItemViewHolder)holder;
            CourseEntity item = list.get(position);
            itemViewHolder.courseImg.setImageResource(chooseSubImg(item.getSubjectName()));
            itemViewHolder.courseTopic.setText(item.getLessonName());
            // Both branches set the text, so a recycled row never keeps the time of the course it
            // showed before.
            if(item.getStudyTimeBegin() != null){
                itemViewHolder.startTime.setText(DateUtils.getTimeText(item.getStudyTimeBegin()));
            }else{
                itemViewHolder.startTime.setText("未指定");
            }
            if(item.getStudyTimeEnd() != null){
                itemViewHolder.endTime.setText(DateUtils.getTimeText(item.getStudyTimeEnd()));
            }else{
                itemViewHolder.endTime.setText("未指定");
            }
            itemViewHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer; addFoot appends one and removeFoot drops it.
        return list.get(position) != null ? TYPE_Normal : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public ImageView courseImg;
        public TextView courseTopic;
        public TextView startTime;
        public TextView endTime;
        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.course_img);
            courseTopic = (TextView) itemView.findViewById(R.id.course_topic);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
            endTime = (TextView) itemView.findViewById(R.id.end_time);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{
        private ProgressBar progressBar;
        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    public void setList(ArrayList<CourseEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<CourseEntity> list){
        // New items go after whatever entry is last, so callers remove the footer first or the
        // footer ends up between old and new courses.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot(){
        list.add(null);
        // The footer was just appended, so its index is size minus one.
        notifyItemInserted(list.size()-1);
    }

    public void removeFoot(){
        // This assumes the footer is the last entry; on an empty list remove(-1) throws
        // IndexOutOfBoundsException.
        list.remove(list.size()-1);
        // After removal the size equals the old footer index: with five courses plus the footer,
        // index 5 is removed and the size becomes 5.
        notifyItemRemoved(list.size());
    }

    public CourseEntity getItemData(int position){
        // Returns null for the footer position.
        return list.get(position);
    }

    /**
     * Maps a subject name to its cover drawable, and any unmatched name gets the default drawable.
     * The name must not be null, because a string switch on null throws NullPointerException.
     */
    private int chooseSubImg(String subjectName) {
        int subImg = 0;
        switch (subjectName) {
            case "语文":
                subImg = R.drawable.yuwenfengmian;
                break;
            case "数学":
                subImg = R.drawable.shuxuefengmian;
                break;
            case "英语":
                subImg = R.drawable.yingyufengmian;
                break;
            case "物理":
                subImg = R.drawable.wulifengmian;
                break;
            case "化学":
                subImg = R.drawable.huaxuefengmian;
                break;
            case "生物":
                subImg = R.drawable.shengwufengmian;
                break;
            case "地理":
                subImg = R.drawable.dilifengmian;
                break;
            case "政治":
                subImg = R.drawable.zhengzhifengmian;
                break;
            case "历史":
                subImg = R.drawable.dishifengmian;
                break;
            default:
                subImg = R.drawable.tongyong;
                break;
        }
        return subImg;
    }
}
