/*
 * Performs actions on either a live question reply or a live note, depending on which constructor
 * built the instance. The reply constructor sets up LiveQADetailBiz with the question code, reply
 * code and reply entity; report, adopt, answer and reply deletion use these. The note constructor
 * sets up LiveNoteBiz with the note code and list view, which like, unlike and note deletion use.
 * Each method relies only on the fields its constructor filled, and the other fields stay null.
 * Results come back as toasts, GoodCallback calls, list view callbacks or a
 * RefreshLiveQADetailNewEvent posted on EventBus.
 */
package com.pribetia.livecenter.viewmodel;

import android.content.Context;
import android.widget.Toast;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.CheckEntity;
import com.pribetia.livecenter.bean.LiveAnswerAdoptEntity;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.LiveDeleteAnswerEntity;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.event.RefreshLiveQADetailNewEvent;
import com.pribetia.livecenter.network.biz.LiveNoteBiz;
import com.pribetia.livecenter.network.biz.LiveQADetailBiz;
import com.pribetia.livecenter.network.interface4view.ILiveNoteListView;
import com.pribetia.livecenter.network.listener.CommonListener;
import com.pribetia.livecenter.view.activity.IAnswerItActivity;
import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.LiveQuestionView;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * <p/>
 * 直播问题、笔记操作
 */
public class LiveQuestionViewVM implements IQuestionViewVM {

    private Context context;
    /**
     * Picks CITY or BRANCH for the endpoint in both constructors, and the server type passed to
     * the answer screen.
     */
    private boolean isCity;
    /**
     * Set only by the note constructor; null when the reply constructor was used.
     */
    private LiveNoteBiz mLiveNoteBiz;
    private String noteCode;
    /**
     * Handed to LiveNoteBiz as a separate argument from the endpoint, which follows isCity.
     */
    private CommonConstant.ServerType serverType;
    /**
     * Receives note deletion results; without it, deleting a note sends no request.
     */
    private ILiveNoteListView mLiveNoteListView;

    /**
     * Set only by the reply constructor; report, adopt and reply deletion call it.
     */
    LiveQADetailBiz biz;
    /**
     * Reply being acted on: report reads most of its fields, and adopt reads its reply code.
     */
    private LiveQAAnswerEntity.DataBean entity;
    private String doubtCode;
    private String doubtReplyCode;

    /**
     * @param isCity    是否同城
     * @param doubtCode 对应问题code
     * @param entity    回答数据
     */
    public LiveQuestionViewVM(Context context, boolean isCity, String doubtCode, String doubtReplyCode, LiveQAAnswerEntity.DataBean entity) {
        // The base URL comes from the CITY server when isCity is true and from BRANCH otherwise.
        String endPoint = ServerUrlUtils.getServerUrlBaseByType(isCity ? CommonConstant.ServerType.CITY : CommonConstant.ServerType.BRANCH);
        biz = new LiveQADetailBiz(context, endPoint, isCity);

        this.context = context;
        this.entity = entity;
        this.doubtCode = doubtCode;
        this.doubtReplyCode = doubtReplyCode;
        this.isCity = isCity;

    }

    public LiveQuestionViewVM(Context context, boolean isCity, String noteCode, ILiveNoteListView mLiveNoteListView, CommonConstant.ServerType serverType) {
        String endPoint = ServerUrlUtils.getServerUrlBaseByType(isCity ? CommonConstant.ServerType.CITY : CommonConstant.ServerType.BRANCH);
        mLiveNoteBiz = new LiveNoteBiz(context, endPoint, serverType);

        this.context = context;
        this.noteCode = noteCode;
        this.isCity = isCity;
        this.mLiveNoteListView = mLiveNoteListView;
        this.serverType = serverType;
    }

