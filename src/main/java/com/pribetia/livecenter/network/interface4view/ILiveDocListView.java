/*
 * Callbacks that deliver course info and a list of LiveDocRealmEntity documents. onFail is
 * overloaded, with and without a business message, and implementers must provide both.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;

import java.util.List;

/**
 * 功能：课件列表
 */

public interface ILiveDocListView {
    void onFail();

    void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean dataBean);

    void onGetDocList(List<LiveDocRealmEntity> docList);

    void onFail(String bizMsg);
}
