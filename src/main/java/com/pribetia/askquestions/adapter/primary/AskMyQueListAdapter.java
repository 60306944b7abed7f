/*
 * Binds the user's question records to rows of the asks_item_my_doubt layout. Each bind sets the
 * question text and either shows a three-column attachment grid with at most three items or hides
 * it. It then writes the apply time through DateUtils and picks a status label and color from the
 * check status. A new MyDoubtInsideResAdapter is built per row from the capped list, the full list
 * and the server type kept since construction.
 */
package com.pribetia.askquestions.adapter.primary;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.MyDoubtInsideResAdapter;
import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AskMyQueListAdapter extends BaseQuickAdapter<MyQuestionEntity.DataBean, BaseViewHolder> {
    /**
     * Replaced on each bind; it keeps no per-row state and refers only to the last nested adapter
     * created.
     */
    private MyDoubtInsideResAdapter insideResAdapter;
    private CommonConstant.ServerType serverType;

    public AskMyQueListAdapter(@Nullable List<MyQuestionEntity.DataBean> data, CommonConstant.ServerType serverType) {
        super(data);
        // Must be set in the constructor, before any row is created, so the base adapter inflates
        // asks_item_my_doubt for every row.
        mLayoutResId = R.layout.asks_item_my_doubt;
        this.serverType = serverType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.DataBean item) {

        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        NoActionRecyclerView rcvRes = helper.getView(R.id.rcv_qa_res);
        // Rows with no attachments (null or size 0) hide the grid with GONE rather than showing an
        // empty one.
        if (item.getLiveCourseDoubtAttachmentVos() != null && item.getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> list = item.getLiveCourseDoubtAttachmentVos();
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataLists = item.getLiveCourseDoubtAttachmentVos();
            // With 7 attachments, list becomes items 0 to 2 for display, while dataLists still
            // refers to all 7.
            if (list.size() > 3) { // 大于3, 结果固定为3个
                list = list.subList(0, 3);
            }
            rcvRes.setVisibility(View.VISIBLE);
            // The value 6 is specific to this adapter; the high and middle adapters pass 4 and 6
            // is not used by either.
            insideResAdapter = new MyDoubtInsideResAdapter(list, dataLists, 6, serverType);
            // Three columns and three items at most keep the shown attachments on a single row.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rcvRes.setLayoutManager(layoutManager);
            rcvRes.setAdapter(insideResAdapter);
        } else {
            rcvRes.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getApplyTime()));
        onGetQuestionStatus(helper, item);
    }

    private void onGetQuestionStatus(BaseViewHolder helper, MyQuestionEntity.DataBean item) {
        // Matches 20 (approved) and 5 (rejected); status 10 and any other value get the pending
        // label and the yellow-range color.
        switch (item.getCheckStatus()) {
            case Constants.QA_STATUS_COMMON:
                helper.setText(R.id.tv_qa_status, "已通过");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_61baff_assist_1));
                break;
            case Constants.QA_STATUS_RETURN:
                helper.setText(R.id.tv_qa_status, "已驳回");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ff7373_assist_1));
                break;

            default:
                helper.setText(R.id.tv_qa_status, "待审核");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ffd026_assist_1));
                break;

        }
    }

    /**
     * Clears the backing list and calls notifyDataSetChanged so the list shows no rows.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
