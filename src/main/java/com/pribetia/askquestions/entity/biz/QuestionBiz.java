/*
 * Wraps the question-and-answer endpoints of QuestionService as asynchronous calls that report
 * back through an OnCommonRetrofitListener. Each method reads the session token for
 * Constants.defaultServerType through SessionUtils, passes it with the caller's arguments to the
 * matching service method and enqueues the call, so it returns before any result arrives. Every
 * callback sorts the outcome the same way: a 2xx response whose body reports success goes to
 * onSuccess, a 2xx body reporting failure goes to onFail with the server's business message, and
 * an HTTP error or transport failure goes to onFail. The methods differ only in what onSuccess
 * receives: body data, the whole body, or true.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.askquestions.common.utils.PreferencesUtils;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;
import com.pribetia.askquestions.entity.interface4biz.IQuestionBiz;
import com.pribetia.askquestions.entity.service.QuestionService;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The mContext that every method reads for the session token and the stored grade code is
 * inherited from BaseBiz.
 */
public class QuestionBiz extends BaseBiz implements IQuestionBiz {
    private Context context;
    /**
     * Retrofit service proxy built once in the constructor and shared by every request method;
     * each method makes its own Call, so several requests can be in flight at once.
     */
    private QuestionService service;

    public QuestionBiz(Context context) {
        super(context);
        this.context = context;
        // Must run before any request method, since each of them calls through service;
        // createService comes from BaseBiz.
        this.service = createService(QuestionService.class);
    }

    /**
     * Fetches textbook chapters for a section, grade and subject. The session token goes last
     * here, unlike most methods in this class, because arguments bind by position and must match
     * QuestionService.getResTxtBookChapter. On success the listener receives getData() of the
     * body, not the body itself.
     */
    @Override
    public void getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode, final OnCommonRetrofitListener listener) {

        service.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType)).enqueue(new Callback<ResTxtBookChapterEntity>() {
            @Override
            public void onResponse(Call<ResTxtBookChapterEntity> call, Response<ResTxtBookChapterEntity> response) {
                // isSuccessful is true only for HTTP status 200 to 299, so a 404 or 500 skips the
                // body check and lands in the outer else.
                if (response.isSuccessful()) {
                    // A 2xx response can still carry a business failure, which isSuccess tells
                    // apart; in that case the server's own text is forwarded through getBizMsg.
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    // HTTP errors carry no message, so the no-argument onFail leaves the wording
                    // to the listener.
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable e) {
                // onFailure covers calls that got no HTTP response at all, such as a timeout or
                // lost connection, and is reported the same way as a non-2xx status.
                listener.onFail();
            }
        });
    }

    /**
     * Requests the subject list with only the session token; success hands over getData() of the
     * SubjectFilterEntity body.
     */
    @Override
    public void getSubjectList(final OnCommonRetrofitListener listener) {
        service.getSubjectList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType)).enqueue(new Callback<SubjectFilterEntity>() {
            @Override
            public void onResponse(Call<SubjectFilterEntity> call, Response<SubjectFilterEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    // Unlike the other methods, both HTTP errors and transport failures here send
                    // one fixed subject-list message instead of calling the no-argument onFail, so
                    // the listener always gets text to show.
                    listener.onFail("暂时无法获取学科列表");
                }
            }

            @Override
            public void onFailure(Call<SubjectFilterEntity> call, Throwable e) {
                listener.onFail("暂时无法获取学科列表");
            }
        });
    }

    /**
     * Creates a question. Besides the caller's arguments it sends two grade values read from
     * preferences, so callers never pass the grade themselves; the whole CommonEntity body is
     * handed to onSuccess.
     */
    @Override
    public void saveQuestion(String subjectCode, String title, String content, String tag, String chapterCode, String type, String difficulty, String source, String remark, String attachments, final OnCommonRetrofitListener<CommonEntity> listener) {
        // Worked example for the grade arguments: a stored grade code of "31" sends "3" and then
        // "31", while a null grade code sends "" and then null. The stored value is read from
        // PreferencesUtils twice when null and three times otherwise.
        service.saveQuestion(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType),
                subjectCode,
                title,
                content,
                tag,
                chapterCode,
                // first character of the stored grade code, then the full grade code
                PreferencesUtils.getGradeCode(mContext) == null ? "" : PreferencesUtils.getGradeCode(mContext).substring(0, 1),
                PreferencesUtils.getGradeCode(mContext),
                type,
                difficulty,
                source,
                remark,
                attachments
        ).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Posts an answer to questionId; doubtAnswerId, repliedUserCode, attachmentIds and
     * flagAnonymous are forwarded as the caller's strings without any check, and the listener
     * receives the full response body.
     */
    @Override
    public void saveAnswer(Context context, String questionId, String doubtAnswerId, String repliedUserCode, String comment, String attachmentIds, String flagAnonymous, final OnCommonRetrofitListener<CommonEntity> listener) {
        service.saveAnswer(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType),
                questionId,
                doubtAnswerId,
                repliedUserCode,
                comment,
                attachmentIds,
                flagAnonymous
        ).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Removes an entry by scheduleId and targetId. On success the body is dropped and the listener
     * gets Boolean true, so callers cannot read any returned data.
     */
    @Override
    public void scheduleDelete(String scheduleId, String targetId, final OnCommonRetrofitListener listener) {
        service.scheduleDelete(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType), scheduleId, targetId).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }

            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Same flow as scheduleDelete with only the question id; success is signalled with true rather
     * than the body.
     */
    @Override
    public void deleteQuestion(String questionId, final OnCommonRetrofitListener listener) {
        service.deleteQuestion(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType), questionId).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Closes the question; its outcome handling matches deleteQuestion line for line and differs
     * only in the service method it calls.
     */
    @Override
    public void closeQuestion(String questionId, final OnCommonRetrofitListener listener) {
        service.closeQuestion(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType), questionId).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Sends questionId to QuestionService.pressQuestion and, unlike delete and close, passes the
     * whole CommonEntity body to onSuccess.
     */
    @Override
    public void pressQuestion(String questionId, final OnCommonRetrofitListener<CommonEntity> listener) {
        service.pressQuestion(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType), questionId).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Records an uploaded file by its URL. The session token follows fileUrl to match the service
     * signature, and the listener is typed Boolean because success is reported as true.
     */
    @Override
    public void fileUploadAdd(String fileUrl, final OnCommonRetrofitListener<Boolean> listener) {
        service.fileUploadAdd(fileUrl, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType)).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Edits an existing answer identified by answerId, sending the new content and attachment ids;
     * the listener receives the whole body.
     */
    @Override
    public void updateAnswer(Context context, String answerId, String content, String attachmentIds, final OnCommonRetrofitListener<CommonEntity> listener) {
        // Only content and attachmentIds are sent. The repliedUserCode and flagAnonymous fields
        // that saveAnswer sends have no counterpart here.
        service.updateAnswer(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType),
                answerId,
                content,
                attachmentIds
        ).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }

    /**
     * Deletes by answerId. Unlike deleteQuestion, which reports true, this hands the whole
     * CommonEntity body to onSuccess, which is why the listener is typed CommonEntity.
     */
    @Override
    public void deleteAnswer(String answerId, final OnCommonRetrofitListener<CommonEntity> listener) {
        service.deleteAnswer(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType), answerId).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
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
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }
}
