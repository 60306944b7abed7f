/*
 * Sends a homework-preference request for a given end date from the view layer to the
 * study-situation business object, then hands the outcome back to the view. The constructor builds
 * the business object from its context, so it must run before any request. Each of the three
 * callback methods passes its result straight to the matching view method.
 */
package com.pribetia.studentmobile.presenter;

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
        iStudySituationBiz = new StudySituationBiz(context);
    }

    /**
     * This context goes to the business call for this one request. It is separate from the one
     * used to build the business object in the constructor.
     */
    public void getHomeworkPreference(Context context,String endDate) {
        iStudySituationBiz.getHomeworkPreference(context,endDate , new OnCommonListListener() {
            @Override
            public void onSuccess(Object list) {
                // The listener delivers a plain Object, so it is cast here; a result of any other
                // type would throw ClassCastException on this line.
                iStudySituationWeekListView.onSuccess((HomeworkPreferenceEntity) list);
            }

            @Override
            public void onFail() {
                iStudySituationWeekListView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iStudySituationWeekListView.onFail(msg);
            }
        });
    }
}
