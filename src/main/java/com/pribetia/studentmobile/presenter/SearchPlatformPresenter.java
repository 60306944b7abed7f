/*
 * Searches platforms by name through SearchPlatformBiz and feeds the resulting list, or an error
 * message, to the selection view. A loading view is shown for the length of the request, and both
 * success and failure hide it before anything else.
 */
package com.pribetia.studentmobile.presenter;

import android.os.Handler;

import com.pribetia.studentmobile.bean.retrofit.SearchPlatformEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.SearchPlatformBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.studentmobile.view.interface4view.ISelectSchoolView;

import java.util.List;

public class SearchPlatformPresenter {

    /**
     * Error messages are posted to the Looper of the thread that created the presenter. Success
     * results are not posted and reach the view on the callback's own thread.
     */
    private Handler mHandler;

    private SearchPlatformBiz searchPlatformBiz;

    private ISelectSchoolView selectSchoolView;

    public SearchPlatformPresenter(ISelectSchoolView selectSchoolView) {
        this.mHandler = new Handler();
        this.selectSchoolView = selectSchoolView;
        searchPlatformBiz = new SearchPlatformBiz();
    }

    public void getPlatformList(String name) {
        //显示加载界面
        selectSchoolView.startLoadingView();
        searchPlatformBiz.getPlatforms(name, new RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>>() {
            @Override
            public void onSuccess(List<SearchPlatformEntity.PlatformEntity> entity) {
                //隐藏加载界面
                selectSchoolView.stopLoadingView();
                selectSchoolView.refreshPlatformList(entity);
            }

            @Override
            public void onFailure(int code) {
                //隐藏加载界面
                selectSchoolView.stopLoadingView();

                // Only codes 1001 and 1002 produce a message: 1001 a query error asking to retry,
                // 1002 a network problem. Any other code just hides the loading view and gives no
                // feedback.
                switch (code) {
                    case 1001:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                selectSchoolView.onFail("查询返回出错咯，请重试");
                            }
                        });
                        break;
                    case 1002:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                selectSchoolView.onFail("网络好像有点问题");
                            }
                        });
                        break;
                }
            }
        });
    }
}
