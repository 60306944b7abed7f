/*
 * Loads the grade list, and the subject list for a chosen term and grade, for the wrong-homework
 * screen through WrongHomeworkBiz, passing results to IWrongHomeworkView. Only the subject request
 * shows a loading view, and the grade request updates the view without one. The subject request
 * can also forward a server message through onFail(String). Grade failures carry no message.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.GradeInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.WrongHomeworkBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IWrongHomeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnWrongHomeworkListener;
import com.pribetia.studentmobile.view.interface4view.IWrongHomeworkView;

import java.util.ArrayList;

public class WrongHomeworkPresenter {
    private IWrongHomeworkView iWrongHomeworkView;
    private IWrongHomeBiz iWrongHomeBiz;


    public WrongHomeworkPresenter(Context context, IWrongHomeworkView iWrongHomeworkView) {
        this.iWrongHomeworkView = iWrongHomeworkView;
        iWrongHomeBiz = new WrongHomeworkBiz(context);
    }

    /*
    * 根据年级和学段获取学科列表
    * */
    public void getSubject(Context context, String termCode, String gradeCode) {
        // The loading view starts before the request, so the success and both failure callbacks
        // each stop it before updating the view.
        iWrongHomeworkView.startLoadingView();
        iWrongHomeBiz.getSubjectList(context, termCode, gradeCode, new OnCommonListListener() {
            @Override
            public void onSuccess(Object object) {
                iWrongHomeworkView.stopLoadingView();
                // OnCommonListListener delivers a plain Object, which is cast here to a raw
                // ArrayList. Any other type would throw ClassCastException after the loading view
                // has already stopped.
                iWrongHomeworkView.setSubject((ArrayList) object);
            }

            @Override
            public void onFail() {
                iWrongHomeworkView.stopLoadingView();
                iWrongHomeworkView.onFail();
            }

            @Override
            public void onFail(String warningMsg) {
                iWrongHomeworkView.stopLoadingView();
                iWrongHomeworkView.onFail(warningMsg);
            }
        });
    }

    /*
    * 获取全部学段和年级
    * */
    public void getGradeList(Context context) {
        // The typed listener delivers the list without a cast. A failure here arrives without a
        // message.
        iWrongHomeBiz.getGradeList(context, new OnWrongHomeworkListener<ArrayList<GradeInfoEntity>>() {
            @Override
            public void onSuccess(ArrayList<GradeInfoEntity> list) {
                iWrongHomeworkView.setGradeList(list);
            }

            @Override
            public void onFail() {
                iWrongHomeworkView.onFail();
            }
        });
    }
}