    @Override
    public void good(final GoodCallback callback) {
        // Likes the note, sending empty strings and 30 in the fixed slots along with the app
        // version and phone details.
        mLiveNoteBiz.goodNote(noteCode, "",
                30, "",
                PhoneMsgUtils.getVersionName(context), PhoneMsgUtils.getPhoneFirmsInfo(),
                PhoneMsgUtils.getPhoneSoftInfo(), "")
                .subscribe(new Observer<LiveCommonResEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.shortToast(context, "点赞失败，请重试");
                    }

                    @Override
                    public void onNext(LiveCommonResEntity liveCommonResEntity) {
                        // Counts as success when the body is non-null and either the code is 1 or
                        // isSuccess is true. Any other body, like a network error, gets the retry
                        // toast, and a null callback is skipped.
                        if (liveCommonResEntity != null && (liveCommonResEntity.getCode() == 1 || liveCommonResEntity.isSuccess())) {
                            if (callback != null) {
                                callback.onGood();
                            }
                        } else {
                            ToastUtil.shortToast(context, "点赞失败，请重试");
                        }
                    }
                })
        ;
    }

    @Override
    public void goodCancel(final GoodCallback callback) {
        mLiveNoteBiz.cancelGoodNote(noteCode, "")
                .subscribe(new Observer<LiveCommonResEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.shortToast(context, "取消点赞失败，请重试");
                    }

                    @Override
                    public void onNext(LiveCommonResEntity liveCommonResEntity) {
                        // Uses the same success rule as liking; on success only onGoodCancel is
                        // called.
                        if (liveCommonResEntity != null && (liveCommonResEntity.getCode() == 1 || liveCommonResEntity.isSuccess())) {
                            if (callback != null) {
                                callback.onGoodCancel();
                            }
                        } else {
                            ToastUtil.shortToast(context, "取消点赞失败，请重试");
                        }
                    }
                });
    }

    @Override
    public void delete(LiveQuestionView.ViewType type) {
        // type must be non-null because equals is called on it. QUESTION_NOTE deletes the note,
        // and any other type deletes the reply.
        if (type.equals(LiveQuestionView.ViewType.QUESTION_NOTE)) {
            // Returns without sending a request when no list view was given, which is always the
            // case with the reply constructor.
            if (mLiveNoteListView == null) {
                return;
            }
            mLiveNoteBiz.deleteNote(noteCode, "")
                    .subscribe(new Observer<LiveCommonResEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mLiveNoteListView.onDelNoteFail("删除笔记失败，请重试");
                        }

                        @Override
                        public void onNext(LiveCommonResEntity liveCommonResEntity) {
                            // Same success rule as liking; network errors and failed bodies both
                            // reach onDelNoteFail with the same message.
                            if (liveCommonResEntity != null && (liveCommonResEntity.getCode() == 1 || liveCommonResEntity.isSuccess())) {
                                mLiveNoteListView.onDelNoteSuc(liveCommonResEntity);
                            } else {
                                mLiveNoteListView.onDelNoteFail("删除笔记失败，请重试");
                            }
                        }
                    });
        } else {
            // Deletes the reply by doubtReplyCode within doubtCode. On success it posts
            // RefreshLiveQADetailNewEvent for subscribers and then shows a toast.
            biz.deleteLiveAnswer(doubtReplyCode, doubtCode, new CommonListener<LiveDeleteAnswerEntity>() {
                @Override
                public void onSuccess(LiveDeleteAnswerEntity liveDeleteAnswerEntity) {
                    EventBus.getDefault().post(new RefreshLiveQADetailNewEvent());
                    Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(int statuCode) {
                    Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public boolean isMyAsk() {
        // Returns false whatever reply or note the instance holds.
        return false;
    }

    /**
     * @param type                  举报类型
     * @param checkSourceTypeDetail 举报原因
     * @param other                 其他原因
     */
    @Override
    public void report(int type, int checkSourceTypeDetail, String other) {
        // Sends the reply's data along with the report. Null section, grade and subject codes go
        // out as empty strings, and the area code becomes a string by concatenation.
        biz.reportLiveQA(
                doubtCode, entity.getDoubtReplyCode(), type, checkSourceTypeDetail, entity.getReplierOrgCode(), entity.getReplierCode(),
                entity.getSectionCode() == null ? "" : entity.getSectionCode(), entity.getGradeCode() == null ? "" : entity.getGradeCode(),
                entity.getSubjectCode() == null ? "" : entity.getSubjectCode(), entity.getContent(), entity.getImpeachCount(),
                entity.getSubmitTime(), other, PreferencesUtils.getAreaCode(context) + "",
                new CommonListener<CheckEntity>() {
                    @Override
                    public void onSuccess(CheckEntity checkEntity) {
                        Toast.makeText(context, "举报成功！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(int statuCode) {
                        // Codes 1001 and 1002 show a failure toast; any other failure code is
                        // shown as already reported.
                        if (statuCode == 1001 || statuCode == 1002) {
                            Toast.makeText(context, "举报失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "已经举报过！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void answer() {
        // Opens the answer screen for this question with a null second argument; the server type
        // follows isCity.
        IAnswerItActivity.start(context, doubtCode, null,
                isCity ? CommonConstant.ServerType.CITY : CommonConstant.ServerType.BRANCH, isCity);
    }

    @Override
    public void adopt() {
        // Adopts the entity's reply for this question. Success posts RefreshLiveQADetailNewEvent
        // and shows a toast, while failure only shows a toast.
        biz.adoptLiveAnswer(doubtCode, entity.getDoubtReplyCode(), new CommonListener<LiveAnswerAdoptEntity>() {
            @Override
            public void onSuccess(LiveAnswerAdoptEntity liveAnswerAdoptEntity) {
                EventBus.getDefault().post(new RefreshLiveQADetailNewEvent());
                Toast.makeText(context, "采纳成功！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(int statuCode) {
                Toast.makeText(context, "采纳失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void edit() {

    }
}
