/*
 * Fetches the basic information for one lesson and class lesson for the account stored in
 * preferences, and hands the whole response entity to the listener. Success needs a completed HTTP
 * call, a non-null body and its success flag, all checked in one condition; any other outcome, a
 * thrown network error included, becomes onFail.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ICourseDetailBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.studentmobile.biz.retrofit.service.MyMsgListService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseDetailBiz extends BaseBiz implements ICourseDetailBiz {
    Retrofit retrofit;
    MyMsgListService myMsgListService;
    /**
     * Holds the constructor's context, while getBasic reads the account through its own context
     * argument instead.
     */
    private Context mContext;

    public CourseDetailBiz(Context context) {
        super(context);
        this.mContext = context;
        myMsgListService = createService(MyMsgListService.class);
    }

    @Override
    public void getBasic(Context context, int lessonId, int classLessonId, final OnBasicInfoListener listener) {
        // The account comes from the context passed to this method, not from the one given to the
        // constructor.
        Call<BasicInfoEntity> call = myMsgListService.getBasicInfo(lessonId, classLessonId, PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<BasicInfoEntity>() {
            @Override
            public void onResponse(Call<BasicInfoEntity> call, Response<BasicInfoEntity> response) {
                // The checks short-circuit left to right, so the body is tested for null before
                // isSuccess is called on it.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<BasicInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

}
