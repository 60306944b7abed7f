/*
 * Implements the home-screen data operations of IIndexBiz: each public method builds a Retrofit
 * service proxy from the shared client created in the constructor, enqueues one asynchronous
 * request (most keyed by the account read from PreferencesUtils) and reports the outcome through
 * the caller's listener. The results follow a common pattern. An HTTP error or a transport failure
 * goes to the listener's failure callback, a body whose isSuccess() is false usually does too, and
 * a successful body is passed on raw or copied into app-side beans. Several methods also write
 * server values back into preferences, so later calls and screens read what getLoginUserInfo,
 * getPoint and loadRcvInfo stored. getPoint and the private sign method call each other until the
 * server reports a sign-on flag of 1 or a request fails, while loadStudentInfoData makes no
 * request and reads only preferences on a new thread.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.IndexView;
import com.pribetia.studentmobile.bean.RecommendResInfoEntity;
import com.pribetia.studentmobile.bean.User;
import com.pribetia.studentmobile.bean.retrofit.CourseListEntity;
import com.pribetia.studentmobile.bean.retrofit.DocInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkListEntity;
import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.bean.retrofit.PointsEntity;
import com.pribetia.studentmobile.bean.retrofit.QRPlayEntity;
import com.pribetia.studentmobile.bean.retrofit.RecommendResEntity;
import com.pribetia.studentmobile.bean.retrofit.SignonEntity;
import com.pribetia.studentmobile.bean.retrofit.TaskResInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.UserInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WaitToDoNumEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongQuestionEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IIndexBiz;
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
import com.pribetia.studentmobile.biz.retrofit.service.CourseService;
import com.pribetia.studentmobile.biz.retrofit.service.HomeworkListService;
import com.pribetia.studentmobile.biz.retrofit.service.IndexService;
import com.pribetia.studentmobile.biz.retrofit.service.PointsService;
import com.pribetia.studentmobile.biz.retrofit.service.RecommendResService;
import com.pribetia.studentmobile.biz.retrofit.service.ResourceService;
import com.pribetia.studentmobile.common.GradeMapUtils;
import com.pribetia.studentmobile.common.HandleTimeUtils;
import com.pribetia.studentmobile.common.LoadPictureUtils;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit client for its whole lifetime; every service interface it creates shares that
 * client's base URL and Gson converter, so response bodies arrive already parsed into the entity
 * classes.
 */
public class IndexBiz implements IIndexBiz {

    /**
     * Context used by getLoginUserInfo for all of its preference writes; the other methods use the
     * context passed to them instead, so the two may be different objects.
     */
    private Context mContext;
    /**
     * Built once in the constructor and reused by every request; it is package-private, so other
     * classes in this package can reach it as well.
     */
    Retrofit retrofit;
    /**
     * Shared by all instances; the two logging helpers that write to it are called only from
     * getLoginUserInfo.
     */
    private static Logger logger = LoggerFactory.getLogger(IndexBiz.class);

    public IndexBiz(Context context) {
        mContext = context;
        // The base URL is resolved once here, so a change to the server setting after construction
        // reaches only IndexBiz instances created later. GsonConverterFactory makes each Call
        // yield the parsed entity rather than raw bytes.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Logs at error level the request URL, the body serialized back to JSON (or an empty string
     * when the body is null, as on HTTP error responses) and the raw response's string form, all
     * on one line.
     */
    private void loggerResponse(Response response) {
        Gson gson = new Gson();
        logger.error("url = " + response.raw().request().url() + "  responseBody = " + (response.body() != null ? gson.toJson(response.body()) : "") + " " +
                " rawResponse = " + response.raw().toString());
    }

    /**
     * Logs the URL of a call that produced no response together with the throwable's message; the
     * stack trace itself is not logged.
     */
    private void loggerThrowable(Call call, Throwable t) {
        logger.error("url = " + call.request().url() + "  errorMsg = " + t.getMessage());
    }

    @Override
    public void loadStudentInfoData(final Context context, final OnStudentInfoLoadedListener onStudentInfoLoadedListener) {
        // Runs on a new plain thread, so onSuccess is delivered off the main thread and a listener
        // that touches views must switch threads itself; the user is built only from stored
        // preferences.
        new Thread(new Runnable() {
            @Override
            public void run() {
                User user = new User();
                user.setAvatarImg(LoadPictureUtils.loadPicture(PreferencesUtils.getAvatarsImg(context)));
                user.setName(PreferencesUtils.getStudentName(context));
                user.setSchoolName(PreferencesUtils.getOrgName(context));
                onStudentInfoLoadedListener.onSuccess(user);
            }
        }).start();
    }

