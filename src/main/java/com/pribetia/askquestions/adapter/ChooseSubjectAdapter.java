/*
 * RecyclerView adapter that shows one subject name per row from the supplied list and reports the
 * tapped entry to the selection listener. The list is kept by reference, so its size and contents
 * at bind time decide what is shown.
 */
package com.pribetia.askquestions.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;

import java.util.List;

/**
 * 提问选择的学科适配器
 */
public class ChooseSubjectAdapter extends RecyclerView.Adapter<ChooseSubjectAdapter.ChooseSubjectViewHolder> {
    private Context context;
    private List<SubjectFilterEntity.DataBean> dataBeen;
    private OnSelectListener listener;

    /**
     * Both the list and the listener are marked non-null because getItemCount and the click
     * handler use them without checks.
     */
    public ChooseSubjectAdapter(Context context, @NonNull List<SubjectFilterEntity.DataBean> dataBeen, @NonNull OnSelectListener listener) {
        this.context = context;
        this.dataBeen = dataBeen;
        this.listener = listener;
    }

    @Override
    public ChooseSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView adds the row itself, using the parent's
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.asks_dialog_subject_item, parent, false);
        return new ChooseSubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseSubjectViewHolder holder, final int position) {
        holder.tvSubject.setText(dataBeen.get(position).getName());
        // A new listener is set on each bind; it captures the bound position and looks up the
        // entry when clicked.
        holder.tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.select(dataBeen.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }

    class ChooseSubjectViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor, so binding does not search the view tree again.
         */
        TextView tvSubject;

        public ChooseSubjectViewHolder(View itemView) {
            super(itemView);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_ask_question_subject);
        }
    }

    public interface OnSelectListener {
        void select(SubjectFilterEntity.DataBean bean);
    }
}
