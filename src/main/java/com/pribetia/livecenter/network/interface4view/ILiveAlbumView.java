/*
 * Callbacks that deliver the grade and year-term lists and a paged album list. The album list
 * reports isNext and requestNum with each result. A first load that fails and a load-more that
 * fails each have their own callback, neither with a message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.YearTermEntity;

import java.util.List;

/**
 *
 * 功能：专辑页面
 */

public interface ILiveAlbumView {
    void onGetGradeList(List<GradeEntity.GradeEntityDetail> gradeList);

    void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> YearTermEntityDetailList);

    void onGetLiveAlbumList(boolean isNext, LiveAlbumEntity liveAlbumEntity,int requestNum);

    void onGetLiveAlbumListFail();

    void onLoadMoreFail();
}
