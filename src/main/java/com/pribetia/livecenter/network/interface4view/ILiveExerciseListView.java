/*
 * Callback pair that delivers a list of LiveExerciseListEntity LiveExercise items, or a business
 * message on failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveExerciseListEntity;

import java.util.List;

/**
 *
 * 功能：直播练习列表接口
 */

public interface ILiveExerciseListView {
    void onGetLiveExerciseList(List<LiveExerciseListEntity.LiveExercise> liveExerciseList);

    void onGetLiveExerciseListFail(String bizMsg);
}
