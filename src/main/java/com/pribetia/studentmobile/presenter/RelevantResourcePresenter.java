/*
 * Loads related courseware or related test items for one resource, page by page, through
 * ResourceBiz and pushes each result into the view. Both load methods share one callback shape. On
 * success the view's list is reloaded with the returned items and the refresh indicator is closed.
 * On failure only the refresh-failed state is shown. Callbacks call the view directly, on
 * whichever thread ResourceBiz delivers them; nothing is posted through mHandler.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.ResourceBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResourceLoadedListener;
import com.pribetia.studentmobile.view.interface4view.IRelevantResourceView;

import java.util.List;

/**
 * Description 课件相关资源的业务类
 */

public class RelevantResourcePresenter {

    private Handler mHandler ;

    private IRelevantResourceView mResourceView ;

    private ResourceBiz mResBiz ;

    public RelevantResourcePresenter(Context mContext , IRelevantResourceView mResourceView){
        this.mHandler = new Handler();
        this.mResourceView = mResourceView ;
        mResBiz = new ResourceBiz(mContext);
    }

    /**
     * 加载相关课件数据
     * @param resCode
     * @param pageNo
     * @param pageSize
     */
    public void loadRelevantDocData(String resCode , String pageNo , String pageSize){
        // resCode, pageNo and pageSize are forwarded unchanged as strings. The list is set before
        // onRefreshComplete, so the indicator closes after the new data is in place.
        mResBiz.loadRelevantDocData(resCode, pageNo, pageSize, new OnResourceLoadedListener() {
            @Override
            public void loadSuccess(List<ResourceEntity> resList) {
                //加载资源成功，刷新视图
                mResourceView.reloadResourceList(resList);
                mResourceView.onRefreshComplete();
            }

            @Override
            public void loadFailed() {
                //加载失败
                mResourceView.onRefreshFail();
            }
        });
    }

    /**
     * 加载相关试题数据
     * @param resCode
     * @param pageNo
     * @param pageSize
     */
    public void loadRelevantTestData(String resCode , String pageNo , String pageSize){
        // Same flow as the courseware load, differing only in which ResourceBiz call fetches the
        // page.
        mResBiz.loadRelevantTestData(resCode, pageNo, pageSize, new OnResourceLoadedListener() {
            @Override
            public void loadSuccess(List<ResourceEntity> resList) {
                //加载资源成功，刷新视图
                mResourceView.reloadResourceList(resList);
                mResourceView.onRefreshComplete();
            }

            @Override
            public void loadFailed() {
                //加载失败
                mResourceView.onRefreshFail();
            }
        });
    }
}