    @Override
    public void loadWaitingToDoNum(final String userCode, final OnWaitingToDoNumListener onWaitingToDoNumListener) {

    }

    @Override
    public void getPoint(final Context context, final OnPointsListener onPointListener) {
        // A fresh service proxy is created for each call from the shared client; with Retrofit on
        // Android, enqueue delivers these callbacks on the main thread.
        PointsService pointsService = retrofit.create(PointsService.class);
        // The account is read from preferences when the call is made, so the request uses
        // whichever account was stored last.
        Call<PointsEntity> call = pointsService.getPoints(PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<PointsEntity>() {
            @Override
            public void onResponse(Call<PointsEntity> call, Response<PointsEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // A flag of 1 leads to reporting and caching the points and rank; any
                        // other value goes through sign, which calls getPoint again after a
                        // successful sign-on.
                        if (response.body().getData().getFlagSignon() == 1) {
                            onPointListener.onSuccess(response.body().getData().getCurrentPoints(), response.body().getData().getRankName());
                            // The listener is notified before the cache is updated, so code in
                            // onSuccess that reads the point or rank from preferences still sees
                            // the previous values.
                            PreferencesUtils.setPoint(context, "");
                            PreferencesUtils.setPointRank(context, "");
                            PreferencesUtils.setPointRank(context, response.body().getData().getRankName());
                            PreferencesUtils.setPoint(context, response.body().getData().getCurrentPoints());
                        } else {
                            // not signed on yet: sign on first, then reload the points
                            sign(context, onPointListener);
                        }
                    } else {
                        onPointListener.onFail();
                    }
                } else {
                    onPointListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<PointsEntity> call, Throwable t) {
                // Transport failures reach onFail here. Business-level failures in getPoint
                // report onFail from onResponse.
                onPointListener.onFail();
            }
        });
    }

    /**
     * Posts a sign-on for the stored account and, on success, re-enters getPoint with the same
     * listener, so the caller receives one final onSuccess or onFail for the whole chain. If the
     * server keeps returning a flag other than 1 after signing, the two methods keep alternating
     * requests.
     */
    private void sign(final Context context, final OnPointsListener onPointsListener) {
        PointsService pointsService = retrofit.create(PointsService.class);
        Call<SignonEntity> call = pointsService.sign(PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<SignonEntity>() {
            @Override
            public void onResponse(Call<SignonEntity> call, Response<SignonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Only a business-level success re-enters getPoint; an HTTP error or an
                        // isSuccess() of false ends the chain with onFail.
                        getPoint(context, onPointsListener);
                    } else {
                        onPointsListener.onFail();
                    }
                } else {
                    onPointsListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<SignonEntity> call, Throwable t) {
                // A transport failure during sign-on ends the chain with onFail, and getPoint is
                // not called again.
                onPointsListener.onFail();
            }
        });
    }


    /**
     * Fetches the profile for the account passed in, not the stored one. Through mContext it
     * caches grade, term, year-term, server time, section, user code and gender before onSuccess,
     * so screens opened after onSuccess can read them.
     */
    @Override
    public void getLoginUserInfo(String account, final OnLoginUserInfoListener onLoginUserInfoListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        Call<UserInfoEntity> call = indexService.getLoginUserInfo(account);
        call.enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                if (response.isSuccessful()) {
                    UserInfoEntity userInfoEntity = response.body();
                    // A successful HTTP status with a null body is logged and reported as failure
                    // before any field is read.
                    if (userInfoEntity == null) {
                        loggerResponse(response);
                        onLoginUserInfoListener.onFailed();
                        return;
                    }
                    if (userInfoEntity.isSuccess()) {
                        String gradeCode = userInfoEntity.getData().getUserGradeCode();
                        // A null grade code is stored as null; otherwise surrounding spaces are
                        // removed, so " 31 " is stored as "31".
                        PreferencesUtils.setGradeCode(mContext, gradeCode == null ? null : gradeCode.trim());
                        PreferencesUtils.setTermCode(mContext, userInfoEntity.getData().getYearTerm().getTermCode().trim());
                        PreferencesUtils.setYearTermCode(mContext, userInfoEntity.getData().getYearTerm().getYearTermCode().trim());
                        // The server's current time in milliseconds is stored unchanged.
                        PreferencesUtils.setCurrentSysMillis(mContext, userInfoEntity.getData().getCurrentSysMillis());
                        // The section code is the first character of the trimmed grade code, so "
                        // 31 " gives "3". It stays empty when the grade code is null, empty or
                        // only spaces, and the empty value is still written, so a section from an
                        // earlier login does not survive.
                        String sectionCode = "";
                        if (userInfoEntity.getData() != null) {
                            // The second isEmpty check, on the trimmed value, rejects
                            // whitespace-only codes; for those, substring(0, 1) would throw on the
                            // resulting empty string.
                            if (!TextUtils.isEmpty(userInfoEntity.getData().getUserGradeCode()) && !TextUtils.isEmpty(userInfoEntity.getData().getUserGradeCode().trim())) {
                                sectionCode = userInfoEntity.getData().getUserGradeCode().trim().substring(0, 1);
                            }
                        }
                        PreferencesUtils.setSectionCode(mContext, sectionCode);
                        PreferencesUtils.setUserCode(mContext, userInfoEntity.getData().getUserCode());
                        // The section name is looked up from the derived code, so it always
                        // follows the first character of the grade code.
                        PreferencesUtils.setSectionName(mContext, GradeMapUtils.getSectionName(sectionCode));
                        // Gender 1 and 2 store the two text labels; any other value writes
                        // nothing, leaving whatever gender was stored before.
                        if (userInfoEntity.getData().getGender() == 1) {
                            PreferencesUtils.setGender(mContext, "男");
                        } else if (userInfoEntity.getData().getGender() == 2) {
                            PreferencesUtils.setGender(mContext, "女");
                        }
                        onLoginUserInfoListener.onSuccess();

                    } else {
                        // On a business failure the section code and name are cleared, but the
                        // grade, term and user code from an earlier login stay in preferences.
                        PreferencesUtils.setSectionCode(mContext, null);
                        PreferencesUtils.setSectionName(mContext, null);

                        loggerResponse(response);
                        onLoginUserInfoListener.onFailed();
                    }
                } else {
                    loggerResponse(response);
                    onLoginUserInfoListener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                loggerThrowable(call, t);
                onLoginUserInfoListener.onFailed();
            }
        });
    }

    /**
     * Builds the home-screen tile list from the server's pending counts for the given account; the
     * literal arguments 1 and 2 are passed to the service as they stand.
     */
    @Override
    public void loadRcvInfo(final Context context, String account, final OnRecyclerLoadListener onRecyclerLoadListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        Call<WaitToDoNumEntity> call = indexService.getUnDoneMissionNum(1, 2, account);
        call.enqueue(new Callback<WaitToDoNumEntity>() {
            @Override
            public void onResponse(Call<WaitToDoNumEntity> call, Response<WaitToDoNumEntity> response) {
                // Both an HTTP error and a body whose isSuccess() is false skip the whole block.
                // In those cases onFailed is called.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // Tiles are appended in a fixed order and only for modules enabled in
                    // preferences, so the list length varies. For example, with only homework and
                    // notes enabled the result is homework, notes, then the last fixed tile: three
                    // items.
                    List<IndexView> indexViewList = new ArrayList<IndexView>();
                    if (PreferencesUtils.getIsCourseConfigured(context)){
                        // Only the course, homework and self-test tiles carry counts from the
                        // response, and only those counts are cached in preferences; the remaining
                        // tiles always carry 0.
                        indexViewList.add(new IndexView(R.drawable.icon_kecheng, "课程", response.body().getData().getDoLessonCount()));
                        PreferencesUtils.setCourseNum(context, response.body().getData().getDoLessonCount());
                    }
                    if (PreferencesUtils.getIsHomeworkConfigured(context)){
                        indexViewList.add(new IndexView(R.drawable.icon_zuoye, "作业", response.body().getData().getDoExerciseCount()));
                        PreferencesUtils.setHomeworkNum(context, response.body().getData().getDoExerciseCount());
                    }
                    if (PreferencesUtils.getIsEvaluateConfigured(context)){
                        indexViewList.add(new IndexView(R.drawable.icon_zice, "自测", response.body().getData().getDoEvaluateCount()));
                        PreferencesUtils.setEvaluateNum(context, response.body().getData().getDoEvaluateCount());
                    }
                    if (PreferencesUtils.getIsErrorConfigured(context)){
                        indexViewList.add(new IndexView(R.drawable.icon_cuoti, "错题", 0));
                    }
                    if (PreferencesUtils.getIsNoteConfigured(context)){
                        indexViewList.add(new IndexView(R.drawable.icon_biji, "笔记", 0));
                    }
                    if (PreferencesUtils.getIsResConfigured(context)){
                        indexViewList.add(new IndexView(R.drawable.icon_tuijianziyuan, "推荐资源", 0));
                    }
                    if (PreferencesUtils.getIsCloudConfigured(context)){
                        indexViewList.add(new IndexView(R.drawable.icon_yunpan, "云盘", 0));
                    }
                    if (PreferencesUtils.getIsStudySituationConfigured(context)){
                        indexViewList.add(new IndexView(R.drawable.icon_xueqing, "学情", 0));
                    }
                    // This tile is added without any configuration check, so a successful result
                    // never has an empty list.
                    indexViewList.add(new IndexView(R.drawable.home_icon_qa, "问答", 0));
                    onRecyclerLoadListener.onSuccess(indexViewList);
                } else {
                    onRecyclerLoadListener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<WaitToDoNumEntity> call, Throwable t) {
                // A transport failure gives the same onFailed as the HTTP and business failures
                // above, so the caller cannot tell these cases apart.
                onRecyclerLoadListener.onFailed();
            }
        });
    }

    @Override
    public void getRecommendRes(final Context context, final OnRecommendResListener<ArrayList<RecommendResInfoEntity>> onRecommendResListener) {

        RecommendResService recommendResService = retrofit.create(RecommendResService.class);
        Call<RecommendResEntity> call = recommendResService.getRecommendRes(PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<RecommendResEntity>() {
            @Override
            public void onResponse(Call<RecommendResEntity> call, Response<RecommendResEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<RecommendResInfoEntity> recommendResInfoList = new ArrayList<RecommendResInfoEntity>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            RecommendResInfoEntity info = new RecommendResInfoEntity();

                            info.setResCode(response.body().getData().get(i).getResCode());
                            info.setResName(response.body().getData().get(i).getResName());
                            info.setCoverPath(response.body().getData().get(i).getCoverPath());
                            info.setMakerName(response.body().getData().get(i).getMakerName());
                            info.setMakerOrgName(response.body().getData().get(i).getMakerOrgName());
                            info.setBrowseCount(response.body().getData().get(i).getBrowseCount());
                            info.setFavoriteCount(response.body().getData().get(i).getFavoriteCount());
                            info.setReferCount(response.body().getData().get(i).getReferCount());
                            // The make time is not copied as received but passed through
                            // HandleTimeUtils.getEndTime with the flag 1, so its form follows that
                            // helper.
                            info.setMakeTime(HandleTimeUtils.getEndTime(response.body().getData().get(i).getMakeTime(), 1));

                            recommendResInfoList.add(info);
                        }
                        onRecommendResListener.onSuccess(recommendResInfoList);
                    } else {
                        onRecommendResListener.onFail();
                    }
                } else {
                    onRecommendResListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<RecommendResEntity> call, Throwable t) {
                onRecommendResListener.onFail();
            }
        });

    }

    /**
     * Passes every filter and paging argument straight to the service together with the stored
     * account; the response's data list is cast to ArrayList here, not copied.
     */
    @Override
    public void getCourseList(Context context, int gradeTermCode, String subjectCode, String lessonName, int status, int pageNo, int pageSize, final OnCourseListListener<ArrayList<CourseEntity>> onCourseListListener) {
        CourseService courseService = retrofit.create(CourseService.class);
        Call<CourseListEntity> call = courseService.getCourseList(PreferencesUtils.getAccount(context), gradeTermCode, subjectCode, lessonName, status, pageNo, pageSize);
        call.enqueue(new Callback<CourseListEntity>() {
            @Override
            public void onResponse(Call<CourseListEntity> call, Response<CourseListEntity> response) {
                CourseListEntity entity = response.body();
                if (response.isSuccessful()) {
                    // Unlike getHomeworkList, a body whose isSuccess() is false still reports
                    // onSuccess, with an empty list and the total page count from that body. The
                    // caller therefore sees an empty page rather than an error, for example for a
                    // filter with no matches.
                    if (response.body().isSuccess()) {
                        onCourseListListener.onSuccess((ArrayList<CourseEntity>) entity.getData(), entity.getPage().getTotalPageCount());
                    } else {
                        ArrayList<CourseEntity> courseEntities = new ArrayList<CourseEntity>();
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

    /**
     * Maps each server test item to a HomeWorkEntity: testId becomes homeworkId and testName
     * becomes homeworkName, while the other fields keep their names.
     */
    @Override
    public void getHomeworkList(Context context, int termCode, int gradeCode, String testName, String subjectCode, int status, int pageNo, int pageSize, final OnHomeworkListListener<ArrayList<HomeWorkEntity>> onHomeworkListListener) {
        HomeworkListService homeworkListService = retrofit.create(HomeworkListService.class);
        Call<HomeworkListEntity> call = homeworkListService.getHomeworkList(PreferencesUtils.getAccount(context), termCode, gradeCode, testName, subjectCode, status, pageNo, pageSize);
        call.enqueue(new Callback<HomeworkListEntity>() {
            @Override
            public void onResponse(Call<HomeworkListEntity> call, Response<HomeworkListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        ArrayList<HomeWorkEntity> homeWorkEntityArrayList = new ArrayList<HomeWorkEntity>();
                        HomeWorkEntity item;

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            item = new HomeWorkEntity();
                            item.setHomeworkId(response.body().getData().get(i).getTestId());
                            item.setHomeworkName(response.body().getData().get(i).getTestName());
                            item.setSubjectName(response.body().getData().get(i).getSubjectName());
                            item.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                            item.setScenarioType(response.body().getData().get(i).getScenarioType());
                            item.setExerciseStudentId(response.body().getData().get(i).getExerciseStudentId());
                            item.setAnswerDuration(response.body().getData().get(i).getAnswerDuration());
                            item.setAnswerProgress(response.body().getData().get(i).getAnswerProgress());
                            item.setAnswerDurationTotal(response.body().getData().get(i).getAnswerDurationTotal());
                            item.setStartTime(response.body().getData().get(i).getStartTime());
                            item.setDeadline(response.body().getData().get(i).getDeadline());
                            item.setRemainTime(response.body().getData().get(i).getRemainTime());
                            item.setAllowAnswerAfterDeadline(response.body().getData().get(i).getAllowAnswerAfterDeadline());
                            item.setAllowLookAnalysisMinutes(response.body().getData().get(i).getAllowLookAnalysisMinutes());
                            item.setAllowLookAnswerMinutes(response.body().getData().get(i).getAllowLookAnswerMinutes());
                            item.setTestCode(response.body().getData().get(i).getTestCode());
                            item.setStartDealLine(response.body().getData().get(i).getStartDealLine());
                            homeWorkEntityArrayList.add(item);
                        }

                        // The whole page is built before onSuccess, so the listener receives it in
                        // one call, along with the total page count from the body's page info for
                        // further paging.
                        onHomeworkListListener.onSuccess(homeWorkEntityArrayList, response.body().getPage().getTotalPageCount());
                    } else {
                        onHomeworkListListener.onFail();
                    }
                } else {
                    onHomeworkListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<HomeworkListEntity> call, Throwable t) {
                onHomeworkListListener.onFail();
            }
        });
    }

    /**
     * subjectIsDefault is sent as 1 for true and 0 for false. The start and end time strings go
     * through unchanged, and on success the whole response body is handed to the listener.
     */
    @Override
    public void getWrongQuestionNum(Context context, String startTime, String endTime, boolean subjectIsDefault, final OnWrongQuestionListener onWrongQuestionListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        Call<WrongQuestionEntity> call = indexService.getWrongQuestionNum(subjectIsDefault ? 1 : 0, PreferencesUtils.getAccount(context), startTime, endTime);
        call.enqueue(new Callback<WrongQuestionEntity>() {
            @Override
            public void onResponse(Call<WrongQuestionEntity> call, Response<WrongQuestionEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        onWrongQuestionListener.onSuccess(response.body());
                    } else {
                        onWrongQuestionListener.onFail();
                    }
                } else {
                    onWrongQuestionListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<WrongQuestionEntity> call, Throwable t) {
                onWrongQuestionListener.onFail();
            }
        });
    }

    /**
     * Same shape as getWrongQuestionNum, but a fixed first argument of 1 takes the place of the
     * subject flag; the listener receives the entire NoteListEntity.
     */
    @Override
    public void getNoteNum(Context context, String startTime, String endTime, final OnNoteListListener noteListListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        Call<NoteListEntity> call = indexService.getNoteNum(1, PreferencesUtils.getAccount(context), startTime, endTime);
        call.enqueue(new Callback<NoteListEntity>() {
            @Override
            public void onResponse(Call<NoteListEntity> call, Response<NoteListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        noteListListener.onSuccess(response.body());
                    } else {
                        noteListListener.onFail();
                    }
                } else {
                    noteListListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<NoteListEntity> call, Throwable t) {
                noteListListener.onFail();
            }
        });
    }

    /**
     * Reports a numeric type plus the resource name for one resource code, choosing the type only
     * from the file suffix in the response.
     */
    @Override
    public void getDocType(Context context, String resCode, final OnDocTypeListener onDocTypeListener) {
        ResourceService resourceService = retrofit.create(ResourceService.class);
        Call<DocInfoEntity> call = resourceService.getDocInfo(resCode, PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<DocInfoEntity>() {
            @Override
            public void onResponse(Call<DocInfoEntity> call, Response<DocInfoEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // The match is exact and case-sensitive. ".ppt" and ".pptx" map to type 2;
                        // ".PPT" and every other suffix map to type 0.
                        if (response.body().getData().getSuffix().equals(".ppt") || response.body().getData().getSuffix().equals(".pptx")){
                            onDocTypeListener.onSuccess(2, response.body().getData().getResName());
                        }else {
                            onDocTypeListener.onSuccess(0, response.body().getData().getResName());
                        }

                    } else {
                        onDocTypeListener.onFail();
                    }
                } else {
                    onDocTypeListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<DocInfoEntity> call, Throwable t) {
                onDocTypeListener.onFail();
            }
        });
    }

    /**
     * A business failure passes the server's bizMsg to onFail(String), while HTTP errors and
     * transport failures call the no-argument onFail, so only the first case gives the caller a
     * message.
     */
    @Override
    public void getTestInfo(Context context, String testCode, final OnCommonRetrofitListener onTestInfoListener) {
        ResourceService resourceService = retrofit.create(ResourceService.class);
        Call<TestInfoEntity> call = resourceService.getTestInfo(testCode, PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<TestInfoEntity>() {
            @Override
            public void onResponse(Call<TestInfoEntity> call, Response<TestInfoEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Only the data part of the body is passed on, not the wrapper with its
                        // success flag and message.
                        onTestInfoListener.onSuccess(response.body().getData());
                    } else {
                        onTestInfoListener.onFail(response.body().getBizMsg());
                    }
                } else {
                    onTestInfoListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<TestInfoEntity> call, Throwable t) {
                onTestInfoListener.onFail();
            }
        });

    }

    /**
     * Sends the scanned QR code with the stored account; success carries only the value true,
     * since nothing from the response body is read.
     */
    @Override
    public void playQRByPC(Context context, String qrCode, final OnCommonRetrofitListener onQRPlayListener) {
        ResourceService resourceService = retrofit.create(ResourceService.class);
        Call<QRPlayEntity> call = resourceService.playQRResult(PreferencesUtils.getAccount(context), qrCode);
        call.enqueue(new Callback<QRPlayEntity>() {
            @Override
            public void onResponse(Call<QRPlayEntity> call, Response<QRPlayEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        onQRPlayListener.onSuccess(true);
                    } else {
                        onQRPlayListener.onFail();
                    }
                } else {
                    onQRPlayListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<QRPlayEntity> call, Throwable t) {
                onQRPlayListener.onFail();
            }
        });
    }

    /**
     * Queries one resource within a lesson task for the stored account; on business success the
     * full TaskResInfoEntity wrapper is passed on, so the caller reads its data from the wrapper
     * itself.
     */
    @Override
    public void checkLessonResourceStatus(Context context, String lessonId, String lessonTaskId, String resCode, final OnCommonRetrofitListener<TaskResInfoEntity> onCommonRetrofitListener) {
        IndexService indexService = retrofit.create(IndexService.class);
        Call<TaskResInfoEntity> call = indexService.getTaskResInfo(PreferencesUtils.getAccount(context), lessonId, lessonTaskId, resCode);
        call.enqueue(new Callback<TaskResInfoEntity>() {
            @Override
            public void onResponse(Call<TaskResInfoEntity> call, Response<TaskResInfoEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        onCommonRetrofitListener.onSuccess(response.body());
                    } else {
                        onCommonRetrofitListener.onFail();
                    }
                } else {
                    onCommonRetrofitListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<TaskResInfoEntity> call, Throwable t) {
                onCommonRetrofitListener.onFail();
            }
        });
    }
}
