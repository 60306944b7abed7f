/*
 * Callbacks for a paged, filterable resource list: replace or append ResourceEntity lists, end
 * refresh or load-more, a loading view, nav buttons, click handlers, and the current
 * ResourceFilterConfig.
 */
package com.pribetia.studentmobile.view.interface4view;

import android.view.View;

import com.pribetia.studentmobile.bean.NavButtonEntity;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.bean.ResourceFilterConfig;

import java.util.List;

public interface IMyResourceView {
    void onRefreshComplete();

    void reloadResList(List<ResourceEntity> list);

    void loadMoreResource(List<ResourceEntity> list);

    void onLoadMoreComplete();

    void onRefreshFail();

    void startLoadingView();

    void stopLoadingView();

    /**
     * Nav buttons come with an isQuestion flag.
     */
    void loadNavButtons(List<NavButtonEntity> list, boolean isQuestion);

    void clickPopCheck(View v);//点击按钮排序类型确定

    void clickLeftNav();

    /**
     * The only member returning a value: the caller reads the view's current filter config from
     * it.
     */
    ResourceFilterConfig getResourceFilterConfig();
}
