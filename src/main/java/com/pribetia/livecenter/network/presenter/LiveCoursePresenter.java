/*
 * Presenter for a live album's info, its course list, sign-up and cancellation, and current live
 * info, all through LiveBiz with OnCommonRetrofitListener callbacks. Each constructor stores only
 * some of the three views, and each method writes to one view: course info and current live info
 * go to ILiveAlbumInfoView, the course list to ILiveAlbumCourseListView, and sign and cancel to
 * ILiveAlbumSignView. A caller must use only the methods whose view it supplied; for example, an
 * instance built with just a course-list view has a null info view, so getLiveCourseInfo cannot
 * report to it.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumCourseListView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumSignView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

public class LiveCoursePresenter {
    private LiveBiz liveBiz;

    /**
     * Each view field stays null unless the chosen constructor sets it. No constructor sets the
     * sign view alone, so signing needs the info-and-sign constructor.
     */
    private ILiveAlbumInfoView iLiveAlbumInfoView;
    private ILiveAlbumCourseListView iLiveAlbumCourseListView;
    private ILiveAlbumSignView iLiveAlbumSignView;

    public LiveCoursePresenter(Context mContext, ILiveAlbumCourseListView mILiveAlbumCourseListView) {
        iLiveAlbumCourseListView = mILiveAlbumCourseListView;
        liveBiz = new LiveBiz(mContext);
    }

    public LiveCoursePresenter(Context mContext, ILiveAlbumInfoView mILiveAlbumInfoView) {
        iLiveAlbumInfoView = mILiveAlbumInfoView;
        liveBiz = new LiveBiz(mContext);
    }

    public LiveCoursePresenter(Context mContext, ILiveAlbumInfoView mILiveAlbumInfoView,
                               ILiveAlbumCourseListView mILiveAlbumCourseListView) {
        iLiveAlbumInfoView = mILiveAlbumInfoView;
        iLiveAlbumCourseListView = mILiveAlbumCourseListView;
        liveBiz = new LiveBiz(mContext);
    }

    public LiveCoursePresenter(Context mContext, ILiveAlbumInfoView mILiveAlbumInfoView, ILiveAlbumSignView mILiveAlbumSignView) {
        iLiveAlbumInfoView = mILiveAlbumInfoView;
        iLiveAlbumSignView = mILiveAlbumSignView;
        liveBiz = new LiveBiz(mContext);
    }

    public void getLiveCourseInfo(String liveId) {
        liveBiz.getLiveCourseInfo(liveId, new OnCommonRetrofitListener<LiveCourseInfoEntity.DataBean>() {

            @Override
            public void onSuccess(LiveCourseInfoEntity.DataBean dataBean) {
                // A null payload is treated as a failure, with the same fixed message that
                // onFail() uses.
                if (dataBean != null) {
                    iLiveAlbumInfoView.onGetLiveAlbumInfo(dataBean);
                } else {
                    iLiveAlbumInfoView.onGetLiveAlbumInfoFail("获取专题信息失败");
                }
            }

            @Override
            public void onFail() {
                iLiveAlbumInfoView.onGetLiveAlbumInfoFail("获取专题信息失败");
            }

            @Override
            public void onFail(String msg) {
                iLiveAlbumInfoView.onGetLiveAlbumInfoFail(msg);
            }
        });
    }

    /**
     * liveCode is a String and pageSize an int; both go to LiveBiz unchanged.
     */
    public void getLiveCourseList(final boolean isLoadMore, String liveCode, int pageNo, int pageSize) {
        liveBiz.getLiveCourseList(liveCode, pageNo, pageSize, new OnCommonRetrofitListener<LiveCourseListEntity>() {
            @Override
            public void onSuccess(LiveCourseListEntity liveCourseListEntity) {
                iLiveAlbumCourseListView.onGetLiveCourseList(isLoadMore, liveCourseListEntity);
            }

            // For a load-more request both failure paths call loadMoreFail with no text, dropping
            // any server message; only a first load shows msg or the fixed fallback.
            @Override
            public void onFail() {
                if (isLoadMore) {
                    iLiveAlbumCourseListView.loadMoreFail();
                } else {
                    iLiveAlbumCourseListView.onFail("获取直播课列表失败");
                }
            }

            @Override
            public void onFail(String msg) {
                if (isLoadMore) {
                    iLiveAlbumCourseListView.loadMoreFail();
                } else {
                    iLiveAlbumCourseListView.onFail(msg);
                }
            }
        });
    }

    /**
     * 报名
     */
    public void signCourseLive(String liveCode) {
        // This uses the raw listener type, so the success payload is ignored and only the event
        // reaches the view. A failure without a message gets a fixed retry prompt.
        liveBiz.signCourseLive(liveCode, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object o) {
                iLiveAlbumSignView.onSignSuccess();
            }

            @Override
            public void onFail() {
                iLiveAlbumSignView.onSignFail("报名失败，再试一下吧");
            }

            @Override
            public void onFail(String msg) {
                iLiveAlbumSignView.onSignFail(msg);
            }
        });
    }

    /**
     * 取消报名
     */
    public void cancelCourseLive(String liveCode) {
        // This mirrors signCourseLive, but reports to the cancel callbacks of the same sign view.
        liveBiz.cancelCourseLive(liveCode, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object o) {
                iLiveAlbumSignView.onCancelSignSuccess();
            }

            @Override
            public void onFail() {
                iLiveAlbumSignView.onCancelSignFail("取消失败，再试一下吧");
            }

            @Override
            public void onFail(String msg) {
                iLiveAlbumSignView.onCancelSignFail(msg);
            }
        });
    }

    /**
     * 获取直播课信息
     */
    public void getCurrentLiveInfo(String liveId) {
        liveBiz.getCurrentLiveInfo(liveId, new OnCommonRetrofitListener<CurrentLiveInfoEntity.CurrentLiveInfoDetail>() {

            @Override
            public void onSuccess(CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail) {
                // The detail is passed on as received, and onFail() sends an empty message instead
                // of the fixed texts used in the other methods.
                iLiveAlbumInfoView.onGetCurrentLiveInfo(currentLiveInfoDetail);
            }

            @Override
            public void onFail() {
                iLiveAlbumInfoView.onGetCurrentLiveInfoFail("");
            }

            @Override
            public void onFail(String msg) {
                iLiveAlbumInfoView.onGetCurrentLiveInfoFail(msg);
            }
        });
    }
}
