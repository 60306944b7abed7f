/*
 * Callbacks for a question detail screen: separate success results for setting a perfect answer,
 * deleting a question, loading the reply list and loading the details, plus two failure messages.
 */
package com.pribetia.livecenter.view.callback;

import com.pribetia.livecenter.bean.AnsReplayListEntity;
import com.pribetia.livecenter.bean.CommonResEntity;
import com.pribetia.livecenter.bean.QaDetailInfoEntity;

/**
 * 问题详情页面回调
 */
public interface IQaDetailInfoView {
        void onSetPerfectSuc(CommonResEntity commonResEntity);
    void onDelAskSuc(CommonResEntity commonResEntity);
    void onGetAnsReplayListSuc(AnsReplayListEntity ansReplayListEntity);
    void onDoFail(String msg);
    void onGetQaDetailInfoSuc(QaDetailInfoEntity qaDetailInfoEntity);
    void onGetQaDetailFail(String msg);
}
