/*
 * Fetches four lookup lists from the server: subjects for a term and grade, grades, difficulty
 * levels, and question types for a subject. The constructor builds one WrongHomeworkService. Each
 * method sends the account read from preferences plus its own arguments, queues the call, and
 * reports to the caller's listener from the Retrofit callback. Three methods copy the server's
 * items into app beans before calling onSuccess, while getSubjectList passes the server's data
 * through unchanged. No method returns a value and nothing is cached, so every call makes a new
 * request.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.DifficultyInfoEntity;
import com.pribetia.studentmobile.bean.GradeInfoEntity;
import com.pribetia.studentmobile.bean.SubjectTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.bean.retrofit.GradeListEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongHomeworkListEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IWrongHomeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnWrongHomeworkListener;
import com.pribetia.studentmobile.biz.retrofit.service.WrongHomeworkService;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @className: WrongHomeworkBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.bizImpl
 * @description: 错题业务类
 */
public class WrongHomeworkBiz extends BaseBiz implements IWrongHomeBiz {
	Retrofit retrofit;
    WrongHomeworkService wrongHomeworkService;
    private Context mContext;

    /**
     * The Context goes to BaseBiz and is kept in mContext, but the methods below read the account
     * from the Context passed to each call, not from mContext.
     */
    public WrongHomeworkBiz(Context context) {
        super(context);
        mContext = context;
        // The service is created once here and shared by every request this object sends.
        wrongHomeworkService = createService(WrongHomeworkService.class);
    }


    /**
     * @MethodName: getSubjectList
     * @Description:
     * 获取科目列表
     * @Param: [context, termCode, gradeCode, listener]
     * @Return: void
     */

    @Override
    public void getSubjectList(Context context, String termCode, String gradeCode, final OnCommonListListener listener) {
        // The account stored in preferences is sent with termCode and gradeCode. enqueue runs the
        // request asynchronously, so the listener is called only after this method has returned.
        // On Android, Retrofit delivers these callbacks on the main thread.
        wrongHomeworkService.getSubjectList(PreferencesUtils.getAccount(context), termCode, gradeCode).enqueue(new Callback<WrongHomeworkListEntity>() {
            @Override
            public void onResponse(Call<WrongHomeworkListEntity> call, Response<WrongHomeworkListEntity> response) {
                // isSuccessful is true only for an HTTP 2xx status; the body's own isSuccess flag
                // then tells a business success from a request the server rejected.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        // Only this method forwards the server's business message; the other three
                        // methods call onFail() with no text in the same case.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    // A non-2xx status gives no message, so the listener cannot tell it apart from
                    // the network failure reported in onFailure.
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<WrongHomeworkListEntity> call, Throwable t) {
                // Reached when the request could not be sent or its response could not be read;
                // the Throwable is not passed on.
                listener.onFail();
            }
        });
    }

    /**
     * @MethodName: getGradeList
     * @Description: 获取可选的年级列表
     * @Param: [context, onWrongHomeworkListener]
     * @Return: void
     */
    @Override
    public void getGradeList(Context context, final OnWrongHomeworkListener<ArrayList<GradeInfoEntity>> onWrongHomeworkListener) {

        // Only the account is sent with this request.
        wrongHomeworkService.getGradeList(PreferencesUtils.getAccount(context)).enqueue(new Callback<GradeListEntity>() {
            @Override
            public void onResponse(Call<GradeListEntity> call, Response<GradeListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // A new list is built for each response. For example, three server items
                        // give three GradeInfoEntity objects in the same order, each with
                        // gradeCode, gradeTermCode, gradeTermName, orgCode and sectionCode copied
                        // over.
                        ArrayList<GradeInfoEntity> gradeInfoEntities = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            GradeInfoEntity gradeInfoEntity = new GradeInfoEntity();
                            gradeInfoEntity.setGradeCode(response.body().getData().get(i).getGradeCode());
                            gradeInfoEntity.setGradeTermCode(response.body().getData().get(i).getGradeTermCode());
                            gradeInfoEntity.setGradeTermName(response.body().getData().get(i).getGradeTermName());
                            gradeInfoEntity.setOrgCode(response.body().getData().get(i).getOrgCode());
                            gradeInfoEntity.setSectionCode(response.body().getData().get(i).getSectionCode());
                            gradeInfoEntities.add(gradeInfoEntity);
                        }
                        // An empty server list still counts as success and delivers an empty
                        // ArrayList rather than calling onFail.
                        onWrongHomeworkListener.onSuccess(gradeInfoEntities);


                    } else {
                        // The body's bizMsg is dropped here; the listener only learns that the
                        // call failed.
                        onWrongHomeworkListener.onFail();
                    }
                } else {
                    onWrongHomeworkListener.onFail();
                }

            }

