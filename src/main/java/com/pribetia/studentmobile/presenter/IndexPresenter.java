/*
 * Drives the home screen. Each public method sends one request to an IndexBiz built from the
 * constructor's context and turns the listener result into IIndexView calls. Results for the home
 * list, student info, course and homework lists, points, wrong-question and note data go to the
 * view as received, and failures of these loads only hide the loading bar. The document-type,
 * test-info and PC-playback requests report failures through the view's onFail, and the scan check
 * uses its own success/fail pair. Only the student info is posted through a Handler; every other
 * callback calls the view directly, without changing threads.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.IndexView;
import com.pribetia.studentmobile.bean.User;
import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.bean.retrofit.TaskResInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongQuestionEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnPointsListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnRecyclerLoadListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnStudentInfoLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnWrongQuestionListener;
import com.pribetia.studentmobile.view.interface4view.IIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexPresenter {
    /**
     * The screen this presenter reports to; it is set once in the constructor and never reassigned
     * here.
     */
    private IIndexView iIndexView;
    /**
     * Created in the constructor from its context, so all requests from this presenter go through
     * one IndexBiz instance.
     */
    private IIndexBiz iIndexBiz;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * the presenter must be created on a thread with a Looper; getUserInfo posts through it.
     */
    private Handler mHandler = new Handler();

    public IndexPresenter(Context context, IIndexView iIndexView) {
        this.iIndexView = iIndexView;
        iIndexBiz = new IndexBiz(context);
    }

    /**
     * The account is forwarded unchanged; on failure no data reaches the view and only the loading
     * bar is hidden.
     */
    public void getRcvInfo(Context context, String account) {
        iIndexBiz.loadRcvInfo(context, account, new OnRecyclerLoadListener() {
            @Override
            public void onSuccess(List<IndexView> data) {
                iIndexView.loadRcvData(data);
            }

            @Override
            public void onFailed() {
                iIndexView.hideLoadingBar();
            }
        });
    }

    public void getUserInfo(Context context){
        iIndexBiz.loadStudentInfoData(context, new OnStudentInfoLoadedListener() {
            @Override
            public void onSuccess(final User user) {
                // The user is posted to the constructing thread's Looper instead of being applied
                // inside the callback, so setStudentInfo runs on that thread even if the listener
                // fires elsewhere.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iIndexView.setStudentInfo(user);
                    }
                });
            }

            @Override
            public void onFail() {
                iIndexView.hideLoadingBar();
            }


        });
    }

    /**
     * Success carries no data and does not update the screen itself; it only tells the view to
     * start loading its course list, so the course request comes after this one.
     */
    public void loadLoginUserInfo(String account) {
        iIndexBiz.getLoginUserInfo(account, new OnLoginUserInfoListener() {
            @Override
            public void onSuccess() {
                iIndexView.loadCourseList();
            }

            @Override
            public void onFailed() {
                iIndexView.hideLoadingBar();
            }
        });
    }

    /**
     * Filter and paging values are passed to the business layer unchanged; the view receives only
     * the returned list, not totalPage.
     */
    public void getCourseList(boolean isLoadMore, Context context, int gradeTermCode, String subjectCode, String lessonName, int status, int pageNo, int pageSize) {
        iIndexBiz.getCourseList(context, gradeTermCode, subjectCode, lessonName, status, pageNo, pageSize, new OnCourseListListener<ArrayList<CourseEntity>>() {
            @Override
            public void onSuccess(ArrayList<CourseEntity> courseEntities, int totalPage) {
                iIndexView.getCourseList(courseEntities);
            }

            @Override
            public void onFail() {
                iIndexView.hideLoadingBar();
            }
        });

    }

    /**
     * Term, grade, name, subject and paging values are forwarded as given, and only the homework
     * list is handed on.
     */
    public void getHomeWorkList(boolean isLoadMore, Context context, final int termCode, final int gradeCode, final String testName, final String subjectCode, int status, int pageNo, int pageSize) {
        iIndexBiz.getHomeworkList(context, termCode, gradeCode, testName, subjectCode, status, pageNo, pageSize, new OnHomeworkListListener<ArrayList<HomeWorkEntity>>() {
            @Override
            public void onSuccess(ArrayList<HomeWorkEntity> datas, int totalPageNum) {
                iIndexView.getHomeWorkList(datas);
            }

            @Override
            public void onFail() {
                iIndexView.hideLoadingBar();
            }
        });

    }

    public void getPoint(Context context){
        iIndexBiz.getPoint(context, new OnPointsListener(){
            @Override
            public void onSuccess(String point, String level) {
                iIndexView.setPointAndLevel(point, level);
            }

            @Override
            public void onFail() {
                iIndexView.hideLoadingBar();
            }
        });
    }

    /**
     * The time range and the isOnlyJudge flag are forwarded as given; the view gets the whole
     * WrongQuestionEntity.
     */
    public void getWrongQuestion(Context context, String startTime, String endTime, boolean isOnlyJudge) {
        iIndexBiz.getWrongQuestionNum(context, startTime, endTime, isOnlyJudge, new OnWrongQuestionListener() {
            @Override
            public void onSuccess(WrongQuestionEntity wrongQuestionEntity) {
                iIndexView.getWrongQuestionNum(wrongQuestionEntity);
            }

            @Override
            public void onFail() {
                iIndexView.hideLoadingBar();
            }
        });
    }

    public void getNoteNum(Context context, String startTime, String endTime) {
        iIndexBiz.getNoteNum(context, startTime, endTime, new OnNoteListListener() {
            @Override
            public void onSuccess(NoteListEntity noteListEntity) {
                iIndexView.getNoteNum(noteListEntity);
            }

            @Override
            public void onFail() {
                iIndexView.hideLoadingBar();
            }
        });
    }

    //判断要跳转的 文档类型
    public void judgeDocType(Context context, String resource_id) {
        // Unlike the list loads, a failure here calls the view's onFail instead of hiding the
        // loading bar; success passes the id and picture URI as two values.
        iIndexBiz.getDocType(context, resource_id, new OnDocTypeListener() {
            @Override
            public void onSuccess(int id, String picUri) {
                iIndexView.setDocType(id, picUri);
            }

            @Override
            public void onFail() {
                iIndexView.onFail();
            }
        });
    }

    public void getTestInfo(Context context, String test_id) {
        // Both failure variants end in the same onFail call, so any error text from the business
        // layer is dropped.
        iIndexBiz.getTestInfo(context, test_id, new OnCommonRetrofitListener<TestInfoEntity.DataBean>(){
            @Override
            public void onSuccess(TestInfoEntity.DataBean dataBean) {
                iIndexView.setTestInfo(dataBean);
            }

            @Override
            public void onFail() {
                iIndexView.onFail();
            }

            @Override
            public void onFail(String err) {
                iIndexView.onFail();
            }
        });
    }

    public void playQRByPC(Context context, String qrCode) {
        // The listener is raw, so the result is an Object that is ignored. Success is only logged,
        // and the view hears back only on failure.
        iIndexBiz.playQRByPC(context, qrCode, new OnCommonRetrofitListener(){
            @Override
            public void onSuccess(Object o) {
                Log.i("","成功在pc播放扫码视频: ");
            }

            @Override
            public void onFail() {
                iIndexView.onFail();
            }

            @Override
            public void onFail(String e) {
                iIndexView.onFail();
            }
        });
    }

    /**
     * 检查扫码对应的课程资源状态，结果连同扫码内容回传给界面
     */
    public void getTaskResInfo(final Context context, String lessonId, String lessonTaskId, String resCode, final String scanResult) {
        // scanResult is not part of the request; it is captured by the listener and returned with
        // whichever callback fires.
        iIndexBiz.checkLessonResourceStatus(context, lessonId, lessonTaskId, resCode,
                new OnCommonRetrofitListener<TaskResInfoEntity>() {
                    @Override
                    public void onSuccess(TaskResInfoEntity taskResInfoEntity) {
                        // Success needs all three conditions: a non-null entity, its success flag
                        // and non-null data. For example, a response with success true but null
                        // data still goes to onGetScanTaskResInfoFail.
                        if(taskResInfoEntity != null && taskResInfoEntity.isSuccess() && taskResInfoEntity.getData() != null) {
                            iIndexView.onGetScanTaskResInfoSuccess(scanResult);
                        } else {
                            iIndexView.onGetScanTaskResInfoFail(scanResult);
                        }
                    }

                    @Override
                    public void onFail() {
                        iIndexView.onGetScanTaskResInfoFail(scanResult);
                    }

                    @Override
                    public void onFail(String err) {
                        iIndexView.onGetScanTaskResInfoFail(scanResult);
                    }
                });
    }
}
