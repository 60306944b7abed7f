/*
 * Binds each report option into a fixed item layout, showing its text and whether it is selected.
 */
package com.pribetia.livecenter.adapter.high;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportHighAdapter extends BaseQuickAdapter<LiveReportBean, BaseViewHolder> {

    public ReportHighAdapter(List<LiveReportBean> liveReportBeans) {
        super(R.layout.live_item_report_high, liveReportBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReportBean item) {
        // The checkbox mirrors isSelect on every bind, so recycled rows never keep a stale check
        // state.
        helper.setChecked(R.id.cb_check,item.isSelect());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
