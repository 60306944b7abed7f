/*
 * Fetches the student's profile and monthly study data through Retrofit, keyed by the account held
 * in PreferencesUtils. getUserInfo hands nothing over directly. When a reply passes the HTTP
 * status check and the body's own success flag, it writes the profile into preferences and then
 * calls the listener's no-argument onSuccess, so callers read the results back from there.
 * getMonthlyStudyData passes the parsed reply itself to its listener. Both enqueue asynchronous
 * calls on the one service proxy made in the constructor.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.studentmobile.bean.retrofit.MyInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyInfoBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMonthlyStudyDataListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyInfoListener;
import com.pribetia.studentmobile.biz.retrofit.service.MyInfoService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyInfoBiz extends BaseBiz implements IMyInfoBiz {

    MyInfoService myInfoService;
    Retrofit retrofit;
    private Context mContext;

    public MyInfoBiz(Context context, String url) {
        super(context, url);
        this.mContext = context;
        myInfoService = createService(MyInfoService.class);
    }

    @Override
    public void getUserInfo(Context context, final OnMyInfoListener listener) {
        // The account is read at call time, not at construction, so a change of account between
        // calls is picked up.
        myInfoService.getMyInfo(PreferencesUtils.getAccount(context))
                .enqueue(new Callback<MyInfoEntity>() {

                    @Override
                    public void onResponse(Call<MyInfoEntity> call, Response<MyInfoEntity> response) {
                        // isSuccessful means an HTTP 2xx status, while isSuccess is the server's
                        // own flag in the body. Failing either check writes nothing and calls no
                        // listener method.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            // Blanking first matters for gender: it is rewritten below only for
                            // null, 1 or 2, so any other code leaves it empty.
                            PreferencesUtils.setGender(context, "");
                            PreferencesUtils.setStudentName(context, "");
                            PreferencesUtils.setOrgName(context, "");
                            PreferencesUtils.setOrgCode(context, "");
                            PreferencesUtils.setSubjectCode(context, "");
                            PreferencesUtils.setSubjectName(context, "");
                            PreferencesUtils.setGradeName(context, "");

                            PreferencesUtils.setStudentName(context, response.body().data.getStudentName());
                            PreferencesUtils.setOrgName(context, response.body().data.getOrgName());
                            PreferencesUtils.setOrgCode(context, response.body().data.getOrgCode());
                            PreferencesUtils.setSubjectCode(context, response.body().data.getSubjectCode());
                            PreferencesUtils.setSubjectName(context, response.body().data.getSubjectName());
                            PreferencesUtils.setGradeName(context, response.body().data.getGradeName());
                            PreferencesUtils.setBirthday(context, response.body().data.getBirthday());
                            // The null test must come first, because comparing with 1 and 2
                            // unboxes the value and would throw on null.
                            if (response.body().data.getGender() == null) {
                                PreferencesUtils.setGender(context, "未设置");
                            } else if (response.body().data.getGender() == 1) {
                                PreferencesUtils.setGender(context, "男");
                            } else if (response.body().data.getGender() == 2) {
                                PreferencesUtils.setGender(context, "女");
                            }

                            // A non-empty classList lets its first class replace the subject name
                            // written above, so data subject A with first class subject B leaves B
                            // stored. An empty list leaves the teaching class name as it was
                            // before this reply.
                            if (response.body().data.classList.size() != 0) {
                                PreferencesUtils.setTeachingClassName(context, response.body().data.classList.get(0).getTeachingClassName());
                                PreferencesUtils.setSubjectName(context, response.body().data.classList.get(0).getSubjectName());
                            }

                            // The listener gets no data and learns the profile only from the
                            // preferences just written.
                            listener.onSuccess();
                        }
                    }

                    // A transport failure calls no listener method.
                    @Override
                    public void onFailure(Call<MyInfoEntity> call, Throwable t) {

                    }
                });
    }

    @Override
    public void getMonthlyStudyData(Context context, String startDate, String endDate,
                                    final OnMonthlyStudyDataListener listener) {
       // startDate and endDate are forwarded unchanged. onFailed is reached only on a
       // transport failure. A reply failing either check calls neither listener method.
       myInfoService.getMonthlyStudyData(PreferencesUtils.getAccount(context),startDate,endDate).enqueue(new Callback<MonthlyStudyDataEntity>() {
           @Override
           public void onResponse(Call<MonthlyStudyDataEntity> call, Response<MonthlyStudyDataEntity> response) {
               if (response.isSuccessful()&&response.body().isSuccess()){
                   // The whole reply entity is passed on, not only its data.
                   listener.onSuccess(response.body());
               }
           }

           @Override
           public void onFailure(Call<MonthlyStudyDataEntity> call, Throwable t) {
               listener.onFailed();
           }
       });
    }


}
