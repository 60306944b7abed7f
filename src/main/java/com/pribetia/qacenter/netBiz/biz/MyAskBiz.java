/*
 * Wraps the MyAskService endpoints for subjects, asked questions, answers and the class, city and
 * perfect question lists. Every method forwards its arguments to a delegate service built in the
 * constructor and appends the session looked up for the configured server type. It returns the
 * service's Observable set to subscribe on the RxJava IO scheduler and to deliver on the Android
 * main thread. The class implements the interface it delegates to, so callers can hold it as a
 * MyAskService.
 */
package com.pribetia.qacenter.netBiz.biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.qacenter.base.BaseBiz;
import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.entity.MyAnswerEntity;
import com.pribetia.qacenter.entity.MyAskListEntity;
import com.pribetia.qacenter.entity.MyAskResEntity;
import com.pribetia.qacenter.netBiz.service.MyAskService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAskBiz extends BaseBiz implements MyAskService {
    /**
     * Delegate obtained from the base class's createService in the constructor; all six request
     * methods route through it.
     */
    private MyAskService mMyAskService;
    /**
     * Chooses which session SessionUtils returns. It is read on every call, so a session change is
     * picked up by the next request.
     */
    private CommonConstant.ServerType serverType;


    public MyAskBiz(Context context, String host, CommonConstant.ServerType serverType) {
        super(context, true, host);
        // Stored before any request method can run, because each call reads it to pick the
        // session.
        this.serverType = serverType;
        mMyAskService = createService(MyAskService.class);
    }

    @Override
    public Observable<MyAskResEntity> getMyAskSubject(String extra) {
        // The session is resolved when the method is called and passed as the final argument.
        // subscribeOn runs the subscription on the IO scheduler, and observeOn hands items and
        // errors to the main thread, so subscribers may update views directly.
        return mMyAskService.getMyAskSubject(SessionUtils.getSessionByServerType(mContext,serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MyAskListEntity> getMyAskList(String subjectCode, String keyword, int pageNum, int pageSize, String sectionCode, int orderType, String extra) {
        // pageNum and pageSize are not validated here, so zero or negative values reach the
        // service as given.
        return mMyAskService.getMyAskList(subjectCode, keyword, pageNum, pageSize, sectionCode, orderType,
                SessionUtils.getSessionByServerType(mContext,serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MyAnswerEntity> getMyAnswerList(String keyword, int pageNum, int pageSize, int orderType, String extra) {
        return mMyAskService.getMyAnswerList(keyword, pageNum, pageSize, orderType,
                SessionUtils.getSessionByServerType(mContext,serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonQaListEntity> getClassQuesList(String subjectCode, String keyword, int pageNum, int pageSize, String sectionCode, int orderType, String extra) {
        return mMyAskService.getClassQuesList(subjectCode, keyword, pageNum, pageSize, sectionCode, orderType,
                SessionUtils.getSessionByServerType(mContext,serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonQaListEntity> getCityQuesList(String subjectCode, String keyword, int pageNum, int pageSize, String sectionCode, int orderType, String doubtRange, String extra) {
        // Same argument order as the class list, with doubtRange inserted after orderType. Most
        // parameters are adjacent Strings, so a misordered call still compiles.
        return mMyAskService.getCityQuesList(subjectCode, keyword, pageNum, pageSize, sectionCode, orderType, doubtRange,
                SessionUtils.getSessionByServerType(mContext,serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonQaListEntity> getPerfectList(String subjectCode, String keyword, int pageNum, int pageSize, String sectionCode, String gradeCode, int orderType, String extra) {
        // gradeCode sits between sectionCode and orderType, unlike the other list calls.
        return mMyAskService.getPerfectList(subjectCode, keyword, pageNum, pageSize, sectionCode, gradeCode, orderType,
                SessionUtils.getSessionByServerType(mContext,serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
