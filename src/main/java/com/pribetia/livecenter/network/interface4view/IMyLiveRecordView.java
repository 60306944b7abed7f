/*
 * Callbacks that deliver a subject list and a paged listening record list with isNext and
 * requestNum. The subject failure carries a message. The record list's first load failure and
 * load-more failure take no arguments.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;

import java.util.List;

/**
 *
 * 功能：我的听课记录页面
 */

public interface IMyLiveRecordView {
    void onGetSubjectList(List<SubjectEntity.DataBean> subjectList);

    void onGetSubjectListFail(String bizMessage);

    void onGetMyLiveRecordList(boolean isNext, MyLiveRecordEntity myLiveRecordEntity, int requestNum);

    void onGetMyLiveRecordListFail();

    void onLoadMoreFail();
}
