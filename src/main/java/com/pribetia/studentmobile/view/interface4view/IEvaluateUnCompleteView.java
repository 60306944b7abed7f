/*
 * Callbacks for a paged list of unfinished evaluations: a loading view, replacing or appending the
 * list with a page number, setting it outright, deletion, failure, and ending refresh or
 * load-more.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.EvaluateInfoEntity;

import java.util.ArrayList;

public interface IEvaluateUnCompleteView {

    void showLoadingView();

    void hideLoadingView();

    /**
     * Appending and reloading both carry a page number with the list, while setEvaluateList takes
     * the list alone.
     */
    void loadMore(ArrayList<EvaluateInfoEntity> evaluateList,int pageNum);

    void reloadList(ArrayList<EvaluateInfoEntity> evaluateList,int pageNum);

    void setEvaluateList(ArrayList<EvaluateInfoEntity> evaluateList);

    void deleteSuccess();

    void onFail();

    void onRefreshComplete();

    void onLoadMoreComplete();

}
