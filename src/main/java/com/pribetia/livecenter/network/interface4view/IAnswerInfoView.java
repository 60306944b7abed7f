/*
 * Callback pair that delivers an AnswerInfoEntity DataBean on success, or an error text on
 * failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.AnswerInfoEntity;

public interface IAnswerInfoView {
    void onGetAnswerInfoSuc(AnswerInfoEntity.DataBean data);
    void onGetAnswerInfoFail(String errorInfo);
}
