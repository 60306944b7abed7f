/*
 * Binds report reasons into item_reject_reason rows, setting each radio button from the entity's
 * checked flag. The adapter only displays this state; changing a selection means updating the
 * entities and refreshing the list.
 */
package com.pribetia.widgets;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.pribetia.common.ReportEntity;
import com.pribetia.commonwidgetlib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RejectReasonAdapter extends BaseQuickAdapter<ReportEntity,BaseViewHolder> {
    public RejectReasonAdapter(@Nullable List<ReportEntity> data) {
        super(data);
        mLayoutResId = R.layout.item_reject_reason;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportEntity item) {
        RadioButton rbItemCheck = helper.getView(R.id.rb_item_reject_reason_check);

        rbItemCheck.setChecked(item.isChecked());
        helper.setText(R.id.tv_item_reject_reason_describe,item.getContent());
    }
}
