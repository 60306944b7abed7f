/*
 * Callbacks for a paged pre-study info result flagged as load-more or not, and for saving a
 * status. Both failures carry a business message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;

public interface IPrevStudyView {
    void onGetPrevStudyInfo(boolean isLoadMore, LivePreStudyInfoEntity.LivePreStudyInfo livePreStudyInfo);
    void onFail(String bizMsg);
    void onSaveStatusSuccess();
    void onSaveStatusFail(String bizMsg);
}
