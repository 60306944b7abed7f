/*
 * Requests one page of courses through CourseListBiz and hands it to ICourseAllView either as a
 * fresh list or as an appended page, depending on isLoadMore. The same flag picks the view's
 * completion or failure callback, and the loading view is stopped on every outcome.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.CourseListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ICourseListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.studentmobile.view.interface4view.ICourseAllView;

import java.util.ArrayList;

/**所有课程的presenter
 */
public class CourseListPresenter {
    private ICourseAllView iCourseAllView;
    private ICourseListBiz iCourseListBiz;

    public CourseListPresenter(Context context, ICourseAllView iCourseAllView) {
        this.iCourseAllView = iCourseAllView;
        iCourseListBiz = new CourseListBiz(context);

    }

    /**
     * 获取课程列表
     *
     * @param isLoadMore
     * @param context
     * @param gradeTermCode
     * @param subjectCode
     * @param lessonName
     * @param status
     * @param pageNo
     * @param pageSize
     */
    public void getCourseList(final boolean isLoadMore, Context context, int gradeTermCode, String subjectCode, String lessonName, int status, int pageNo, int pageSize) {
        // Filter and paging values go straight to the business call; allNumber in the callback is
        // the total passed to the view with each page.
        iCourseListBiz.getCourseList(context, gradeTermCode, subjectCode, lessonName, status, pageNo, pageSize, new OnCourseListListener<ArrayList<CourseEntity>>() {
            @Override
            public void onSuccess(ArrayList<CourseEntity> courseEntities, final int allNumber) {
                /*停止加载界面*/
                iCourseAllView.stopLoadingView();
                // Example: a refresh call with isLoadMore false replaces the list and ends the
                // refresh, while a later call with isLoadMore true appends through loadMore.
                if (!isLoadMore) {
                    /*刷新数据*/
                    iCourseAllView.reloadList(courseEntities, allNumber);
                    iCourseAllView.onRefreshComplete();
                } else {
                    /*加载更多数据*/
                    iCourseAllView.loadMore(courseEntities, allNumber);
                }
            }

            @Override
            public void onFail() {
                // The failure reaction is posted to a new Handler, which runs it on the Looper of
                // the thread calling onFail, so that thread must have one; the success path runs
                // at once.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        iCourseAllView.stopLoadingView();
                        if (!isLoadMore) {
                            iCourseAllView.onRefreshFail();
                        } else {
                            // On a failed load-more only onLoadMoreComplete is called, so the view
                            // is told the load ended but gets no failure signal.
                            iCourseAllView.onLoadMoreComplete();
                        }
                    }
                });

            }
        });
    }
}
