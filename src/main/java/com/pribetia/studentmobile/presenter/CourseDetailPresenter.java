/*
 * Fetches a micro-lesson's basic information through CourseDetailBiz and passes the whole
 * BasicInfoEntity to ICourseDetailView.setTaskInfo.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.CourseDetailBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ICourseDetailBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.studentmobile.view.interface4view.ICourseDetailView;

public class CourseDetailPresenter {
    private ICourseDetailBiz iCourseDetailBiz;
    private ICourseDetailView iCourseDetailView;

    public CourseDetailPresenter(Context context, ICourseDetailView iCourseDetailView) {
        this.iCourseDetailView = iCourseDetailView;
        iCourseDetailBiz = new CourseDetailBiz(context);
    }
    /**
     * 获取微课基本信息
     * @param context
     * @param lessonId              资源id
     * @param classLessonId         阶段id
     */
    public void getBasic(Context context,int lessonId,int classLessonId) {
        // lessonId and classLessonId go to the request as given, and the returned entity is
        // forwarded without any check.
        iCourseDetailBiz.getBasic(context, lessonId, classLessonId, new OnBasicInfoListener() {
            @Override
            public void onSuccess(BasicInfoEntity basicInfoEntity) {
                iCourseDetailView.setTaskInfo(basicInfoEntity);
            }

            // Failure is ignored: the view gets no call and keeps whatever it showed before.
            @Override
            public void onFail() {

            }
        });
    }
}
