package com.pribetia.livecenter.viewmodel;

import com.pribetia.widgets.LiveQuestionView;

/**
 * <p/>
 * 问题、笔记操作
 */
public interface IQuestionViewVM {
    /**
     * 点赞
     */
    void good(GoodCallback callback);

    /**
     * 取消点赞
     */
    void goodCancel(GoodCallback callback);

    /**
     * 删除
     */
    void delete(LiveQuestionView.ViewType type);

    /**
     * 是否我的提问
     */
    boolean isMyAsk();

    /**
     * 举报
     *
     * @param type                  类型
     * @param checkSourceTypeDetail 原因选择
     * @param other                 其他原因
     */
    void report(int type, int checkSourceTypeDetail, String other);

    /**
     * 回答
     */
    void answer();

    /**
     * 采纳
     */
    void adopt();

    /**
     * 编辑
     */
    void edit();
}
