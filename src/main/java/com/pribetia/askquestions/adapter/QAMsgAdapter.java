/*
 * Fills a message row from a QAMsgEntity.DataBean with three texts: the notice content, the
 * question content, and a time string that DateUtils.getTimeText builds from getNoticeTime(). The
 * red-dot view's visibility is then set from getFlagRead(). As in the other adapters, the layout
 * comes from mLayoutResId after the base constructor.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.QAMsgEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 问答消息列表：未读的消息前显示红点
 */
public class QAMsgAdapter extends BaseQuickAdapter<QAMsgEntity.DataBean, BaseViewHolder> {

    public QAMsgAdapter(@Nullable List<QAMsgEntity.DataBean> data) {
        super(data);
        mLayoutResId = R.layout.asks_item_qa_msg;
    }

    @Override
    protected void convert(BaseViewHolder helper, QAMsgEntity.DataBean item) {
        // Rows are recycled, so every view is written on each call; a view left unset would keep
        // the previous item's value.
        helper.setText(R.id.tv_msg_content, item.getNoticeContent());
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getNoticeTime()));
        // flagRead 0 未读，1 已读
        helper.setGone(R.id.iv_red_dot, item.getFlagRead() == 0);
    }
}
