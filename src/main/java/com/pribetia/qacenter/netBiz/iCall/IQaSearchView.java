/*
 * Full-search callbacks: a result with a boolean flag on success, or a failure message.
 */
package com.pribetia.qacenter.netBiz.iCall;

import com.pribetia.qacenter.entity.QaFullSearchResEntity;

public interface IQaSearchView {
    void onGetQaSearchFail(String msg);
    void onGetQaSearchSuc(boolean isLoadMore, QaFullSearchResEntity bean);
}
