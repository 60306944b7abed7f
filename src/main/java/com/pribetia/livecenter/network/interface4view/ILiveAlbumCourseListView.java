/*
 * Callbacks for a paged course list. Each result says whether it came from loading more, and a
 * failed load-more has its own callback.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseListEntity;

/**
 *
 * 功能：课件列表页面
 */

public interface ILiveAlbumCourseListView {
    void onGetLiveCourseList(boolean isLoadMore, LiveCourseListEntity courseListEntity);

    void onFail(String bizMesage);

    void loadMoreFail();
}
