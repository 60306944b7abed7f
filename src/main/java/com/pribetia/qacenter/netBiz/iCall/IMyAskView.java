/*
 * Callbacks for subjects and the asked-question list. The list success also receives a boolean
 * flag, and each request has its own failure method.
 */
package com.pribetia.qacenter.netBiz.iCall;

import com.pribetia.qacenter.entity.MyAskListEntity;
import com.pribetia.qacenter.entity.MyAskResEntity;

public interface IMyAskView {
    void onGetSubjectSuc(MyAskResEntity bean);
    void onGetSubjectFail(String msg);

    void onGetMyAskListSuc(boolean isLoadMore,MyAskListEntity bean);
    void onGetMyAskListFail(String msg);
}
