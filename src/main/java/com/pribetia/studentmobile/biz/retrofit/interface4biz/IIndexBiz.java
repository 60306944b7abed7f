/*
 * Groups requests for student info, test details, homework and course pages, wrong-question and
 * note counts, document type, recommended resources, login user info, points and waiting-to-do
 * counts. Every method returns void and delivers through a listener, and most methods use a
 * listener type of their own. Several signatures are identical to methods in IHomeworkListBiz,
 * ICourseListBiz and IResourceBiz.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.RecommendResInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.TaskResInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnPointsListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnRecommendResListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnRecyclerLoadListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnStudentInfoLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnWaitingToDoNumListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnWrongQuestionListener;

import java.util.ArrayList;

/**
 * @className: IIndexBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface IIndexBiz {
    void loadStudentInfoData(Context mContext, OnStudentInfoLoadedListener listener);
    /**
     * Same signature as IResourceBiz.getTestInfo; the result arrives as TestInfoEntity.DataBean.
     */
    void getTestInfo(final Context mContext, String examId, final OnCommonRetrofitListener<TestInfoEntity.DataBean> listener);
    /**
     * Identical to IHomeworkListBiz.getHomeworkList, including the order of termCode, gradeCode,
     * status, pageNo and pageSize, all ints.
     */
    void getHomeworkList(Context mContext, int termCode, int gradeCode, String testName, String subjectCode, int status, int pageNo, int pageSize, final OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener);
    /**
     * Identical to ICourseListBiz.getCourseList.
     */
    void getCourseList(Context mContext, int gradeTermCode, String subjectCode, String lessonName, int status, int pageNo, int pageSize, final OnCourseListListener<ArrayList<CourseEntity>> listener);
    /**
     * startTime and endTime are Strings, and hasTag is the only boolean argument in this
     * interface.
     */
    void getWrongQuestionNum(Context mContext, String startTime, String endTime, boolean hasTag, final OnWrongQuestionListener listener);
    /**
     * Takes the same start and end time pair as getWrongQuestionNum but without hasTag.
     */
    void getNoteNum(Context mContext, String startTime, String endTime, final OnNoteListListener listener);
    void getDocType(Context mContext, String resCode, final OnDocTypeListener listener);
    void getRecommendRes(Context mContext, final OnRecommendResListener<ArrayList<RecommendResInfoEntity>> listener);
    /**
     * One of two methods here with no Context; the account number is given directly.
     */
    void getLoginUserInfo(String accountNum, OnLoginUserInfoListener onLoginUserInfoListener);
    void getPoint(Context mContext, OnPointsListener listener);
    /**
     * The account is passed in explicitly rather than being read through the Context.
     */
    void loadRcvInfo(Context mContext, String account, OnRecyclerLoadListener listener);
    /**
     * lessonId, lessonTaskId and resCode are all Strings, so their order must match the implementation.
     */
    void checkLessonResourceStatus(Context mContext, String lessonId, String lessonTaskId, final String resCode, final OnCommonRetrofitListener<TaskResInfoEntity> listener);
    /**
     * Also takes no Context, only a userId String.
     */
    void loadWaitingToDoNum(String userId,OnWaitingToDoNumListener listener);
    //获得二维码，然后跳转到web端打开
    void playQRByPC(Context mContext, String qrCode, final OnCommonRetrofitListener listener);
}
