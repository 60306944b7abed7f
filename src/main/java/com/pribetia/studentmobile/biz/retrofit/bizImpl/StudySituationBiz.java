/*
 * Fetches a student's study data from a service proxy made through the superclass's createService:
 * lesson preference, homework preference up to an end date, and the subject list. Each request is
 * keyed by the account read from PreferencesUtils for the Context passed into that method, not the
 * one stored at construction. Replies arrive asynchronously. Lesson preference and subject list
 * fold every failure into onFail(), while homework preference passes on the server's message for a
 * business error.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IStudySituationBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLessonPreferenceListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnSubjectListListener;
import com.pribetia.studentmobile.biz.retrofit.service.StudySituationService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @Description 学习情况
 */
public class StudySituationBiz extends BaseBiz implements IStudySituationBiz {
    Retrofit retrofit;
    private Context mContext;
    StudySituationService service;

    public StudySituationBiz(Context context) {
        super(context);
        this.mContext = context;
        // The proxy is built once here, after super(context) has returned, and is reused by every
        // request this instance makes.
        service = createService(StudySituationService.class);
    }


    @Override
    public void getLessonPreference(final Context context, final OnLessonPreferenceListener listener) {
        service.getLessonPreference(PreferencesUtils.getAccount(context)).enqueue(new Callback<LessonPreferenceEntity>() {
            @Override
            public void onResponse(Call<LessonPreferenceEntity> call, Response<LessonPreferenceEntity> response) {
                // Short-circuit evaluation means body() is read only after a 2xx status. A
                // business failure and an HTTP error both end in the same no-argument onFail().
                if (response.isSuccessful() && response.body().isSuccess()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LessonPreferenceEntity> call, Throwable t) {
                // Transport and conversion failures reach the listener the same way as a rejected
                // reply, so the listener cannot tell them apart.
                listener.onFail();
            }
        });
    }

    @Override
    public void getHomeworkPreference(Context context, String endDate, final OnCommonListListener listener) {
        // endDate is forwarded unchanged next to the account; this method does not parse or check
        // its format.
        service.getHomeworkPreference(PreferencesUtils.getAccount(context),endDate).enqueue(new Callback<HomeworkPreferenceEntity>() {
            @Override
            public void onResponse(Call<HomeworkPreferenceEntity> call, Response<HomeworkPreferenceEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        // Only business errors carry the server's message. HTTP errors and
                        // transport failures use the no-argument onFail() instead.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<HomeworkPreferenceEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void getSubjectList(Context context, long random, final OnSubjectListListener listener) {
        // random is sent as a request parameter with the account; this class neither generates nor
        // inspects the value.
        service.getSubjects(PreferencesUtils.getAccount(context),random).enqueue(new Callback<SubjectListEntity>() {
            @Override
            public void onResponse(Call<SubjectListEntity> call, Response<SubjectListEntity> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<SubjectListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
