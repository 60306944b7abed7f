/*
 * Fetches a student's homework list and an evaluation check from a Retrofit service built in the
 * constructor, and hands the results back through listener callbacks. getHomeworkList sends the
 * stored account along with the caller's filters and paging. It then turns each returned record
 * into a HomeWorkEntity, copying a different set of fields depending on the status it asked for.
 * checkEvaluating forwards the response body straight to its listener. Both requests run through
 * enqueue, so the listeners are invoked later from Retrofit's callback rather than before the
 * method returns.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkListEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IHomeworkListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.onCheckEvaluatingListener;
import com.pribetia.studentmobile.biz.retrofit.service.HomeworkListService;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeworkListBiz extends BaseBiz implements IHomeworkListBiz {

    /**
     * The context given at construction is kept here, but each request method reads the account
     * from the context passed to that call.
     */
    private Context mContext;
    Retrofit retrofit;
    HomeworkListService homeworkListService;

    public HomeworkListBiz(Context context){
        super(context);
        this.mContext=context;
        // createService is inherited from BaseBiz; building the service up front means both
        // request methods can use it as soon as the object exists.
        homeworkListService = createService(HomeworkListService.class);
    }

    /**
     * The status argument works both as a server filter and as the choice of mapping. Only 20, 30
     * and 10 have mappings, so any other status with a successful body ends with no listener call
     * at all. pageNo and pageSize pass through unchanged, and the listener gets the total page
     * count from the response's page info, so the caller can decide whether another page exists.
     */
    @Override
    public void getHomeworkList(final Context context, int termCode, int gradeCode, String testName, String subjectCode, final int status,
                                int pageNo, int pageSize, final OnHomeworkListListener<ArrayList<HomeWorkEntity>> onHomeworkListListener) {

        // The account comes from stored preferences for the given context; every other argument is
        // forwarded in the order the service method declares it.
        Call<HomeworkListEntity> call = homeworkListService.getHomeworkList(PreferencesUtils.getAccount(context),termCode,gradeCode,testName,subjectCode,status,pageNo,pageSize);
        call.enqueue(new Callback<HomeworkListEntity>() {
            @Override
            public void onResponse(Call<HomeworkListEntity> call, Response<HomeworkListEntity> response) {
                HomeworkListEntity homeworkListEntity = response.body();
                // A non-2xx HTTP reply goes straight to onFail; a 2xx reply is then judged by the
                // body's own success flag.
                if(response.isSuccessful()){
                    if(response.body().isSuccess()){
                        // Status 20 keeps the submit time and the record's own status. For
                        // example, a body with three records yields a list of three entities,
                        // delivered together with totalPageCount.
                        if(status == 20){
                            ArrayList<HomeWorkEntity> homeWorkList = new ArrayList<>();
                            for(int i=0; i<response.body().getData().size(); i++){
                                HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
                                homeWorkEntity.setHomeworkName(response.body().getData().get(i).getTestName());
                                homeWorkEntity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                homeWorkEntity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                homeWorkEntity.setSubmitTime(response.body().getData().get(i).getSubmitTime());
                                homeWorkEntity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                homeWorkEntity.setTestCode(response.body().getData().get(i).getTestCode());
                                homeWorkEntity.setStatus(response.body().getData().get(i).getStatus());
                                homeWorkList.add(homeWorkEntity);
                            }
                            onHomeworkListListener.onSuccess(homeWorkList,response.body().getPage().getTotalPageCount());
                        }else if(status == 30){
                            ArrayList<HomeWorkEntity> homeWorkList = new ArrayList<>();
                            for(int i=0; i<response.body().getData().size(); i++){
                                HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
                                homeWorkEntity.setCorrectRate(response.body().getData().get(i).getCorrectRate());
                                homeWorkEntity.setHomeworkName(response.body().getData().get(i).getTestName());
                                homeWorkEntity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                homeWorkEntity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                homeWorkEntity.setEvaluateFinishTime(response.body().getData().get(i).getEvaluateFinishTime());
                                homeWorkEntity.setTestCode(response.body().getData().get(i).getTestCode());
                                homeWorkEntity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                homeWorkEntity.setPublishMode(response.body().getData().get(i).getPublishMode());
                                homeWorkList.add(homeWorkEntity);
                            }
                            onHomeworkListListener.onSuccess(homeWorkList,response.body().getPage().getTotalPageCount());
                        }else if(status == 10){
                            ArrayList<HomeWorkEntity> homeWorkList = new ArrayList<>();

                            for (int i = 0;i<response.body().getData().size();i++){

                                HomeWorkEntity homeWorkEntity = new HomeWorkEntity();
                                homeWorkEntity.setHomeworkId(response.body().getData().get(i).getTestId());
                                homeWorkEntity.setHomeworkName(response.body().getData().get(i).getTestName());
                                homeWorkEntity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                homeWorkEntity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                homeWorkEntity.setScenarioType(response.body().getData().get(i).getScenarioType());
                                homeWorkEntity.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                                homeWorkEntity.setAnswerDuration(response.body().getData().get(i).getAnswerDuration());
                                homeWorkEntity.setAnswerProgress(response.body().getData().get(i).getAnswerProgress());
                                homeWorkEntity.setAnswerDurationTotal(response.body().getData().get(i).getAnswerDurationTotal());
                                homeWorkEntity.setStartTime(response.body().getData().get(i).getStartTime());
                                homeWorkEntity.setDeadline(response.body().getData().get(i).getDeadline());
                                homeWorkEntity.setRemainTime(response.body().getData().get(i).getRemainTime());
                                homeWorkEntity.setAllowAnswerAfterDeadline(response.body().getData().get(i).getAllowAnswerAfterDeadline());
                                homeWorkEntity.setAllowLookAnalysisMinutes(response.body().getData().get(i).getAllowLookAnalysisMinutes());
                                homeWorkEntity.setAllowLookAnswerMinutes(response.body().getData().get(i).getAllowLookAnswerMinutes());
                                homeWorkEntity.setTestCode(response.body().getData().get(i).getTestCode());
                                homeWorkEntity.setStartDealLine(response.body().getData().get(i).getStartDealLine());
                                homeWorkEntity.setPublishMode(response.body().getData().get(i).getPublishMode());
                                homeWorkList.add(homeWorkEntity);
                            }
                            onHomeworkListListener.onSuccess(homeWorkList,response.body().getPage().getTotalPageCount());
                        }
                    }else{
                        // When the body's success flag is false, the listener still gets
                        // onSuccess, with an empty list and the page count read from the body, so
                        // the caller shows an empty page rather than an error.
                        ArrayList<HomeWorkEntity> homeWorkList = new ArrayList<>();
                        onHomeworkListListener.onSuccess(homeWorkList,response.body().getPage().getTotalPageCount());
                    }
                }else{
                    onHomeworkListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<HomeworkListEntity> call, Throwable t) {
                // Network or conversion errors reach the listener as a bare onFail call, which
                // carries no detail from the throwable.
                onHomeworkListListener.onFail();
            }
        });
    }

    /**
     * Asks the service about evaluation for one test code and status, using the stored account for
     * the given context.
     */
    @Override
    public void checkEvaluating(Context context,int status,String testCode, final onCheckEvaluatingListener onCheckEvaluatingListener) {

        Call<CheckEvaluatingEntity> call = homeworkListService.checkEvaluating(PreferencesUtils.getAccount(context),testCode,status);
        call.enqueue(new Callback<CheckEvaluatingEntity>() {
            @Override
            public void onResponse(Call<CheckEvaluatingEntity> call, Response<CheckEvaluatingEntity> response) {
                // The body is handed over as is, whatever the HTTP status, so the listener must
                // judge the content itself.
                onCheckEvaluatingListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CheckEvaluatingEntity> call, Throwable t) {

            }
        });
    }

}
