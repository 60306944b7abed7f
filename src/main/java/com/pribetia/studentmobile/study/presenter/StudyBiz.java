/*
 * Network layer for study records. It builds a Retrofit StudyService against the BASE server and
 * wraps the list and clear-all calls. Each request runs on the io scheduler and delivers its
 * result on the Android main thread. The account read from preferences at construction is sent as
 * the session field with every request.
 */
package com.pribetia.studentmobile.study.presenter;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.study.entity.StudyRecordEntity;
import com.pribetia.utils.PreferencesUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description: 学习记录业务层
 */
public class StudyBiz extends BaseBiz {

    private Context context;
    private StudyService service;
    private String session;

    public StudyBiz(Context context) {
        super(context, true, ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE));
        this.context = context;
        this.service = retrofit.create(StudyService.class);
        // The session is read once here, so a later account change is not reflected until a new
        // StudyBiz is built.
        session = PreferencesUtils.getAccount(mContext);
    }

    /**获取学习记录列表
     *
     * @param flagComplete 为0：已学习/已浏览    为1：已完成
     * @param pageNo 页码
     * @param pageSize 返回条数
     * @return
     */
    public Observable<StudyRecordEntity> getStudyRecord(int flagComplete, int pageNo, int pageSize) {
        // The observeOn call puts the observer on the main thread, which lets the presenter's
        // callbacks update views directly.
        return service.getStudyRecord(flagComplete, pageNo, pageSize, this.session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**删除学习记录
     *
     * @return
     */
    public Observable<CommonEntity> delStudyRecord() {
        return service.delStudyRecord(this.session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
