/*
 * Shows search history strings, one per row. The remove icon is registered for child clicks, so
 * the owner's item-child-click listener decides what a tap on it does.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.livecenter.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiveSearchHistoryAdapter(@Nullable List<String> data) {
        super(data);
        mLayoutResId = R.layout.live_item_search;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_history, item);
        // This routes taps on the remove icon to the adapter's OnItemChildClickListener instead of
        // the row's item click.
        helper.addOnClickListener(R.id.iv_search_remove);
    }
}
