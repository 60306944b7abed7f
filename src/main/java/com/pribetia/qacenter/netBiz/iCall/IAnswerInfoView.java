/*
 * Receives an answer's DataBean on success, or a message on failure.
 */
package com.pribetia.qacenter.netBiz.iCall;

import com.pribetia.qacenter.entity.AnswerInfoEntity;

public interface IAnswerInfoView {
    void onGetAnswerInfoSuc(AnswerInfoEntity.DataBean bean);
    void onGetAnswerInfoFail(String msg);
}
