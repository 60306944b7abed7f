/*
 * Shows report reasons as a checkbox list in which each row's text and checked state come from its
 * ReportEntity. The adapter is typed with its own holder class, whose fields ButterKnife binds in
 * the constructor, so convert reaches the checkbox directly without looking it up.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.common.ReportEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

    public class ReportListAdapter extends BaseQuickAdapter<ReportEntity,ReportListAdapter.ItemHolder> {
        public ReportListAdapter(@Nullable List<ReportEntity> data) {
            super(data);
            mLayoutResId = R.layout.asks_item_report;
        }

        @Override
        protected void convert(ItemHolder helper, ReportEntity item) {
            helper.cbReportItem.setText(item.getContent());
            // The checked state is rewritten from the entity on every bind, so a checkbox change
            // that isn't stored back in the entity is lost when the row rebinds.
            helper.cbReportItem.setChecked(item.isChecked());
        }

        static class ItemHolder extends BaseViewHolder {
            @BindView(R2.id.cb_report_item)
            CheckBox cbReportItem;
            @BindView(R2.id.ll_choose)
            LinearLayout llChoose;
            public ItemHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public interface OnChangeListener{
            void onChanged(boolean isClick,int position);
        }
    }
