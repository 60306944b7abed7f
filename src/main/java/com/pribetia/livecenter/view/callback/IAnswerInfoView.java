/*
 * Callbacks a view implements to receive answer detail data or a failure message.
 */
package com.pribetia.livecenter.view.callback;

import com.pribetia.livecenter.bean.AnswerInfoEntity;

/**
 * 回答详情页面回调
 */
public interface IAnswerInfoView {
    void onGetAnswerInfoSuc(AnswerInfoEntity.DataBean dataBean);
    void onGetAnswerInfoFail(String msg);
}
