/*
 * Loads replay comments page by page and posts a new comment through LiveBiz, then turns each
 * Observable result into calls on the ILiveDiscussView passed to the constructor. For the list
 * request, the isLoadMore flag decides where a failure goes: a failed extra page and a failed
 * first page reach different view methods. The save request reports success, the server's bizMsg,
 * or a fixed retry message.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveDiscussView;

import rx.Observer;

public class LiveDiscussPresenter {

    private ILiveDiscussView iLiveDiscussView;
    private LiveBiz liveBiz;

    public LiveDiscussPresenter(Context context, ILiveDiscussView iLiveDiscussView){
        this.iLiveDiscussView = iLiveDiscussView;
        liveBiz = new LiveBiz(context);
    }

    //获取回放评论列表
    public void getLivePlaybackDiscussList(final boolean isLoadMore, String liveCode, int pageNum, int pageSize){
        // isLoadMore is final so the anonymous Observer can read it. On success it is passed on to
        // onGetLiveDiscussList, so the view learns which kind of page request produced the entity.
        liveBiz.getLivePlaybackDiscussList(liveCode, pageNum, pageSize).subscribe(new Observer<LivePlaybackDiscussListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isLoadMore){
                    iLiveDiscussView.onLoadMoreFail();
                }else{
                    iLiveDiscussView.onGetLiveDiscussListFail("获取评论列表失败");
                }
            }

            @Override
            public void onNext(LivePlaybackDiscussListEntity entity) {
                // A null entity, or one whose isSuccess is false, is handled the same way as a
                // network error, so both paths lead to the same two failure calls.
                if(entity!=null && entity.isSuccess()){
                    iLiveDiscussView.onGetLiveDiscussList(isLoadMore, entity);
                }else{
                    if(isLoadMore){
                        iLiveDiscussView.onLoadMoreFail();
                    }else{
                        iLiveDiscussView.onGetLiveDiscussListFail("获取评论列表失败");
                    }
                }
            }
        });
    }

    //保存回放评论
    public void saveLivePlaybackDiscuss(String liveCourseCode, String repliedCommentId, String comment){
        // The fourth argument to saveLivePlaybackDiscuss is always 0 here; repliedCommentId is
        // passed on as given.
        liveBiz.saveLivePlaybackDiscuss(liveCourseCode, repliedCommentId, comment, 0).subscribe(new Observer<CommonDataEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveDiscussView.onSaveDiscussFail("保存评论失败，再试一下吧");
            }

            @Override
            public void onNext(CommonDataEntity entity) {
                if(entity!=null){
                    if(entity.isSuccess()){
                        iLiveDiscussView.onSaveDiscussSuccess();
                    }else{
                        // A server-side failure shows the server's own bizMsg, while a null entity
                        // falls back to the same fixed retry message that onError uses.
                        iLiveDiscussView.onSaveDiscussFail(entity.getBizMsg());
                    }
                }else{
                    iLiveDiscussView.onSaveDiscussFail("保存评论失败，再试一下吧");
                }
            }
        });
    }



}
