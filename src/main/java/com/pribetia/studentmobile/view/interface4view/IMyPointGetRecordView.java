/*
 * Callbacks for a pull-to-refresh list of point gain records: replace or append PointRecordEntity
 * lists, a loading view, and ending refresh or load-more, including refresh failure.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.PointRecordEntity;

import java.util.ArrayList;

public interface IMyPointGetRecordView {
    void onPtrRefreshComplete();

    void reloadList(ArrayList<PointRecordEntity> pointRecordEntityArrayList);

    void loadMore(ArrayList<PointRecordEntity> pointRecordEntityArrayList);

    void startLoadingView();

    void stopLoadingView();

    void onLoadMoreComplete();

    void onRefreshFail();
}
