package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.CourseEntity;

import java.util.ArrayList;

public interface ICourseAllView {
    void onLoadMoreComplete();

    /**
     * loadMore and reloadList both take the list plus the total page count.
     */
    void loadMore(ArrayList<CourseEntity> courseList, int totalPage);

    void onRefreshComplete();

    void onRefreshFail();

    void reloadList(ArrayList<CourseEntity> courseList, int totalPage);

    void startLoadingView();

    void stopLoadingView();

    void isEmptyView();
}
