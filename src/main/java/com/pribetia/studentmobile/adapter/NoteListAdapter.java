/*
 * Shows a paged list of notes in a RecyclerView, each row showing note content with source, course
 * and modify-time text plus modify and delete icons, while a null entry at the end of the list
 * stands for a loading footer. getItemViewType maps null to the footer type, onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills rows, folding long content to two lines
 * behind a toggle label. The list passed in is held by reference, so addFoot, removeFoot,
 * removeItem, addList and setItemData change the caller's list too. Clicks on a row's source texts
 * and icons all go to one MyItemClickListener with the adapter position.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.retrofit.NoteListEntity.DataBean;
import com.pribetia.studentmobile.common.DensityUtil;

import java.util.ArrayList;

public class NoteListAdapter extends RecyclerView.Adapter {

    /**
     * Real entries plus a trailing null added by addFoot for the footer; every position-based
     * method indexes straight into this list.
     */
    private ArrayList<DataBean> list;
    private Context context;
    private static final int TYPE_Normal = 0;
    private static final int TYPE_FOOTER = 1;
    private boolean isExpanding = false;
    private MyItemClickListener listener;

    /**
     * One callback serves every clickable part of a row, so the receiver tells them apart by the
     * view passed in, for example by its id.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int pos);
    }

    public NoteListAdapter(Context context, ArrayList<DataBean> list, MyItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mainText, resSource, courseSource, viewAll;
        private TextView updateTime;
        private ImageView modify;
        private ImageView delete;
        MyItemClickListener listener;
        public ItemViewHolder(View view, MyItemClickListener listener) {
            super(view);
            mainText = (TextView) view.findViewById(R.id.main_text);
            viewAll = view.findViewById(R.id.viewAll);
            resSource = (TextView) view.findViewById(R.id.res_source);
            courseSource = (TextView) view.findViewById(R.id.course_source);
            updateTime = (TextView) view.findViewById(R.id.update_time);
            modify = (ImageView) view.findViewById(R.id.modify);
            delete = (ImageView) view.findViewById(R.id.delete);
            this.listener = listener;

            // mainText and viewAll are not routed to this listener; viewAll gets its own toggle
            // handler in onBindViewHolder.
            resSource.setOnClickListener(this);
            courseSource.setOnClickListener(this);
            modify.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition gives the row's current position even after earlier rows were
                // removed; while the row itself is being removed it can be
                // RecyclerView.NO_POSITION, which the listener receives unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than the footer gets the note row layout.
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_note, parent, false);
            return new ItemViewHolder(view, listener);
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // The footer only shows its progress bar, so there is nothing to bind.
            ;// 不需赋值
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            DataBean dataBean = list.get(position);

            // The label is reset on each bind because the holder may be reused from a row that was
            // left expanded.
            itemViewHolder.viewAll.setText("查看全文");
            // True when the content's drawn width exceeds two lines' worth of screen width; only
            // then does the row fold to two lines and show the toggle.
            if (computeMaxStringWidth(dataBean.getContent(), itemViewHolder.mainText.getPaint())) {
                itemViewHolder.viewAll.setVisibility(View.VISIBLE);
                itemViewHolder.mainText.setEllipsize(TextUtils.TruncateAt.END);
                itemViewHolder.mainText.setMaxLines(2);

            } else {
                itemViewHolder.viewAll.setVisibility(View.GONE);
                // Short content fits well under 99 lines, so it is shown in full with the toggle
                // hidden.
                itemViewHolder.mainText.setMaxLines(99);
            }

            itemViewHolder.mainText.setText(dataBean.getContent());
            itemViewHolder.resSource.setText(dataBean.getResName());
            itemViewHolder.courseSource.setText(dataBean.getLessonName());
            itemViewHolder.updateTime.setText(dataBean.getModifyTime());
            // A new listener replaces the one from the holder's previous row on every bind; the
            // expanded state is read back from the label text, so the comparison must use exactly
            // the string set above.
            itemViewHolder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewHolder.viewAll.getText().equals("查看全文")) {
                        itemViewHolder.mainText.setMaxLines(99);
                        itemViewHolder.viewAll.setText("收起");
                    } else {
                        itemViewHolder.mainText.setMaxLines(2);
                        itemViewHolder.mainText.setEllipsize(TextUtils.TruncateAt.END);
                        itemViewHolder.viewAll.setText("查看全文");

                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, as added by addFoot, is the footer; every other entry is a normal row.
        return list.get(position) != null ? TYPE_Normal : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<DataBean> list) {
        // Appends after whatever is last, so a footer present at the end has to be removed first
        // with removeFoot, or the null stays between the old and new entries.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addFoot() {
        list.add(null);
        // The footer always goes at the last index, size - 1.
        notifyItemInserted(list.size() - 1);
    }

    public void removeFoot() {
        list.remove(list.size() - 1);
        // After the removal the size equals the footer's old index; with 10 notes plus footer the
        // size drops from 11 to 10 and position 10 is reported removed. The last entry is assumed
        // to be the footer, and an empty list makes remove(-1) throw.
        notifyItemRemoved(list.size());

    }

    public void removeItem(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }

    public DataBean getItemData(int pos) {
        return list.get(pos);
    }

    public void setItemData(int pos, DataBean item) {
        list.set(pos, item);
        notifyItemChanged(pos);
    }

    /**
     * 根据字符串的绘制宽度，判断文本在屏幕宽度下是否超过两行，
     * 用于决定是否显示"查看全文"折叠展开按钮。
     */
    private static boolean computeMaxStringWidth(String s, Paint textPaint) {

        // Width in pixels of the whole string drawn with the row's own text paint, so font size
        // and typeface match the displayed text.
        double w = textPaint.measureText(s);//得到总体长度

        int len1 ;    // 字符的长度
        // Adding 0.5 before the int cast rounds to nearest, so 1967.6 becomes 1968.
        len1 = (int) (w + 0.5);        // 四舍五入取整
        Log.e("字符宽度", "computeMaxStringWidth: " + len1);


        // Full display width in pixels, read through the application instance so this static
        // method needs no Context of its own.
        int w_screan = ((WindowManager) LoginUserMsgApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        Log.e("", "computeMaxStringWidth: DensityUtil.dip2px(context,32)=" + DensityUtil.dip2px(LoginUserMsgApplication.getInstance(), 32));
        // Two lines' budget: the display width minus the value DensityUtil.dip2px returns for 32,
        // doubled; a 1080 px display and a result of 96 give (1080 - 96) * 2 = 1968.
        int len = (w_screan - DensityUtil.dip2px(LoginUserMsgApplication.getInstance(), 32)) * 2;

        // Only a strictly greater width folds the text: with a budget of 1968, a width of 1968
        // stays unfolded and 1969 folds.
        if (len < len1) {


            return true;
        } else
            return false;
    }



}
