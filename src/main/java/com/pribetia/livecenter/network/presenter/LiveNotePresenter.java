/*
 * Connects note screens to LiveNoteBiz. Each public method starts one request through the biz
 * object, subscribes an RxJava Observer to the result, and turns the response into a success or
 * failure callback on a view interface. The constructor decides which view is set: the edit-view
 * constructor serves saveNoteEdit, and the list-view constructor serves listing, deleting, liking
 * and cancelling likes. The other view field stays null, so every callback is guarded by a null
 * check. Both constructors resolve the base URL from the server type and pass it, with the
 * context, to a single LiveNoteBiz kept for the presenter's lifetime.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.EditNoteResEntity;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.LiveCourseNoteListEntity;
import com.pribetia.livecenter.network.biz.LiveNoteBiz;
import com.pribetia.livecenter.network.interface4view.ILiveNoteEditView;
import com.pribetia.livecenter.network.interface4view.ILiveNoteListView;
import com.pribetia.studentmobile.common.PhoneMsgUtils;

import rx.Observer;

public class LiveNotePresenter {

    /**
     * Kept so PhoneMsgUtils.getVersionName can be read each time a save or like request is built.
     */
    private Context mContext;
    private LiveNoteBiz mLiveNoteBiz;
    /**
     * Set only by the edit constructor, and null when the list constructor is used.
     */
    private ILiveNoteEditView mILiveNoteEditView;
    /**
     * Set only by the list constructor, and null when the edit constructor is used.
     */
    private ILiveNoteListView mLiveNoteListView;

    //新增/编辑笔记
    public LiveNotePresenter(ILiveNoteEditView iLiveNoteEditView, Context context, CommonConstant.ServerType serverType) {
        this.mILiveNoteEditView = iLiveNoteEditView;
        String baseUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        this.mContext = context;
        mLiveNoteBiz = new LiveNoteBiz(context, baseUrl, serverType);
    }
    //获取笔记列表,删除笔记,点赞/取消点赞
    public LiveNotePresenter(ILiveNoteListView iLiveNoteListView, Context context, CommonConstant.ServerType serverType) {
        this.mLiveNoteListView = iLiveNoteListView;
        String baseUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        this.mContext = context;
        mLiveNoteBiz = new LiveNoteBiz(context, baseUrl, serverType);
    }
    /**
     * 获取某课程所有笔记
     */
    public void getLiveCourseNote(String liveCourseId, int pageIndex, int pageSize, final boolean isLoadMore){
        // The fourth argument is passed as an empty string. isLoadMore is captured as final so
        // onNext can return it with the data, which lets the view append a page or replace the
        // list.
        mLiveNoteBiz.getLiveCourseNote(liveCourseId, pageIndex, pageSize, "").subscribe(new Observer<LiveCourseNoteListEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mLiveNoteListView != null){
                    mLiveNoteListView.onGetLiveNoteListFail("获取笔记列表失败");
                }
            }

            @Override
            public void onNext(LiveCourseNoteListEntity liveCourseNoteListEntity) {
                // A null response and a response whose isSuccess is false both produce the same
                // fixed failure text as a transport error, so the view receives one message for
                // all three cases.
                if (liveCourseNoteListEntity != null){
                    if (liveCourseNoteListEntity.isSuccess()){
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onGetLiveNoteListSuc(isLoadMore,liveCourseNoteListEntity);
                    } else {
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onGetLiveNoteListFail("获取笔记列表失败");
                    }
                } else {
                    if (mLiveNoteListView != null)
                        mLiveNoteListView.onGetLiveNoteListFail("获取笔记列表失败");
                }
            }
        });
    }

    /**
     * 新增/修改笔记
     */
    public void saveNoteEdit(String courseCode, String objectIds, String sectionCode, String gradeCode, String subjectCode) {
        // The request uses fixed values: empty strings in the sixth, eighth and last positions and
        // 30 in the seventh. App version, device maker info and system info are read from
        // PhoneMsgUtils at call time.
        mLiveNoteBiz.saveLiveNote(courseCode, objectIds, sectionCode, gradeCode, subjectCode, "", 30, "",
                PhoneMsgUtils.getVersionName(mContext), PhoneMsgUtils.getPhoneFirmsInfo(), PhoneMsgUtils.getPhoneSoftInfo(), "").subscribe(new Observer<EditNoteResEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mILiveNoteEditView != null) {
                    mILiveNoteEditView.onNoteEditFail("发布笔记失败");
                }
            }

            @Override
            public void onNext(EditNoteResEntity entity) {
                // The view is checked once here, so the branches below can call it directly. A
                // rejected response forwards the server's bizMsg, and only a null response falls
                // back to the fixed text.
                if (mILiveNoteEditView == null)
                    return;
                if (entity != null) {
                    if (entity.isSuccess()) {
                        mILiveNoteEditView.onNoteEditSuc(entity);
                    } else {
                        mILiveNoteEditView.onNoteEditFail(entity.getBizMsg());
                    }
                } else {
                    mILiveNoteEditView.onNoteEditFail("发布笔记失败");
                }
            }
        });
    }

    /**
     * 删除笔记
     */
    public void deleteNote(String noteId) {
        // The noteId is sent with an empty second argument, and the result goes to the list view's
        // delete callbacks.
        mLiveNoteBiz.deleteNote(noteId,"").subscribe(new Observer<LiveCommonResEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mLiveNoteListView != null){
                    mLiveNoteListView.onDelNoteFail("删除笔记失败");
                }
            }

            @Override
            public void onNext(LiveCommonResEntity liveCommonResEntity) {
                // A null response produces no callback here, whereas getLiveCourseNote reports a
                // failure in that case.
                if (liveCommonResEntity != null){
                    if (liveCommonResEntity.isSuccess()){
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onDelNoteSuc(liveCommonResEntity);
                    } else {
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onDelNoteFail("删除笔记失败");
                    }
                }
            }
        });
    }

    /**
     * 点赞笔记
     */
    public void goodNote(String noteId) {
        // Sends the same fixed empty strings, the value 30 and the device info as saveNoteEdit.
        // Results go to the good-note callbacks.
        mLiveNoteBiz.goodNote(noteId,"",30,"",
            PhoneMsgUtils.getVersionName(mContext), PhoneMsgUtils.getPhoneFirmsInfo(), PhoneMsgUtils.getPhoneSoftInfo(),"").subscribe(new Observer<LiveCommonResEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mLiveNoteListView != null){
                    mLiveNoteListView.onGoodNoteFail("点赞失败");
                }
            }

            @Override
            public void onNext(LiveCommonResEntity liveCommonResEntity) {
                if (liveCommonResEntity != null){
                    if (liveCommonResEntity.isSuccess()){
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onGoodNoteSuc(liveCommonResEntity);
                    } else {
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onGoodNoteFail("点赞失败");
                    }
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelGoodNote(String noteId) {
        // Cancelling a like reuses onGoodNoteSuc and onGoodNoteFail, so a success callback looks
        // the same as one from goodNote. Only the failure text differs.
        mLiveNoteBiz.cancelGoodNote(noteId,"").subscribe(new Observer<LiveCommonResEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mLiveNoteListView != null){
                    mLiveNoteListView.onGoodNoteFail("取消点赞失败");
                }
            }

            @Override
            public void onNext(LiveCommonResEntity liveCommonResEntity) {
                if (liveCommonResEntity != null){
                    if (liveCommonResEntity.isSuccess()){
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onGoodNoteSuc(liveCommonResEntity);
                    } else {
                        if (mLiveNoteListView != null)
                            mLiveNoteListView.onGoodNoteFail("取消点赞失败");
                    }
                }
            }
        });
    }


}
