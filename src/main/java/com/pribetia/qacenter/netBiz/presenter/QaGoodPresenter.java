/*
 * Likes and unlikes an item through QaDetailInfoBiz. Both methods send the same three values and
 * apply the same rule to the response. Code 1 goes to the method's own success callback with the
 * whole entity. Anything else goes to the shared onGoodFail, with either the server's non-blank
 * message or a fixed retry text. Each callback is skipped when iGoodView is null.
 */
package com.pribetia.qacenter.netBiz.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.entity.OperateGoodEntity;
import com.pribetia.qacenter.netBiz.biz.QaDetailInfoBiz;
import com.pribetia.qacenter.netBiz.iCall.IGoodView;

import rx.Observer;

public class QaGoodPresenter {
    private CommonConstant.ServerType serverType;
    private IGoodView iGoodView;
    private QaDetailInfoBiz mQaDetailInfoBiz;
    private Context context;

    public QaGoodPresenter(IGoodView iGoodView, Context context, CommonConstant.ServerType serverType) {
        this.iGoodView = iGoodView;
        this.serverType = serverType;
        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mQaDetailInfoBiz = new QaDetailInfoBiz(context, SERVER_URL_BASE, serverType);
    }

    /**
     * Success is reported through onOperateGoodSuc, and failures use the like-specific fallback
     * text.
     */
    public void operateGood(String dbid, String xm, String xjb) {
        mQaDetailInfoBiz.operateGood(dbid, xm, xjb, "").subscribe(new Observer<OperateGoodEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (iGoodView != null) {
                    iGoodView.onGoodFail("点赞失败，请重试");
                }
            }

            @Override
            public void onNext(OperateGoodEntity operateGoodEntity) {
                if (operateGoodEntity != null && operateGoodEntity.getCode() == 1) {
                    if (iGoodView != null) {
                        iGoodView.onOperateGoodSuc(operateGoodEntity);
                    }
                } else {
                    // Example: code 0 with msg "  " trims to empty, so the fixed text is shown;
                    // with msg "x" the view gets "x". isEmpty runs before trim, so a null msg is
                    // never trimmed.
                    if (operateGoodEntity != null && !TextUtils.isEmpty(operateGoodEntity.getMsg()) && !TextUtils.isEmpty(operateGoodEntity.getMsg().trim())) {
                        if (iGoodView != null) {
                            iGoodView.onGoodFail(operateGoodEntity.getMsg());
                        }
                    } else {
                        if (iGoodView != null) {
                            iGoodView.onGoodFail("点赞失败，请重试");
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirrors operateGood but starts the biz cancel request and reports success through
     * onCancelGoodSuc. Failures share onGoodFail, so the view can tell a failed like from a failed
     * unlike only by the message text.
     */
    public void cancelGood(String dbid, String xm, String xjb) {
        mQaDetailInfoBiz.cancelGood(dbid, xm, xjb, "").subscribe(new Observer<OperateGoodEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A transport error, unlike a server rejection, never carries the server's
                // message.
                if (iGoodView != null) {
                    iGoodView.onGoodFail("取消点赞失败，请重试");
                }
            }

            @Override
            public void onNext(OperateGoodEntity operateGoodEntity) {
                if (operateGoodEntity != null && operateGoodEntity.getCode() == 1) {
                    if (iGoodView != null) {
                        iGoodView.onCancelGoodSuc(operateGoodEntity);
                    }
                } else {
                    if (operateGoodEntity != null && !TextUtils.isEmpty(operateGoodEntity.getMsg()) && !TextUtils.isEmpty(operateGoodEntity.getMsg().trim())) {
                        if (iGoodView != null) {
                            iGoodView.onGoodFail(operateGoodEntity.getMsg());
                        }
                    } else {
                        if (iGoodView != null) {
                            iGoodView.onGoodFail("取消点赞失败，请重试");
                        }
                    }
                }
            }
        });
    }
}
