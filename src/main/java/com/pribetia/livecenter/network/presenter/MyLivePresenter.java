/*
 * Loads the user's live plan, before-class tasks, after-class tasks and a paged list of live
 * subjects through one MyLiveBiz, and forwards the results to an IMyLiveView. The biz layer
 * answers through a CommonListener, with onSuccess or an int failure reason. Each failure handler
 * turns reason 1001 into a message for that request and any other reason into a network-error
 * message.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.network.biz.MyLiveBiz;
import com.pribetia.livecenter.network.interface4view.IMyLiveView;
import com.pribetia.livecenter.network.listener.CommonListener;

import java.util.List;

public class MyLivePresenter {

    private MyLiveBiz iMyLiveBiz;
    private IMyLiveView iMyLiveView;
    private Context context;

    public MyLivePresenter(Context context, IMyLiveView iMyLiveView) {
        this.iMyLiveView = iMyLiveView;
        this.context = context;
        this.iMyLiveBiz = new MyLiveBiz(context);
    }

    /**
     * 获取我的直播计划
     */
    public void getLivePlan(){
        iMyLiveBiz.getLivePlan(new CommonListener<List<LivePlanEntity.LivePlanInfoDetail>>() {
            @Override
            public void onSuccess(List<LivePlanEntity.LivePlanInfoDetail> results) {
                // Results are passed straight to the view, with no check for a null or empty list.
                iMyLiveView.onGetMyLivePlan(results);
            }

            @Override
            public void onFail(int reason) {
                // Reason 1001 gets the request-specific text, and every other value, for example 0
                // or 500, gets the generic network message.
                if (reason == 1001){
                    iMyLiveView.onFail("获取直播计划失败");
                }else {
                    iMyLiveView.onFail("网络异常，请检查网络连接");
                }
            }
        });
    }

    /**
     * 获取我的直播课程列表
     */
    public void getMyLiveSubjectList(final int requestNum, String yearTermCode, final boolean isLoadMore, int status, String keyword, int currentPage, int pageSize){
        // requestNum and isLoadMore are not sent to the biz call. They are captured and returned
        // with the result, so the view can match a response to its request and tell a first page
        // from an appended one.
        iMyLiveBiz.getMyLiveSubjectList(yearTermCode, status, keyword, currentPage, pageSize, new CommonListener<LiveAlbumEntity>() {
            @Override
            public void onSuccess(LiveAlbumEntity results) {
                iMyLiveView.onGetMyLiveSubjectList(isLoadMore, results, requestNum);
            }

            @Override
            public void onFail(int reason) {
                if (reason == 1001){
                    // Failures here use the two-argument onFail, so the view knows whether a
                    // load-more attempt failed.
                    iMyLiveView.onFail(isLoadMore, "获取我的专题列表失败");
                }else {
                    iMyLiveView.onFail(isLoadMore, "网络异常，请检查网络连接");
                }
            }
        });
    }

    /**
     * 获取课前任务
     */
    public void getLiveBeforeClassTask(){
        // Uses the same list type, the same single-argument onFail and the same failure texts as
        // getLivePlan.
        iMyLiveBiz.getLiveBeforeClassTask( new CommonListener<List<LivePlanEntity.LivePlanInfoDetail>>() {
            @Override
            public void onSuccess(List<LivePlanEntity.LivePlanInfoDetail> results) {
                iMyLiveView.onGetLiveBeforeClassTask(results);
            }

            @Override
            public void onFail(int reason) {
                if (reason == 1001){
                    iMyLiveView.onFail("获取直播计划失败");
                }else {
                    iMyLiveView.onFail("网络异常，请检查网络连接");
                }
            }
        });
    }

    /**
     * 获取课后任务
     */
    public void getLiveAfterClassTask(){
        // Mirrors getLiveBeforeClassTask but delivers the result to onGetLiveAfterClassTask.
        iMyLiveBiz.getLiveAfterClassTask( new CommonListener<List<LivePlanEntity.LivePlanInfoDetail>>() {
            @Override
            public void onSuccess(List<LivePlanEntity.LivePlanInfoDetail> results) {
                iMyLiveView.onGetLiveAfterClassTask(results);
            }

            @Override
            public void onFail(int reason) {
                if (reason == 1001){
                    iMyLiveView.onFail("获取直播计划失败");
                }else {
                    iMyLiveView.onFail("网络异常，请检查网络连接");
                }
            }
        });
    }

}
