/*
 * Callbacks for recommended resources: the loaded list or a load failure, a loading bar to show
 * and hide, and refresh completion.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.RecommendResInfoEntity;

import java.util.ArrayList;

public interface IRecommendResView {

    void loadSuccess(ArrayList<RecommendResInfoEntity> recommendResInfoEntities);

    void showLoadingBar();

    void hideLoadingBar();

    void loadFail();


    void onRefreshComplete();
}
