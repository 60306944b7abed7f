/*
 * Renders each function entry as a name and an icon, and shows a divider line under every row
 * except the last. The layout id and data come from the caller through the base quick-adapter
 * constructor.
 */
package com.pribetia.studentmobile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.TestDetailFunctionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestDetailFunctionAdapter extends BaseQuickAdapter<TestDetailFunctionEntity, BaseViewHolder> {
    public TestDetailFunctionAdapter(@LayoutRes int layoutResId, @Nullable List<TestDetailFunctionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDetailFunctionEntity item) {
        helper.setText(R.id.tv_function_name, item.getFunctionName());
        helper.setImageResource(R.id.iv_test_detail_icon, item.getIcon());
        // Any exception here is only logged, and the divider keeps whatever visibility the
        // recycled view already had.
        try {
            // setGone takes a visible flag, so false hides the divider on the row at index size-1
            // and true shows it on all others.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setGone(R.id.v_line, false);
            } else {
                helper.setGone(R.id.v_line, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
