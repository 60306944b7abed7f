package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;

import java.util.ArrayList;

public interface IHomeworkAllView {
    void onLoadMoreComplete();

    /**
     * loadMore and reloadList both carry an int sign with the list.
     */
    void loadMore(ArrayList<HomeWorkEntity> data, int sign);

    void onRefreshComplete();

    void onRefreshFail();

    void reloadList(ArrayList<HomeWorkEntity> data, int sign);

    void startLoadingView();

    void stopLoadingView();

    void isEmptyView();

    /**
     * Takes the evaluation check result and the clicked item's position.
     */
    void DoClick(CheckEvaluatingEntity data, int position);
}
