/*
 * Binds the user's own question records to rows of the asks_item_my_high_qa layout, one
 * MyQuestionEntity.DataBean per row. For each row, convert writes the question text and shows up
 * to three attachments in a nested three-column grid driven by a new MyDoubtInsideResAdapter. It
 * then writes the formatted apply time, and onGetQuestionStatus sets the review label and its
 * color. The server type given at construction is passed unchanged to every nested adapter, and
 * removeAll empties the data list and redraws.
 */
package com.pribetia.askquestions.adapter.high;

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

public class AskMyHighQueListAdapter extends BaseQuickAdapter<MyQuestionEntity.DataBean, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it only refers to the nested adapter of the row bound most
     * recently.
     */
    private MyDoubtInsideResAdapter insideResAdapter;
    private CommonConstant.ServerType serverType;

    public AskMyHighQueListAdapter(@Nullable List<MyQuestionEntity.DataBean> data, CommonConstant.ServerType serverType) {
        super(data);
        this.serverType = serverType;
        // Assigned after super(data) so the base adapter inflates this layout for each row; the
        // layout must hold tv_qa_content, rcv_qa_res, tv_time and tv_qa_status.
        mLayoutResId = R.layout.asks_item_my_high_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.DataBean item) {

        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        NoActionRecyclerView rcvRes = helper.getView(R.id.rcv_qa_res);
        // A null or empty attachment list sets the grid to GONE, so the row collapses with no
        // blank area left for it.
        if (item.getLiveCourseDoubtAttachmentVos() != null && item.getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> list = item.getLiveCourseDoubtAttachmentVos();
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataLists = item.getLiveCourseDoubtAttachmentVos();
            // Only list is trimmed; dataLists keeps the full list, so with 5 attachments the grid
            // gets items 0 to 2 while the nested adapter still receives all 5.
            if (list.size() > 3) { // 大于3, 结果固定为3个
                list = list.subList(0, 3);
            }
            rcvRes.setVisibility(View.VISIBLE);
            // This adapter passes 4 as the third argument; the middle and primary adapters pass 5
            // and 6.
            insideResAdapter = new MyDoubtInsideResAdapter(list, dataLists, 4, serverType);
            // Three columns match the three-item cap, so the shown attachments fill at most one
            // row.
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
        // Only 20 and 5 are matched; status 10 and any other value fall to the default "pending
        // review" label.
        switch (item.getCheckStatus()) {
            case Constants.QA_STATUS_COMMON:
                helper.setText(R.id.tv_qa_status, "已通过");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_42a5f5_assist_1));
                break;
            case Constants.QA_STATUS_RETURN:
                helper.setText(R.id.tv_qa_status, "已驳回");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_f05537_assist_1));
                break;

            default:
                helper.setText(R.id.tv_qa_status, "待审核");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_f69104_assist_1));
                break;

        }
    }

    /**
     * Clears the backing list in place, then notifies the view so every row is removed at once.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
