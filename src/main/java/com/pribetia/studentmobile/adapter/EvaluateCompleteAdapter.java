/*
 * Lists completed evaluations in a RecyclerView, where a null entry in the list stands for a
 * loading footer row. Each evaluation row gets a subject icon loaded through Picasso, the
 * evaluation name, and a finish time in the R.string.evaluate_finish_time format. Its rating bar
 * is filled from the correct rate. All rows share one click listener and one long-click listener.
 * setList, addFoot, removeFoot and addList change the one list reference the adapter keeps and
 * then notify the RecyclerView.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.common.DateUtils;
import com.pribetia.studentmobile.common.GradeMapUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EvaluateCompleteAdapter extends RecyclerView.Adapter {
    private static final int TYPE_Normal = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    private ArrayList<EvaluateInfoEntity> list;
    private View.OnClickListener listener;
    /**
     * Shared by every evaluation row, like the click listener; both receive the row view rather
     * than its position.
     */
    private View.OnLongClickListener longClickListener;

    public EvaluateCompleteAdapter(Context context, ArrayList<EvaluateInfoEntity> list, View.OnClickListener listener, View.OnLongClickListener longListener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.longClickListener = longListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_complete, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row only shows its progress bar, so nothing is bound for it.
        if (holder instanceof FooterViewHolder) {

        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            EvaluateInfoEntity entity = list.get(position);
            // GradeMapUtils.getSubjectPic turns the subject code into a name, chooseSubImg maps
            // that name to a local drawable id, and Picasso loads the drawable into the icon.
            Picasso.with(context).load(chooseSubImg(GradeMapUtils.getSubjectPic(entity.getSubjectCode()))).into(itemViewHolder.evaluateImg);
            itemViewHolder.evaluateTopic.setText(entity.getEvaluateName());
            itemViewHolder.tvCreateTime.setText(context.getResources().getString(R.string.evaluate_finish_time, DateUtils.getTimeText(entity.getCreateTime())));
            // With a maximum of 100, the progress reads as a percentage of the full bar.
            itemViewHolder.ratingBar.setMax(100);
            double correctRate = entity.getCorrectRate();
            // The correct rate is scaled by 100 and truncated by the cast, so 0.875 gives 87.
            int progress = (int) (correctRate * 100);
            itemViewHolder.ratingBar.setProgress(progress);
            itemViewHolder.itemView.setOnClickListener(listener);
            itemViewHolder.itemView.setOnLongClickListener(longClickListener);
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

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView evaluateImg;
        public TextView evaluateTopic;
        public TextView tvCreateTime;
        public RatingBar ratingBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            evaluateImg = (ImageView) itemView.findViewById(R.id.evaluate_img);
            evaluateTopic = (TextView) itemView.findViewById(R.id.evaluate_topic);
            tvCreateTime = (TextView) itemView.findViewById(R.id.create_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    public void setList(ArrayList<EvaluateInfoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<EvaluateInfoEntity> list) {
        // New items go after whatever entry is last, so callers remove the footer first or the
        // footer ends up between old and new evaluations.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot() {
        list.add(null);
        // The footer was just appended, so its index is size minus one.
        notifyItemInserted(list.size() - 1);
    }

    public void removeFoot() {
        // This assumes the footer is the last entry; on an empty list remove(-1) throws
        // IndexOutOfBoundsException.
        list.remove(list.size() - 1);
        // After removal the size equals the old footer index: with four evaluations plus the
        // footer, index 4 is removed and the size becomes 4.
        notifyItemRemoved(list.size());
    }

    public EvaluateInfoEntity getItemData(int position) {
        // Returns null for the footer position.
        return list.get(position);
    }

    /**
     * 根据科目选择本地相应的科目图片
     */
    private int chooseSubImg(String subjectPic) {
        // This drawable set differs from the cover set the course adapters use. A null name throws
        // NullPointerException in the string switch.
        int subImg = 0;
        switch (subjectPic) {
            case "语文":
                subImg = R.drawable.yuwen;
                break;
            case "数学":
                subImg = R.drawable.shuxue;
                break;
            case "英语":
                subImg = R.drawable.yingyu;
                break;
            case "物理":
                subImg = R.drawable.wuli;
                break;
            case "化学":
                subImg = R.drawable.huaxue;
                break;
            case "生物":
                subImg = R.drawable.shengwu;
                break;
            case "地理":
                subImg = R.drawable.dili;
                break;
            case "政治":
                subImg = R.drawable.zhengzhi;
                break;
            case "历史":
                subImg = R.drawable.lishi;
                break;
            // This label shares the default branch, so it gets the same drawable as any unmatched
            // name.
            case "课程":
            default:
                subImg = R.drawable.tongyongfengmian;
                break;
        }
        return subImg;
    }
}
