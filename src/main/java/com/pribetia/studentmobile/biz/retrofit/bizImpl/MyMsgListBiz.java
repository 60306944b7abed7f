/*
 * Wraps the question, answer and message endpoints of MyMsgListService, one asynchronous Retrofit
 * call per method, each tagged with the account from PreferencesUtils. Most methods take a Context
 * and read the account at call time; checkLesson instead uses the Context captured at
 * construction. Results reach the caller only through listener callbacks. Data-bearing calls hand
 * over either the reply's data or the whole entity, while the rest signal success or failure
 * alone. The message and lesson-check calls report a server rejection with its bizMsg, whereas the
 * other six fold every failure into a plain onFail.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.MessageListEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgReplyEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMessageListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgReplyListener;
import com.pribetia.studentmobile.biz.retrofit.service.MyMsgListService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyMsgListBiz extends BaseBiz implements IMyMsgListBiz {
    /**
     * Service proxy made once in the constructor and shared by every request method.
     */
    MyMsgListService myMsgListService;
    Retrofit retrofit;
    /**
     * Set from the constructor's context. checkLesson reads the account through it, so that
     * Context must still be usable whenever checkLesson runs.
     */
    private Context mContext;

    /**
     * No url is passed, so the base address is left to BaseBiz's one-argument constructor.
     */
    public MyMsgListBiz(Context context) {
        super(context);
        this.mContext = context;
        myMsgListService = createService(MyMsgListService.class);
    }

    @Override
    public void getMyMsgList(Context context, final OnMyMsgListListener listener) {
        // The reply's data is forwarded rather than the whole entity, unlike getBasic and the two
        // message calls.
        myMsgListService.getList(PreferencesUtils.getAccount(context))
                .enqueue(new Callback<MyMsgListEntity>() {
                    @Override
                    public void onResponse(Call<MyMsgListEntity> call, Response<MyMsgListEntity> response) {
                        // Only a reply passing both checks reaches onSuccess. A failed reply and a
                        // transport failure call onFail.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            listener.onSuccess(response.body().getData());
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyMsgListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });

    }

    /**
     * type, content, isAdopt and questionID are forwarded as given. onSuccess needs both checks to
     * pass. A rejected reply and a transport failure call onFail.
     */
    @Override
    public void isReply(final Context context, int type, String content, int isAdopt, int questionID, final OnMyMsgReplyListener listener) {
        // The account is appended after the four given values, matching the service's parameter
        // order; for example, type 1, text c, isAdopt 0 and question 5 go out as (1, c, 0, 5,
        // account).
        myMsgListService.isReply(type, content, isAdopt, questionID, PreferencesUtils.getAccount(context))
                .enqueue(new Callback<MyMsgReplyEntity>() {
                    @Override
                    public void onResponse(Call<MyMsgReplyEntity> call, Response<MyMsgReplyEntity> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            // onSuccess carries nothing back from the reply body.
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }

                    }

                    @Override
                    public void onFailure(Call<MyMsgReplyEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    /**
     * Shares OnMyMsgReplyListener with isReply and askQuestion. onSuccess needs both the 2xx
     * status and the body flag, and everything else calls onFail.
     */
    @Override
    public void delQuestion(Context context, int id, final OnMyMsgReplyListener listener) {
        // Only the id and the account are sent, with the id forwarded as given.
        myMsgListService.delItem(id, PreferencesUtils.getAccount(context))
                .enqueue(new Callback<MyMsgReplyEntity>() {
                    @Override
                    public void onResponse(Call<MyMsgReplyEntity> call, Response<MyMsgReplyEntity> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyMsgReplyEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getStudentQuestionList(Context context, int classLessonId, final OnMyMsgListListener listener) {
        // Paging is fixed rather than taken from the caller: the request always asks for page 1
        // with a size of 99, and no later page is requested.
        int pageIndex = 1;
        int pageSize = 99;
        // Unlike getMyMsgList, the account sits between classLessonId and the paging values, so
        // classLessonId 7 goes out as (7, account, 1, 99).
        myMsgListService.getStudentQuestionList(classLessonId, PreferencesUtils.getAccount(context), pageIndex, pageSize)
                .enqueue(new Callback<MyMsgListEntity>() {
                    @Override
                    public void onResponse(Call<MyMsgListEntity> call, Response<MyMsgListEntity> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            // The same two checks as getMyMsgList guard the data hand-off, and any
                            // miss calls onFail.
                            listener.onSuccess(response.body().getData());
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyMsgListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void askQuestion(Context context, int lessonId, int classLessonId, String teachingClassCode, String teacherCode, String content, final OnMyMsgReplyListener listener) {
        // The account goes third, between classLessonId and teachingClassCode, following the service's parameter
        // order rather than this method's signature.
        myMsgListService.askQuestion(lessonId, classLessonId, PreferencesUtils.getAccount(context), teachingClassCode, teacherCode, content)
                .enqueue(new Callback<MyMsgReplyEntity>() {
                    @Override
                    public void onResponse(Call<MyMsgReplyEntity> call, Response<MyMsgReplyEntity> response) {
                        // onSuccess carries nothing back from the reply.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<MyMsgReplyEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getBasic(Context context, int lessonId, int classLessonId, final OnBasicInfoListener listener) {
        // Here the account is sent last, after the lesson ids. The whole BasicInfoEntity is passed on, not
        // just its data.
        myMsgListService.getBasicInfo(lessonId, classLessonId, PreferencesUtils.getAccount(context))
                .enqueue(new Callback<BasicInfoEntity>() {
                    @Override
                    public void onResponse(Call<BasicInfoEntity> call, Response<BasicInfoEntity> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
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

    /**
     * Pages are chosen by the caller, unlike getStudentQuestionList, and the account goes first;
     * for example, page 2 of size 20 goes out as (account, 2, 20).
     */
    @Override
    public void getTeacherMsg(Context context, int pageIndex, int pageSize, final OnMessageListListener listener) {
        myMsgListService.getTeacherMsg(PreferencesUtils.getAccount(context), pageIndex, pageSize)
                .enqueue(new Callback<MessageListEntity>() {
                    @Override
                    public void onResponse(Call<MessageListEntity> call, Response<MessageListEntity> response) {
                        // There are three outcomes. A 2xx reply with the flag set hands over the
                        // whole entity. A 2xx rejection calls onFail with the server's bizMsg. A
                        // non-2xx status calls the no-argument onFail, as does a transport
                        // failure.
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    /**
     * This uses the same paging and three-way outcome as getTeacherMsg, but goes through the
     * service's getClassmateMsg instead.
     */
    @Override
    public void getClassmateMsg(Context context, int pageIndex, int pageSize, final OnMessageListListener listener) {
        myMsgListService.getClassmateMsg(PreferencesUtils.getAccount(context), pageIndex, pageSize)
                .enqueue(new Callback<MessageListEntity>() {
                    @Override
                    public void onResponse(Call<MessageListEntity> call, Response<MessageListEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    /**
     * Takes no Context; the account is read through the mContext stored at construction. A non-2xx
     * status yields onFail without a message.
     */
    @Override
    public void checkLesson(int classLessonId, final OnCommonListener listener) {
        myMsgListService.checkLesson(classLessonId, PreferencesUtils.getAccount(mContext))
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        // This has the same three-way outcome as the message calls, except that
                        // success carries nothing back.
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                listener.onSuccess();
                            } else {
                                // A server rejection carries its bizMsg, so the caller receives
                                // the server's own reason text.
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
}
