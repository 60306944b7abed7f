/*
 * Requests one page of courses for the stored account, filtered by grade term, subject, lesson
 * name and status, and reports the list with the total page count. When the server answers but
 * reports failure, the listener still gets onSuccess, with an empty list and the page count from
 * the reply. A business failure therefore looks like an empty page, and only HTTP errors and
 * network failures reach onFail.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.retrofit.CourseListEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ICourseListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCourseListListener;
import com.pribetia.studentmobile.biz.retrofit.service.CourseService;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description: 课程列表业务实现类
 **/
public class CourseListBiz extends BaseBiz implements ICourseListBiz {
    private CourseService courseService;

    public CourseListBiz(Context context) {
        super(context);
        courseService = createService(CourseService.class);
    }

    @Override
    public void getCourseList(Context context, int gradeTermCode, String subjectCode, String lessonName, int status, final int pageNo, int pageSize,
                              final OnCourseListListener<ArrayList<CourseEntity>> onCourseListListener) {
        // pageNo and pageSize are passed through unchanged, and the paging is done by the server.
        Call<CourseListEntity> call = courseService.getCourseList(PreferencesUtils.getAccount(context),
                gradeTermCode, subjectCode, lessonName, status, pageNo, pageSize);
        call.enqueue(new Callback<CourseListEntity>() {
            @Override
            public void onResponse(Call<CourseListEntity> call, Response<CourseListEntity> response) {
                // The body is read before the HTTP status is checked; for a non-2xx response
                // Retrofit returns a null body, and that path does not use it.
                CourseListEntity entity = response.body();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // The cast needs getData to return an actual ArrayList; any other List
                        // type would throw ClassCastException here.
                        onCourseListListener.onSuccess((ArrayList<CourseEntity>) entity.getData(), entity.getPage().getTotalPageCount());
                    } else {
                        ArrayList<CourseEntity> courseEntities = new ArrayList<>();
                        // Even for a failed reply, the page count is still read from the reply's
                        // page object.
                        onCourseListListener.onSuccess(courseEntities, entity.getPage().getTotalPageCount());
                    }
                } else {
                    onCourseListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CourseListEntity> call, Throwable t) {
                onCourseListListener.onFail();
            }
        });

    }
}
