/*
 * Callbacks for loading a question list and its subjects. Each request has its own success method
 * and its own failure method with a message.
 */
package com.pribetia.qacenter.netBiz.iCall;

import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.entity.MyAskResEntity;

public interface ICommonQaView {
    void onGetQAListSuc(boolean isFirstLoadMore,CommonQaListEntity bean);

    void onGetQAListFail(String msg);

    void onGetSubjectSuc(MyAskResEntity bean);

    void onGetSubjectFail(String msg);
}
