/*
 * Shows a RecyclerView list of evaluation entries, each row with a subject cover image, creation
 * time, name and donut progress ring, plus an optional loading footer at the end. A null element
 * in the backing list stands for the footer. getItemViewType maps null to TYPE_FOOTER,
 * onCreateViewHolder inflates the footer layout for it, and onBindViewHolder leaves that row
 * unbound. addFoot appends the null and removeFoot drops the last element. Calling addList without
 * removeFoot first therefore leaves a footer row between the old and new items.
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
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.common.GradeMapUtils;
import com.pribetia.studentmobile.common.HandleTimeUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * <p>
 * 未完成评价列表adapter
 */

public class EvaluateUnCompleteAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder tests only for TYPE_FOOTER,
     * so any other value creates an item row.
     */
    private static final int TYPE_Normal = 0, TYPE_FOOTER = 1;

    private Context context;
    private ArrayList<EvaluateInfoEntity> list;
    private View.OnClickListener listener;
    private View.OnLongClickListener longClickListener;

    public EvaluateUnCompleteAdapter(Context context, ArrayList<EvaluateInfoEntity> list,
                                     View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_un_complete, parent, false);
            return new ItemViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Footer positions hold null and are filtered out by the instanceof checks above, so
            // this lookup always yields an entity.
            EvaluateInfoEntity evaluateInfoEntity = list.get(position);
            // The subject code goes through GradeMapUtils.getSubjectPic to a subject name, and
            // chooseSubImg turns that name into a drawable id; Picasso shows the generic drawable
            // both while loading and on failure.
            Picasso.with(context).load(chooseSubImg(GradeMapUtils.getSubjectPic(evaluateInfoEntity.getSubjectCode())))
                    .error(R.drawable.tongyong).placeholder(R.drawable.tongyong).into(itemHolder.courseImg);
            itemHolder.tvCreateTime.setText(context.getResources().getString(R.string.create_time,
                    HandleTimeUtils.getTimeUtils(evaluateInfoEntity.getCreateTime())));
            itemHolder.homeWorkTopic.setText(evaluateInfoEntity.getEvaluateName());
            // The cast truncates rather than rounds, so a progress of 72.9 shows as 72.
            itemHolder.donutProgress.setProgress((int) evaluateInfoEntity.getAnswerProgress());
            // Every row gets the same two listeners, so they must work out which item was touched
            // themselves, for example through getItemData.
            itemHolder.itemView.setOnClickListener(listener);
            itemHolder.itemView.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) != null ? TYPE_Normal : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list by reference, so later addList, addFoot and removeFoot calls change
     * that same list object.
     */
    public void setList(ArrayList<EvaluateInfoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<EvaluateInfoEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot() {
        this.list.add(null);
        // With 10 entities the null lands at index 10 and size becomes 11, so size minus one is
        // the inserted index.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Expects the footer to be the last element and the list to be non-empty; list.remove(-1) on
     * an empty list throws IndexOutOfBoundsException.
     */
    public void removeFoot() {
        list.remove(list.size() - 1);
        // After removal the size equals the removed index, for example 11 becomes 10 and index 10
        // is reported as removed.
        notifyItemRemoved(list.size());
    }

    /**
     * Returns null for the footer position.
     */
    public EvaluateInfoEntity getItemData(int position) {
        return list.get(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseImg;
        public TextView homeWorkTopic;
        public TextView tvCreateTime;
        public DonutProgress donutProgress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.homework_img);
            homeWorkTopic = (TextView) itemView.findViewById(R.id.homework_topic);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            donutProgress = (DonutProgress) itemView.findViewById(R.id.finished_percent);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * A null name gives the tongyong drawable, each of the nine listed subject names gives its own
     * drawable, and any other name, including the explicit course case, falls to tongyongfengmian.
     */
    private int chooseSubImg(String subject) {
        if (subject == null) {
            return R.drawable.tongyong;
        } else {
            switch (subject) {
                case "语文":
                    return R.drawable.yuwen;
                case "数学":
                    return R.drawable.shuxue;
                case "英语":
                    return R.drawable.yingyu;
                case "物理":
                    return R.drawable.wuli;
                case "化学":
                    return R.drawable.huaxue;

                case "生物":
                    return R.drawable.shengwu;
                case "地理":
                    return R.drawable.dili;
                case "政治":
                    return R.drawable.zhengzhi;
                case "历史":
                    return R.drawable.lishi;
                case "课程":
                default:
                    return R.drawable.tongyongfengmian;
            }
        }
    }
}
