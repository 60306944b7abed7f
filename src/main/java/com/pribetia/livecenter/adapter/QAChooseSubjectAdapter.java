/*
 * Lists the subjects of a SectionSubjectListEntity as one text row each and passes the tapped
 * DataBean to an OnSelectListener given at construction. The list is kept by reference, so changes
 * made to it by the caller show after a notify call.
 */
package com.pribetia.livecenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.livecenter.bean.SectionSubjectListEntity;

import java.util.List;

/**
 * @module 提问选择的学科适配器
 */

public class QAChooseSubjectAdapter extends RecyclerView.Adapter<QAChooseSubjectAdapter.ChooseSubjectViewHolder> {
    private Context context;
    private List<SectionSubjectListEntity.DataBean> dataBeen;
    private OnSelectListener listener;

    /**
     * Both the list and the listener are marked non-null, and getItemCount and the click handler
     * use them without checks.
     */
    public QAChooseSubjectAdapter(Context context, @NonNull List<SectionSubjectListEntity.DataBean> dataBeen,@NonNull OnSelectListener listener) {
        this.context = context;
        this.dataBeen = dataBeen;
        this.listener = listener;
    }

    @Override
    public ChooseSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.asks_dialog_subject_item,parent,false);
        ChooseSubjectViewHolder viewHolder = new ChooseSubjectViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChooseSubjectViewHolder holder, final int position) {
        holder.tvSubject.setText(dataBeen.get(position).getName());
        holder.tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, so the entry reported is whichever sat
                // at that index when the row was last bound.
                listener.select(dataBeen.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }

    /**
     * Caches the subject TextView so binding does not search the row each time.
     */
    class ChooseSubjectViewHolder extends RecyclerView.ViewHolder{
        TextView tvSubject;

        public ChooseSubjectViewHolder(View itemView) {
            super(itemView);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_ask_question_subject);
        }
    }


    public interface OnSelectListener{
        /**
         * Receives the whole DataBean, including its name, not only an id.
         */
        void select(SectionSubjectListEntity.DataBean subjectId);
    }
}