            @Override
            public void onFailure(Call<GradeListEntity> call, Throwable t) {
                onWrongHomeworkListener.onFail();
            }
        });


    }

    /**
     * @MethodName: getDifficultyLevel
     * @Description: 获取试题难度
     * @Param: [context, onWrongHomeworkListener]
     * @Return: void
     */
    @Override
    public void getDifficultyLevel(Context context, final OnWrongHomeworkListener<ArrayList<DifficultyInfoEntity>> onWrongHomeworkListener) {
        // Same request shape as getGradeList: the account alone.
        wrongHomeworkService.getDifficultyList(PreferencesUtils.getAccount(context)).enqueue(new Callback<DifficultyListEntity>() {
            @Override
            public void onResponse(Call<DifficultyListEntity> call, Response<DifficultyListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<DifficultyInfoEntity> difficultyList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            DifficultyInfoEntity difficultyInfoEntity = new DifficultyInfoEntity();
                            // The server item's name becomes the bean's difficultyLevel, and its
                            // code is copied unchanged, so callers read the label through the
                            // difficultyLevel getter.
                            difficultyInfoEntity.setDifficultyLevel(response.body().getData().get(i).getName());
                            difficultyInfoEntity.setCode(response.body().getData().get(i).getCode());
                            difficultyList.add(difficultyInfoEntity);
                        }
                        // An empty server list still reaches onSuccess as an empty list.
                        onWrongHomeworkListener.onSuccess(difficultyList);
                    } else {
                        onWrongHomeworkListener.onFail();
                    }
                } else {
                    onWrongHomeworkListener.onFail();
                }

            }

            @Override
            public void onFailure(Call<DifficultyListEntity> call, Throwable t) {
                onWrongHomeworkListener.onFail();
            }
        });
    }


    /**
     * @MethodName: getHomeworkType
     * @Description: 获取试题类型
     * @Param: [context, subjectCode, onWrongHomeworkListener]
     * @Return: void
     */
    @Override
    public void getHomeworkType(Context context, String subjectCode, final OnWrongHomeworkListener<ArrayList<SubjectTypeEntity>> onWrongHomeworkListener) {
        // Here subjectCode comes before the account, the reverse of getSubjectList, where the
        // account is the first argument.
        wrongHomeworkService.getHomeworkType(subjectCode,PreferencesUtils.getAccount(context)).enqueue(new Callback<HomeworkTypeEntity>() {
            @Override
            public void onResponse(Call<HomeworkTypeEntity> call, Response<HomeworkTypeEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<SubjectTypeEntity> homeworkTypeList = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            SubjectTypeEntity subjectType = new SubjectTypeEntity();
                            subjectType.setName(response.body().getData().get(i).getName());
                            subjectType.setCode(response.body().getData().get(i).getCode());
                            // Besides name and code, each type keeps its questionType, which the
                            // other bean mappings in this class have no equivalent for.
                            subjectType.setQuestionType(response.body().getData().get(i).getQuestionType());
                            homeworkTypeList.add(subjectType);
                        }
                        onWrongHomeworkListener.onSuccess(homeworkTypeList);
                    } else {
                        onWrongHomeworkListener.onFail();
                    }
                } else {
                    onWrongHomeworkListener.onFail();
                }

            }

            @Override
            public void onFailure(Call<HomeworkTypeEntity> call, Throwable t) {
                onWrongHomeworkListener.onFail();
            }
        });
    }
}
