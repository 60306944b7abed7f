/*
 * Loads the recommended resource list through IIndexBiz for IRecommendResView, showing a loading
 * bar while the request runs.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.RecommendResInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnRecommendResListener;
import com.pribetia.studentmobile.view.interface4view.IRecommendResView;

import java.util.ArrayList;

public class RecommendResPresenter {
    private IIndexBiz iIndexBiz;
    private IRecommendResView iRecommendResView;

    public RecommendResPresenter(Context ctx, IRecommendResView IRecommendResView) {
        iRecommendResView = IRecommendResView;
        iIndexBiz = new IndexBiz(ctx);
    }

    public void getRecommendResList(Context context) {
        iRecommendResView.showLoadingBar();
        // Callbacks reach the view directly. On success the list is shown, then the loading bar
        // hides and pull-to-refresh ends. On failure the bar hides and loadFail is reported,
        // without a call to onRefreshComplete.
        iIndexBiz.getRecommendRes(context, new OnRecommendResListener<ArrayList<RecommendResInfoEntity>>() {
            @Override
            public void onSuccess(ArrayList<RecommendResInfoEntity> pointRecordEntities) {
                iRecommendResView.loadSuccess(pointRecordEntities);
                iRecommendResView.hideLoadingBar();
                iRecommendResView.onRefreshComplete();
            }

            @Override
            public void onFail() {
                iRecommendResView.hideLoadingBar();
                iRecommendResView.loadFail();
            }
        });
    }

}
