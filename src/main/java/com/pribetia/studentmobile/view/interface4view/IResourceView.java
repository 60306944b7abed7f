/*
 * Callbacks for the resource screen: paged ResourceEntity lists with refresh and load-more, a
 * loading view, nav buttons, sort and filter click handlers, and the current ResourceFilterConfig.
 * It also receives scan lookup results, failures, test info and a document type.
 */
package com.pribetia.studentmobile.view.interface4view;

import android.view.View;

import com.pribetia.studentmobile.bean.NavButtonEntity;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.bean.ResourceFilterConfig;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;

import java.util.List;

public interface IResourceView {
    void onRefreshComplete();

    void reloadResList(List<ResourceEntity> list);

    void loadMoreResource(List<ResourceEntity> list);

    void onLoadMoreComplete();

    void onRefreshFail();

    void startLoadingView();

    void stopLoadingView();

    void loadNavButtons(List<NavButtonEntity> list, boolean isQuestion);

    void clickPopCheck(View v);//点击按钮排序类型确定

    void clickLeftNav();

    void clickSortType(View v);

    /**
     * The only member returning a value: the caller reads the view's current filter config from
     * it.
     */
    ResourceFilterConfig getResourceFilterConfig();

    /**
     * Scan lookup success and failure both pass back the scan result.
     */
    void onGetScanTaskResInfoSuccess(String scanResult);

    void onGetScanTaskResInfoFail(String scanResult);

    void onFail();

    void setTestInfo(TestInfoEntity.DataBean testInfo);

    /**
     * Pairs an int document type with a resource name.
     */
    void setDocType(int docType, String resName);
}
