/*
 * Callbacks for the user's answer list: entity plus a boolean flag, or a failure message.
 */
package com.pribetia.qacenter.netBiz.iCall;

import com.pribetia.qacenter.entity.MyAnswerEntity;

public interface IMyAnswerView {
    void onGetMyAnswerListSuc(boolean isFirstLoadMore,MyAnswerEntity entity);
    void onGetMyAnswerListFail(String msg);
}
