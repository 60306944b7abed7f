/*
 * Callbacks for a paged list of homework to read: set up the adapter, replace or append
 * HomeWorkEntity lists, end refresh or load-more, and show or hide loading.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.HomeWorkEntity;

import java.util.ArrayList;

public interface INeedReadHomeworkView {
    void setupAdapter();

    void reloadList(ArrayList<HomeWorkEntity> homeWorkEntityArrayList);

    void loadMore(ArrayList<HomeWorkEntity> homeWorkEntityArrayList);

    void onRefreshComplete();

    void loadMoreComplete();

    void onRefreshFail();

    void startLoadingView();

    void stopLoadingView();
}
