/*
 * Sends a reply to a question to the server, either as a new save or as an update, and loads an
 * existing reply for editing. Each response becomes a success or failure callback. All three
 * methods go through one LiveQaDetailInfoBiz, which the constructor builds from the base URL for
 * the given server type, and each subscribes an RxJava Observer to the returned Observable. Save
 * and update report to the IReplyView given at construction, while loading reports to a view
 * passed with each call. Failure text comes from the server response when it has some, and
 * otherwise from a fixed Chinese message.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.AnswerInfoEntity;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.network.biz.LiveQaDetailInfoBiz;
import com.pribetia.livecenter.view.callback.IAnswerInfoView;
import com.pribetia.livecenter.view.callback.IReplyView;

import rx.Observer;

/**
 * 点评界面Presenter
 */
public class LiveQaReplyPresenter {

    /**
     * The one client for all three requests, holding the base URL and server type chosen at
     * construction.
     */
    private LiveQaDetailInfoBiz mQaDetailInfoBiz;
    /**
     * Receives save and update outcomes. Each of those callbacks checks it for null, so a null
     * view quietly drops the results.
     */
    private IReplyView iReplyView;
    private Context context;
    private CommonConstant.ServerType serverType;

    public LiveQaReplyPresenter(IReplyView replyView, Context context, CommonConstant.ServerType serverType) {
        iReplyView = replyView;
        this.serverType = serverType;
        // The base URL is resolved once here, so using a different server type means building a
        // new presenter.
        String baseUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mQaDetailInfoBiz = new LiveQaDetailInfoBiz(context,baseUrl,serverType);
    }

    /**
     * All five arguments go to the biz call unchanged, and the outcome goes to onReplySuccess or
     * onReplyFail.
     */
    public void saveReply(String doubtCode, String doubtReplyCode, String content, String attachmentJson, int flagAnonymous) {
        mQaDetailInfoBiz.saveReply(doubtCode,doubtReplyCode,content,attachmentJson,flagAnonymous).subscribe(new Observer<LiveCommonResEntity>() {
            @Override
            public void onCompleted() {

            }

            // Any error from the Observable maps to the fixed "save failed, please retry" text.
            @Override
            public void onError(Throwable e) {
                if (iReplyView != null) {
                    iReplyView.onReplyFail("保存失败，请重试");
                }
            }

            @Override
            public void onNext(LiveCommonResEntity entity) {
                // Success is accepted if either isSuccess() is true or the code is 1, so a
                // response with code 1 counts even when isSuccess() is false.
                if (entity != null && (entity.isSuccess() || entity.getCode() == 1)) {
                    if (iReplyView != null) {
                        iReplyView.onReplySuccess();
                    }
                } else {
                    // bizMsg is used only when it is non-empty after trimming. For example, "  "
                    // falls through to the next branch.
                    if (entity!=null && !TextUtils.isEmpty(entity.getBizMsg()) && !TextUtils.isEmpty(entity.getBizMsg().trim())) {
                        if (iReplyView != null) {
                            iReplyView.onReplyFail(entity.getBizMsg());
                        }
                    } else {
                        if (iReplyView != null) {
                            // Here the general msg field is tried before the fixed text. A null
                            // entity or a null msg gives the fixed text, while an empty msg is
                            // passed on as an empty string.
                            String reason = entity != null? (entity.getMsg() != null?entity.getMsg():"保存失败，请重试"):"保存失败，请重试";
                            iReplyView.onReplyFail(reason);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads an existing reply for editing. Reports to the given view, not the reply view.
     */
    public void getAnswerInfo(String doubtCode, String doubtReplyCode, final IAnswerInfoView answerInfoView) {
        // The third argument is an empty string in this call. answerInfoView is used without a
        // null check, so callers must pass a non-null view.
        mQaDetailInfoBiz.getAnswerInfo(doubtCode, doubtReplyCode, "").subscribe(new Observer<AnswerInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error reports the fixed "failed to get answer details" text.
                answerInfoView.onGetAnswerInfoFail("获取回答详情失败");
            }

            @Override
            public void onNext(AnswerInfoEntity answerInfoEntity) {
                // Success needs code 1 and non-null data; otherwise the server's non-blank msg,
                // else the fixed message.
                if (answerInfoEntity != null && answerInfoEntity.getCode() == 1 && answerInfoEntity.getData() != null) {
                    answerInfoView.onGetAnswerInfoSuc(answerInfoEntity.getData());
                } else {
                    if (answerInfoEntity != null && !TextUtils.isEmpty(answerInfoEntity.getMsg()) && !TextUtils.isEmpty(answerInfoEntity.getMsg().trim())) {
                        answerInfoView.onGetAnswerInfoFail(answerInfoEntity.getMsg());
                    } else {
                        answerInfoView.onGetAnswerInfoFail("获取回答详情失败");
                    }
                }
            }
        });
    }

    /**
     * Edits an existing reply with the same arguments and the same success test as saveReply.
     */
    public void updateReply(String doubtCode, String doubtReplyCode, String content, String attachmentJson, int flagAnonymous) {
        mQaDetailInfoBiz.updateReply(doubtCode,doubtReplyCode,content,attachmentJson,flagAnonymous).subscribe(new Observer<LiveCommonResEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (iReplyView != null) {
                    iReplyView.onReplyFail("保存失败，请重试");
                }
            }

            @Override
            public void onNext(LiveCommonResEntity entity) {
                if (entity != null && (entity.isSuccess() || entity.getCode() == 1)) {
                    if (iReplyView != null) {
                        iReplyView.onReplySuccess();
                    }
                } else {
                    if (entity!=null && !TextUtils.isEmpty(entity.getBizMsg()) && !TextUtils.isEmpty(entity.getBizMsg().trim())) {
                        if (iReplyView != null) {
                            iReplyView.onReplyFail(entity.getBizMsg());
                        }
                    } else {
                        if (iReplyView != null) {
                            // When bizMsg is blank, the fixed message is used directly, and the
                            // msg field is not consulted, unlike in saveReply.
                            iReplyView.onReplyFail("保存失败，请重试");
                        }
                    }
                }
            }
        });
    }
}
