/*
 * Submits a new question through QaDetailInfoBiz and turns the response into one of two view
 * callbacks: onAskSuccess when the response code is 1, and otherwise onAskFail with a message. The
 * view is optional, and every callback is skipped when iAskView is null.
 */
package com.pribetia.qacenter.netBiz.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.netBiz.biz.QaDetailInfoBiz;
import com.pribetia.qacenter.netBiz.iCall.IAskView;

import rx.Observer;

public class QaAskPresenter {
    private CommonConstant.ServerType serverType;
    private IAskView iAskView;
    private QaDetailInfoBiz mQaDetailInfoBiz;
    private Context context;

    public QaAskPresenter(IAskView iAskView, Context context, CommonConstant.ServerType serverType) {
        this.iAskView = iAskView;
        this.serverType = serverType;
        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mQaDetailInfoBiz = new QaDetailInfoBiz(context, SERVER_URL_BASE, serverType);
    }

    public void saveQuestion(int xjb, String xm, String wttg, String qsb_id, String wtfjurl, String content, String attachmentJson) {
        mQaDetailInfoBiz.saveQuestion(xjb, xm, wttg, qsb_id, wtfjurl, content, attachmentJson, "").subscribe(new Observer<CommonResEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A transport or parsing error and a response without a usable message both end in
                // the same fixed retry text.
                if (iAskView != null) {
                    iAskView.onAskFail("保存失败，请重试");
                }
            }

            @Override
            public void onNext(CommonResEntity commonResEntity) {
                if (commonResEntity != null && commonResEntity.getCode() == 1) {
                    if (iAskView != null) {
                        iAskView.onAskSuccess();
                    }
                } else {
                    // A code other than 1 counts as failure, and the server's message is shown
                    // only if it is non-blank. For example, a msg of "  " trims to empty and falls
                    // back to the fixed text. The first isEmpty call guards against a null msg
                    // before trim runs.
                    if (commonResEntity != null && !TextUtils.isEmpty(commonResEntity.getMsg()) && !TextUtils.isEmpty(commonResEntity.getMsg().trim())) {
                        if (iAskView != null) {
                            iAskView.onAskFail(commonResEntity.getMsg());
                        }
                    } else {
                        if (iAskView != null) {
                            iAskView.onAskFail("保存失败，请重试");
                        }
                    }
                }
            }
        });
    }
}
