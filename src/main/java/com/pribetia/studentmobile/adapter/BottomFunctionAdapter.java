/*
 * Shows one string per row and reports row clicks by position through its own listener interface.
 */
package com.pribetia.studentmobile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.pribetia.studentmobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BottomFunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must be non-null by the time a row is clicked, because convert calls it without a check.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    public BottomFunctionAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, OnItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        // A null item leaves the text view untouched, so a recycled row can keep its previous
        // text.
        if (item != null) {
            helper.setText(R.id.tv_bottom_function, item);
        }
        // A new listener replaces the old one on every bind. It reads the layout position when the
        // click happens, not the position at bind time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(helper.getLayoutPosition());
            }
        });
    }
}
