/*
 * Fetches three independent pieces of study-situation data through StudySituationBiz and hands
 * each result to the view: lesson preference, homework preference up to an end date, and the
 * subject list. No call depends on another, so they can run in any order. Failures are swallowed,
 * so the view keeps whatever it showed before and receives no error.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.StudySituationBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IStudySituationBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLessonPreferenceListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnSubjectListListener;
import com.pribetia.studentmobile.view.interface4view.IStudySituationView;

public class StudySituationPresenter {

    private IStudySituationView iStudySituationView;

    private IStudySituationBiz iStudySituationBiz;

    public StudySituationPresenter(Context mContext, IStudySituationView iStudySituationView) {
        this.iStudySituationView = iStudySituationView;
        this.iStudySituationBiz = new StudySituationBiz(mContext);
    }

    public void getLessonPreference(Context context) {
        // The entity is forwarded without a null check, so the view receives whatever the biz
        // delivers.
        iStudySituationBiz.getLessonPreference(context, new OnLessonPreferenceListener() {
            @Override
            public void onSuccess(LessonPreferenceEntity entity) {
                iStudySituationView.setLessonPreference(entity);
            }

            @Override
            public void onFail() {

            }
        });
    }

    public void getHomeworkPreference(Context context, String endDate) {
        // endDate is passed unchanged. The listener hands back a plain Object, which is cast here
        // to HomeworkPreferenceEntity, so an object of any other type would throw
        // ClassCastException on the callback thread.
        iStudySituationBiz.getHomeworkPreference(context, endDate, new OnCommonListListener() {
            @Override
            public void onSuccess(Object object) {
                iStudySituationView.setHomeworkPreference((HomeworkPreferenceEntity) object);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    public void getSubjectList(Context context, long random) {
        // random is passed unchanged. A failure leaves the subject list as it was.
        iStudySituationBiz.getSubjectList(context, random, new OnSubjectListListener() {
            @Override
            public void onSuccess(SubjectListEntity entity) {
                iStudySituationView.setSubjectList(entity);
            }

            @Override
            public void onFail() {

            }
        });
    }
}
