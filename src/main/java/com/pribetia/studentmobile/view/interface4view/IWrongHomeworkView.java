package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.GradeInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongHomeworkListEntity;

import java.util.ArrayList;

/**
 * 错题本首页: subject cards and the grade popup.
 */
public interface IWrongHomeworkView {
    void startLoadingView();

    void stopLoadingView();

    void setSubject(ArrayList<WrongHomeworkListEntity.DataBean> list);

    void onFail();

    void onFail(String error);

    void setGradeList(ArrayList<GradeInfoEntity> data);

    void selectGrade(String gradeCode, String termCode, int position);
}
