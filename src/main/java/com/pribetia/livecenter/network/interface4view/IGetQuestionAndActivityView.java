/*
 * Callback pair that delivers a list of QuestionAndActivityDetail items, or reports a failure with
 * no detail.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;

import java.util.List;

public interface IGetQuestionAndActivityView {
    void onGetQuestionAndActivity(List<QuestionAndActivityBean.QuestionAndActivityDetail> detailList);
    void onFail();
}
