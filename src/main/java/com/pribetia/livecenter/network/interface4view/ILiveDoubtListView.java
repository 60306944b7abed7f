/*
 * Callback pair that delivers a list of LiveCourseDoubtListEntity DataBean items, or a business
 * message on failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;

import java.util.List;

/**
 *
 * 功能：直播疑问列表接口
 */

public interface ILiveDoubtListView {
    void onGetLiveDoubtList(List<LiveCourseDoubtListEntity.DataBean> doubkList);

    void onGetLiveDoubtListFail(String bizMsg);
}
