/*
 * Fetches homework preference for the week-list screen. The request goes through
 * StudySituationBiz, and each of its outcomes is passed straight to the matching view callback.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.StudySituationBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IStudySituationBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.view.interface4view.IStudySituationWeekListView;

public class StudySituationWeekListPresenter {
    private IStudySituationWeekListView iStudySituationWeekListView;
    private IStudySituationBiz iStudySituationBiz;

    public StudySituationWeekListPresenter(Context context, IStudySituationWeekListView iStudySituationWeekListView) {
        this.iStudySituationWeekListView = iStudySituationWeekListView;
        // The biz object is built from the context given at construction, while each request takes
        // its own context.
        iStudySituationBiz = new StudySituationBiz(context);
    }

    public void getHomeworkPreference(Context context, String date) {
        iStudySituationBiz.getHomeworkPreference(context, date, new OnCommonListListener() {
            @Override
            public void onSuccess(Object object) {
                // The listener hands back an Object, which is cast here to
                // HomeworkPreferenceEntity; any other type would throw ClassCastException.
                iStudySituationWeekListView.onSuccess((HomeworkPreferenceEntity) object);
            }

            @Override
            public void onFail() {
                // Both failure overloads, with and without a message, are forwarded unchanged.
                iStudySituationWeekListView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iStudySituationWeekListView.onFail(msg);
            }
        });
    }
}
