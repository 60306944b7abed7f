/*
 * Fetches two option lists for the wrong-homework detail screen through WrongHomeworkBiz: the
 * difficulty levels, and the homework types of one subject. Each result list goes unchanged to its
 * own setter on IWrongHomeworkDetailView. Every failure goes to the one no-argument onFail, so the
 * view cannot tell which request failed or why.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.DifficultyInfoEntity;
import com.pribetia.studentmobile.bean.SubjectTypeEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.WrongHomeworkBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IWrongHomeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnWrongHomeworkListener;
import com.pribetia.studentmobile.view.interface4view.IWrongHomeworkDetailView;

import java.util.ArrayList;

public class WrongHomeworkDetailPresenter {
    private IWrongHomeworkDetailView iWrongHomeworkDetailView;
    private IWrongHomeBiz iWrongHomeBiz;


    public WrongHomeworkDetailPresenter(Context context, IWrongHomeworkDetailView iWrongHomeworkDetailView) {
        this.iWrongHomeworkDetailView = iWrongHomeworkDetailView;
        // The biz is built from the constructor's Context. Each request method also takes a
        // Context of its own and passes it to the biz.
        iWrongHomeBiz = new WrongHomeworkBiz(context);

    }

    public void getDifficultListLevel(Context context){
        iWrongHomeBiz.getDifficultyLevel(context, new OnWrongHomeworkListener<ArrayList<DifficultyInfoEntity>>() {

            @Override
            public void onSuccess(ArrayList<DifficultyInfoEntity> list) {
                iWrongHomeworkDetailView.setDifficultList(list);
            }

            @Override
            public void onFail() {
                iWrongHomeworkDetailView.onFail();
            }
        });
    }

    public void getSubjectType(Context context, String subjectId){
        // subjectId is passed through unchanged and selects which subject's homework types are
        // loaded.
        iWrongHomeBiz.getHomeworkType(context, subjectId, new OnWrongHomeworkListener<ArrayList<SubjectTypeEntity>>() {
            @Override
            public void onSuccess(ArrayList<SubjectTypeEntity> list) {
                iWrongHomeworkDetailView.setHomeworkType(list);
            }

            @Override
            public void onFail() {
                iWrongHomeworkDetailView.onFail();
            }
        });
    }
}
