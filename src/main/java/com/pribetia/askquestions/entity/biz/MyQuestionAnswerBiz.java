/*
 * Loads the grade, section, subject and textbook-chapter lists using Retrofit callbacks instead of
 * Observables. Each method enqueues one call carrying the session for Constants.defaultServerType
 * and reports back through the caller's OnCommonRetrofitListener. Success goes to onSuccess with
 * the body's data list, and a server-reported failure goes to onFail with the body's business
 * message. A non-2xx HTTP status, or a transport or conversion error, goes to the argument-less
 * onFail.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.pribetia.askquestions.entity.service.MyQuestionAnswerService;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.utils.SessionUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的问答Biz方法
 */

public class MyQuestionAnswerBiz extends BaseBiz {

    Context context;
    /**
     * Created once in the constructor from the retrofit instance that the one-argument super call
     * sets up; all four methods share it.
     */
    MyQuestionAnswerService service;

    public MyQuestionAnswerBiz(Context context) {
        super(context);
        this.context = context;
        service = retrofit.create(MyQuestionAnswerService.class);
    }

    //查询年级列表
    public void getGradeList(final OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>> listener){
        // enqueue returns at once; the listener is invoked later, on the main thread under
        // Retrofit's default Android callback executor.
        service.getGradeList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<OrgGradeListEntity>() {
                    @Override
                    public void onResponse(Call<OrgGradeListEntity> call, Response<OrgGradeListEntity> response) {
                        // isSuccessful means an HTTP status from 200 to 299; only then is the body
                        // read.
                        if (response.isSuccessful()){
                            // A 2xx reply can still be a business failure, told apart by the
                            // body's isSuccess flag; for example, HTTP 200 with isSuccess false
                            // ends in onFail(bizMsg), not onSuccess.
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body().getData());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else{
                            // HTTP errors such as 404 or 500 reach the listener with no message,
                            // so callers cannot tell them apart from transport failures.
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrgGradeListEntity> call, Throwable t) {
                        // Covers connection errors, timeouts and body-parsing failures; the
                        // Throwable itself is not passed on.
                        listener.onFail();
                    }
                });
    }

    //学段接口
    public void getSectionList(final OnCommonRetrofitListener<List<SectionListEntity.DataBean>> listener){
        // Same three-way outcome as getGradeList, with SectionListEntity as the body type.
        service.getSectionList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<SectionListEntity>() {
                    @Override
                    public void onResponse(Call<SectionListEntity> call, Response<SectionListEntity> response) {
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body().getData());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else{
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<SectionListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
    //查询学科列表
    public void getSubjectList(final OnCommonRetrofitListener<List<OrgSubjectCodeListEntity.DataBean>> listener){
        // Same handling as getGradeList; only the endpoint and the body type differ.
        service.getSubjectList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<OrgSubjectCodeListEntity>() {
                    @Override
                    public void onResponse(Call<OrgSubjectCodeListEntity> call, Response<OrgSubjectCodeListEntity> response) {
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body().getData());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else{
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrgSubjectCodeListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    //获取章节目录
    public void getResTxtBookChapter(String sectionCode,String gradeCode,String subjectCode,
                                     final OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>> listener){
        // sectionCode, gradeCode and subjectCode go to the service in the order given.
        service.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<ResTxtBookChapterEntity>() {
                    @Override
                    public void onResponse(Call<ResTxtBookChapterEntity> call, Response<ResTxtBookChapterEntity> response) {
                        // Unlike the three lookups above, this request depends on caller input,
                        // but the outcome handling is the same: onSuccess with data, onFail with
                        // bizMsg, or bare onFail.
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body().getData());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else{
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

}
