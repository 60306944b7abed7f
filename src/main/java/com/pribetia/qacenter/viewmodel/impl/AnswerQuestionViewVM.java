/*
 * View model for one answer or comment row in the Q&A detail. It sends like, unlike, delete and
 * adopt requests through QaDetailInfoBiz. On each response it either shows a failure toast or
 * posts QAChangeEvent on the EventBus so other screens pick up the change. Every request reuses
 * the identifying codes captured by the constructor. edit and answer both open IAnswerItActivity
 * with the question and reply codes. isMyAsk compares doubtUserCode with the user code kept in
 * preferences.
 */
package com.pribetia.qacenter.viewmodel.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.qacenter.entity.DeleteReplyResEntity;
import com.pribetia.qacenter.entity.OperateGoodEntity;
import com.pribetia.qacenter.netBiz.biz.QaDetailInfoBiz;
import com.pribetia.qacenter.view.activitys.IAnswerItActivity;
import com.pribetia.qacenter.view.widgets.QuestionView;
import com.pribetia.qacenter.viewmodel.IQuestionViewVM;
import com.pribetia.qacenter.viewmodel.callback.GoodCallback;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * @Description: 回答问题视图
 */
public class AnswerQuestionViewVM implements IQuestionViewVM {
    /**
     * Built once in the constructor; each action method subscribes to one of its observables.
     */
    private QaDetailInfoBiz qaDetailInfoBiz;
    private String doubtCode;
    private String doubtReplyCode;
    private String doubtUserCode;
    private String doubtReplyPCode;
    private String replierCode;
    private String branchCode;
    private Context context;

    public AnswerQuestionViewVM(Context context, String doubtCode, String doubtReplyCode, String doubtReplyPCode, String doubtUserCode, String replierCode, String branchCode ) {
        this.context = context;
        this.doubtCode = doubtCode;
        this.doubtReplyCode = doubtReplyCode;
        this.doubtReplyPCode=doubtReplyPCode;
        this.doubtUserCode= doubtUserCode;
        this.replierCode = replierCode;
        this.branchCode = branchCode;
        // The same defaultServerType picks the base URL and is also passed to the biz, so the two
        // agree on which server is used.
        String serverUrl = ServerUrlUtils.getServerUrlBaseByType(QAConstants.defaultServerType);
        qaDetailInfoBiz = new QaDetailInfoBiz(context, serverUrl, QAConstants.defaultServerType);
    }

    @Override
    public void good(final GoodCallback goodCallback) {
        // onCompleted does nothing; the result is judged only in onNext or onError.
        qaDetailInfoBiz.operateGood(doubtCode, doubtReplyCode,doubtReplyPCode,"").subscribe(new Observer<OperateGoodEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the callback is not invoked, so the caller's like state stays as it
                // was.
                ToastUtil.shortToast(context, "点赞失败，请重试");
            }

            @Override
            public void onNext(OperateGoodEntity operateGoodEntity) {
                // Success needs a non-null entity with code 1. Any other code shows the same toast
                // as a network error. The callback may be null, and it runs before the UPDATE_ITEM
                // event is posted.
                if (operateGoodEntity!=null&&operateGoodEntity.getCode()==1) {
                    if (goodCallback != null) {
                        goodCallback.onGood();
                    }
                    //界面状态与后台数据同步
                    EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.UPDATE_ITEM, doubtCode, doubtReplyCode));
                }else{
                    ToastUtil.shortToast(context, "点赞失败，请重试");
                }
            }
        });
    }

    @Override
    public void goodCancel(final GoodCallback goodCallback) {
        // Mirrors good(), but calls cancelGood and reports success through onGoodCancel.
        qaDetailInfoBiz.cancelGood(doubtCode, doubtReplyCode,doubtReplyPCode,"").subscribe(new Observer<OperateGoodEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.shortToast(context, "取消点赞失败，请重试");
            }

            @Override
            public void onNext(OperateGoodEntity operateGoodEntity) {
                if (operateGoodEntity!=null&&operateGoodEntity.getCode()==1) {
                    if (goodCallback != null) {
                        goodCallback.onGoodCancel();
                    }
                    //界面状态与后台数据同步
                    EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.UPDATE_ITEM, doubtCode, doubtReplyCode));
                }else{
                    ToastUtil.shortToast(context, "取消点赞失败，请重试");
                }
            }
        });

    }

    @Override
    public void delete(final QuestionView.ViewType viewType) {
        // Unlike like and unlike, delete success is judged by a non-null getData(), not by a code.
        // viewType must not be null, because equals is called on it.
        qaDetailInfoBiz.delReply(doubtCode, doubtReplyCode,doubtReplyPCode,doubtUserCode,"").subscribe(new Observer<DeleteReplyResEntity>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.shortToast(context, "删除问答回答失败，请重试");
            }
            @Override
            public void onNext(DeleteReplyResEntity deleteReplyResEntity) {
                if(deleteReplyResEntity != null && deleteReplyResEntity.getData() != null){
                    // COMMENT posts DELETE_COMMENT and ANSWER posts DELETE_REPLy, each followed by
                    // ON_REFRESH. Any other view type posts nothing and shows no toast.
                    if(viewType.equals(QuestionView.ViewType.COMMENT)){
                        //界面状态与后台数据同步
                        EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.DELETE_COMMENT, doubtCode, doubtReplyCode));
                        EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.ON_REFRESH, doubtCode, doubtReplyCode));
                    }else if(viewType.equals(QuestionView.ViewType.ANSWER)){
                        EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.DELETE_REPLy, doubtCode, doubtReplyCode));
                        EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.ON_REFRESH, doubtCode, doubtReplyCode));
                    }
                }else{
                    ToastUtil.shortToast(context, "删除问答回答失败，请重试");
                }
            }
        });

    }

    @Override
    public void edit() {
        // Opens the same screen with the same arguments as answer().
        IAnswerItActivity.start(context, doubtCode, doubtReplyCode);
    }

    @Override
    public void report() {

    }

    @Override
    public void answer() {
        IAnswerItActivity.start(context, doubtCode, doubtReplyCode);
    }

    @Override
    public void adopt() {
        // Adopt sends replierCode and branchCode where the other requests send the parent code.
        // Like delete, it counts as a success when getData() is non-null.
        qaDetailInfoBiz.adopt(doubtCode, doubtReplyCode,replierCode, branchCode,"").subscribe(new Observer<DeleteReplyResEntity>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.shortToast(context, "采纳回答失败，请重试");
            }
            @Override
            public void onNext(DeleteReplyResEntity deleteReplyResEntity) {
                // On success it posts an event of type 7, then ON_REFRESH, both carrying the
                // question and reply codes.
                if(deleteReplyResEntity != null && deleteReplyResEntity.getData() != null){
                    //界面状态与后台数据同步
                    EventBus.getDefault().post(new QAChangeEvent(7, doubtCode, doubtReplyCode));
                    EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.ON_REFRESH, doubtCode, doubtReplyCode));
                }else{
                    ToastUtil.shortToast(context, "采纳回答失败，请重试");
                }
            }
        });
    }

    @Override
    public boolean isMyAsk() {
        // A null or empty doubtUserCode gives false. The match ignores case, so "ab12" equals
        // "AB12".
        if (!TextUtils.isEmpty(doubtUserCode) && doubtUserCode.equalsIgnoreCase(PreferencesUtils.getUserCode(context))) {
            return true;
        }
        return false;
    }
}
