/*
 * Callbacks for choosing a school: a loading view, a refreshed list of
 * SearchPlatformEntity.PlatformEntity items, or a failure description.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.SearchPlatformEntity;

import java.util.List;

public interface ISelectSchoolView {
    void startLoadingView();
    void stopLoadingView();
    void refreshPlatformList(List<SearchPlatformEntity.PlatformEntity> list);
    void onFail(String error_description);
}
