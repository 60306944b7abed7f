/*
 * Implements IQuestionViewVM with every action method empty and isMyAsk always false. A view bound
 * to it can call any action without a request being sent or an event posted.
 */
package com.pribetia.qacenter.viewmodel.impl;

import com.pribetia.qacenter.view.widgets.QuestionView;
import com.pribetia.qacenter.viewmodel.IQuestionViewVM;
import com.pribetia.qacenter.viewmodel.callback.GoodCallback;

/**
 * @Description: 评论问题 视图
 */
public class CommentQuestionViewVM implements IQuestionViewVM {
    @Override
    public void good(GoodCallback goodCallback) {


    }

    @Override
    public void goodCancel(GoodCallback goodCallback) {

    }

    @Override
    public void delete(QuestionView.ViewType viewType) {

    }

    @Override
    public void edit() {

    }

    @Override
    public void report() {

    }

    @Override
    public void answer() {

    }

    @Override
    public void adopt() {

    }

    @Override
    public boolean isMyAsk() {
        return false;
    }
}
