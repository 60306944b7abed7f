/*
 * Creates and edits replies through QaDetailInfoBiz. saveReply and updateReply differ only in
 * which biz request they start. Both map code 1 to onReplySuccess and anything else to
 * onReplyFail, with either the server's non-blank message or one fixed retry text. The two methods
 * share callbacks and messages, so a view that issues both must track which one is pending. Every
 * callback is skipped when iReplyView is null.
 */
package com.pribetia.qacenter.netBiz.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.netBiz.biz.QaDetailInfoBiz;
import com.pribetia.qacenter.netBiz.iCall.IReplyView;

import rx.Observer;

public class QaReplyPresenter {
    private CommonConstant.ServerType serverType;
    private IReplyView iReplyView;
    private QaDetailInfoBiz mQaDetailInfoBiz;
    private Context context;

    public QaReplyPresenter(IReplyView iReplyView, Context context, CommonConstant.ServerType serverType) {
        this.iReplyView = iReplyView;
        this.serverType = serverType;
        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mQaDetailInfoBiz = new QaDetailInfoBiz(context, SERVER_URL_BASE, serverType);
    }

    /**
     * askId, answerId, content and attachmentJson are forwarded in that order, followed by an
     * empty string. updateReply sends the same values.
     */
    public void saveReply(String askId, String answerId, String content, String attachmentJson) {
        mQaDetailInfoBiz.saveReply(askId, answerId, content, attachmentJson, "").subscribe(new Observer<CommonResEntity>() {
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
            public void onNext(CommonResEntity commonResEntity) {
                if (commonResEntity != null && commonResEntity.getCode() == 1) {
                    if (iReplyView != null) {
                        iReplyView.onReplySuccess();
                    }
                } else {
                    // Checking isEmpty before trim avoids trimming a null msg. A msg of only
                    // spaces trims to empty and falls back to the fixed text.
                    if (commonResEntity != null && !TextUtils.isEmpty(commonResEntity.getMsg()) && !TextUtils.isEmpty(commonResEntity.getMsg().trim())) {
                        if (iReplyView != null) {
                            iReplyView.onReplyFail(commonResEntity.getMsg());
                        }
                    } else {
                        if (iReplyView != null) {
                            iReplyView.onReplyFail("保存失败，请重试");
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same response rule as saveReply, including the fixed text on transport errors, so
     * the view cannot tell an edit from a new reply by its callback.
     */
    public void updateReply(String askId, String answerId, String content, String attachmentJson) {
        mQaDetailInfoBiz.updateReply(askId, answerId, content, attachmentJson, "").subscribe(new Observer<CommonResEntity>() {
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
            public void onNext(CommonResEntity commonResEntity) {
                if (commonResEntity != null && commonResEntity.getCode() == 1) {
                    if (iReplyView != null) {
                        iReplyView.onReplySuccess();
                    }
                } else {
                    // Example: code 0 with msg "duplicate" gives onReplyFail("duplicate"), and a
                    // null response gives the fixed text.
                    if (commonResEntity != null && !TextUtils.isEmpty(commonResEntity.getMsg()) && !TextUtils.isEmpty(commonResEntity.getMsg().trim())) {
                        if (iReplyView != null) {
                            iReplyView.onReplyFail(commonResEntity.getMsg());
                        }
                    } else {
                        if (iReplyView != null) {
                            iReplyView.onReplyFail("保存失败，请重试");
                        }
                    }
                }
            }
        });
    }
}
