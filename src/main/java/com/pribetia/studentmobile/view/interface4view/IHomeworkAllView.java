/*
 * Callbacks for a paged list of all homework: loading and empty views, reloading or appending a
 * page with the total page count, ending refresh or load-more, and a DoClick result.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;

import java.util.ArrayList;

public interface IHomeworkAllView {
    void onLoadMoreComplete();

    /**
     * loadMore and reloadList both carry the total page count with the list.
     */
    void loadMore(ArrayList<HomeWorkEntity> data, int totalPage);

    void onRefreshComplete();

    void onRefreshFail();

    void reloadList(ArrayList<HomeWorkEntity> data, int totalPage);

    void startLoadingView();

    void stopLoadingView();

    void isEmptyView();

    /**
     * DoClick hands back a CheckEvaluatingEntity together with the list position it belongs to.
     */
    void DoClick(CheckEvaluatingEntity data, int position);
}
