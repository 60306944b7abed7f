/*
 * Callbacks for the home screen: a loading bar and an offline bar, grid content, homework and
 * course lists, note and wrong-question counts, points and level, student and test info, and
 * navigation to other pages.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.IndexView;
import com.pribetia.studentmobile.bean.User;
import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongQuestionEntity;

import java.util.ArrayList;
import java.util.List;

public interface IIndexView {
    void showLoadingBar();

    void hideLoadingBar();

    void loadRcvData(List<IndexView> indexViews);

    void onFail();

    /**
     * The scan lookup passes back the scan result, on success and on failure alike.
     */
    void onGetScanTaskResInfoSuccess(String scanResult);

    void onGetScanTaskResInfoFail(String scanResult);


    /**
     * Among the navigation callbacks only gridTo takes data, an int index; the others take no
     * arguments.
     */
    void gridTo(int index);

    void homeWorkTo();

    void courseTo();

    void toPersonalPage();

    void toPointPage();

    void loadCourseList();

    /**
     * Homework and course lists arrive as ArrayList, while note and wrong-question data arrive as
     * whole entities.
     */
    void getHomeWorkList(ArrayList<HomeWorkEntity> homeWorkEntities);

    void getCourseList(ArrayList<CourseEntity> courseEntities);

    void getNoteNum(NoteListEntity data);

    void getWrongQuestionNum(WrongQuestionEntity data);

    /**
     * Point and level are passed as strings, not numbers.
     */
    void setPointAndLevel(String point, String level);

    void setStudentInfo(User user);

    void setTestInfo(TestInfoEntity.DataBean testInfo);

    /**
     * Pairs an int document type with a resource name.
     */
    void setDocType(int docType, String resName);

    void showOfflineBar();

    void hideOfflineBar();
}
