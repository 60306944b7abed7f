/*
 * Delivers a page of the user's questions, flagged as a first load or a load-more, or else a
 * failure message.
 */
package com.pribetia.askquestions.views.iCallView;

import com.pribetia.askquestions.entity.bean.MyQuestionEntity;

/**
 * 直播课程中“我的提问”列表
 */
public interface ILiveMyQueView {
    void onGetMyQueList(boolean isLoadMore, MyQuestionEntity myQuestionEntity);

    void onGetMyQueFail(String msg);
}
