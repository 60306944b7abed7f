/*
 * Callbacks for a question's detail: four success methods each take their result entity. onDoFail
 * is the only failure callback, so they all share it.
 */
package com.pribetia.qacenter.netBiz.iCall;

import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;

public interface IQaDetailInfoView {
    void onGetQaDetailInfoSuc(QaDetailInfoEntity data);

    void onGetAnsReplayListSuc(AnsReplayListEntity data);

    void onDelAskSuc(CommonResEntity result);

    void onDoFail(String msg);

    void onSetPerfectSuc(CommonResEntity result);
}
