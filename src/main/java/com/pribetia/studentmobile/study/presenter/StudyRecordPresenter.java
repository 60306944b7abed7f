/*
 * Connects the study-record screen to StudyBiz by subscribing to each request and routing the
 * outcome to IStudyRecordView. A network error reports failure with an empty message. A response
 * whose data is null also counts as a failure and passes on its bizMsg. A null response is dropped
 * with no callback at all.
 */
package com.pribetia.studentmobile.study.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.study.entity.StudyRecordEntity;
import com.pribetia.studentmobile.study.iCall.IStudyRecordView;
import com.socks.library.KLog;

import rx.Observer;

/**
 * @description: 学习记录Presenter层
 */
public class StudyRecordPresenter {

    private Context mContext;
    private StudyBiz mStudyBiz;
    private IStudyRecordView miStudyRecordView;

    public StudyRecordPresenter(IStudyRecordView miStudyRecordView, Context context) {
        this.mContext = context;
        this.mStudyBiz = new StudyBiz(this.mContext);
        this.miStudyRecordView = miStudyRecordView;
    }

    /**获取学习记录列表
     *
     * @param flagComplete 为0：已学习/已浏览    为1：已完成
     * @param pageNo 页码
     * @param pageSize 返回条数
     * @param isLoadMore 是否为上拉加载
     */
    public void getMyQuestionList(int flagComplete, int pageNo, int pageSize, final boolean isLoadMore) {
        try {
            mStudyBiz.getStudyRecord(flagComplete, pageNo, pageSize).subscribe(new Observer<StudyRecordEntity>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The message is empty here; the view decides what to undo using its own
                    // load-more state.
                    miStudyRecordView.onGetStuRecFail("");
                }

                @Override
                public void onNext(StudyRecordEntity entityData) {
                    if (entityData == null) {
                        return;
                    }
                    if (entityData.getData() == null) {
                        miStudyRecordView.onGetStuRecFail(entityData.getBizMsg());
                        return;
                    }

                    // isLoadMore is echoed back unchanged so the view knows whether to append the
                    // page or replace the list.
                    miStudyRecordView.onGetStuRecList(isLoadMore, entityData);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here; errors after
            // subscription go to onError.
            e.printStackTrace();
            KLog.e(e.toString());
        }
    }

    /**删除学习记录
     *
     */
    public void delMyQuestionList() {
        try {
            mStudyBiz.delStudyRecord().subscribe(new Observer<CommonEntity>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failed clear-all reuses the list-failure callback, so the view runs the
                    // same dialog and refresh teardown.
                    miStudyRecordView.onGetStuRecFail("");
                }

                @Override
                public void onNext(CommonEntity entityData) {
                    if (entityData == null) {
                        return;
                    }
                    // As with the list call, a response without data is treated as a failure and
                    // its bizMsg is passed on.
                    if (entityData.getData() == null) {
                        miStudyRecordView.onGetStuRecFail(entityData.getBizMsg());
                        return;
                    }
                    miStudyRecordView.onDelStuRec(entityData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e.toString());
        }
    }
}
