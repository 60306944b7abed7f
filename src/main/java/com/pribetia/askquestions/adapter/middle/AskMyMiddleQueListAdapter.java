/*
 * Binds the user's question records to rows of the asks_item_my_middle_qa layout. convert fills
 * each row in a fixed order: question text, an attachment grid, apply time, then the status label
 * from onGetQuestionStatus. Attachments are capped at three for display, but the nested
 * MyDoubtInsideResAdapter also gets the full list and the server type stored at construction.
 * Status colors here use their own color resources, distinct from those of the other two question
 * list adapters.
 */
package com.pribetia.askquestions.adapter.middle;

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

public class AskMyMiddleQueListAdapter extends BaseQuickAdapter<MyQuestionEntity.DataBean, BaseViewHolder> {
    /**
     * Overwritten for each bound row, so it holds only the nested adapter created last.
     */
    private MyDoubtInsideResAdapter qaInsideResAdapter;
    private CommonConstant.ServerType serverType;

    public AskMyMiddleQueListAdapter(@Nullable List<MyQuestionEntity.DataBean> data, CommonConstant.ServerType serverType) {
        super(data);
        // Tells the base adapter which row layout to inflate; it must contain the four view ids
        // used in convert.
        mLayoutResId = R.layout.asks_item_my_middle_qa;
        this.serverType = serverType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.DataBean item) {

        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        NoActionRecyclerView rcvRes = helper.getView(R.id.rcv_qa_res);
        // The null check comes before size(), so a missing list never throws; a null or empty list
        // hides the grid with GONE.
        if (item.getLiveCourseDoubtAttachmentVos() != null && item.getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> list = item.getLiveCourseDoubtAttachmentVos();
            List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataLists = item.getLiveCourseDoubtAttachmentVos();
            // For example, 4 attachments give a three-item view from subList(0, 3) for display,
            // and dataLists still holds all 4.
            if (list.size() > 3) { // 大于3, 结果固定为3个
                list = list.subList(0, 3);
            }
            rcvRes.setVisibility(View.VISIBLE);
            // The integer 5 is this adapter's own argument to the nested adapter, where the other
            // two adapters pass 4 and 6.
            qaInsideResAdapter = new MyDoubtInsideResAdapter(list, dataLists, 5, serverType);
            // A new vertical layout manager with 3 columns is made on every bind, so each row's
            // grid starts with a fresh layout manager of its own.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rcvRes.setLayoutManager(layoutManager);
            rcvRes.setAdapter(qaInsideResAdapter);
        } else {
            rcvRes.setVisibility(View.GONE);
        }
        // The apply time is shown only as the text DateUtils.getTimeText returns for it.
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getApplyTime()));
        onGetQuestionStatus(helper, item);
    }

    private void onGetQuestionStatus(BaseViewHolder helper, MyQuestionEntity.DataBean item) {
        // Status 20 reads as approved and 5 as rejected; 10 and any unlisted value show as pending
        // review.
        switch (item.getCheckStatus()) {
            case Constants.QA_STATUS_COMMON:
                helper.setText(R.id.tv_qa_status, "已通过");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_25c890_assist_1));
                break;
            case Constants.QA_STATUS_RETURN:
                helper.setText(R.id.tv_qa_status, "已驳回");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ff6666_assist_1));
                break;

            default:
                helper.setText(R.id.tv_qa_status, "待审核");
                helper.setTextColor(R.id.tv_qa_status, mContext.getResources().getColor(R.color.color_ffb820_assist_1));
                break;
        }
    }

    /**
     * Empties the list the adapter reads from and redraws, leaving an empty list that can be
     * refilled.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
