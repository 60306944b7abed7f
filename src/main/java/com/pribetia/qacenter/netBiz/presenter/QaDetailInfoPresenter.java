/*
 * Drives a question detail screen and its answer detail screen through one QaDetailInfoBiz. It
 * loads a question, its answer list and a single answer, and it deletes a question. Question-level
 * results go to IQaDetailInfoView, and the single-answer result goes to IAnswerInfoView. The
 * constructors set one or both of these views, and most callbacks call their view without a null
 * check, so use the two-view constructor when one presenter must serve both screens.
 */
package com.pribetia.qacenter.netBiz.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.qacenter.entity.AnswerInfoEntity;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;
import com.pribetia.qacenter.netBiz.biz.QaDetailInfoBiz;
import com.pribetia.qacenter.netBiz.iCall.IAnswerInfoView;
import com.pribetia.qacenter.netBiz.iCall.IQaDetailInfoView;

import rx.Observer;

public class QaDetailInfoPresenter {
    private CommonConstant.ServerType serverType;
    private IQaDetailInfoView mIQaDetailInfoView;
    private IAnswerInfoView iAnswerInfoView;
    private QaDetailInfoBiz mQaDetailInfoBiz;
    private Context context;

    public QaDetailInfoPresenter(IQaDetailInfoView iQaDetailInfoView, Context context, CommonConstant.ServerType serverType) {
        this.mIQaDetailInfoView = iQaDetailInfoView;
        this.serverType = serverType;
        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mQaDetailInfoBiz = new QaDetailInfoBiz(context, SERVER_URL_BASE, serverType);
    }

    public QaDetailInfoPresenter(IAnswerInfoView iAnswerInfoView, Context context, CommonConstant.ServerType serverType) {
        this.iAnswerInfoView = iAnswerInfoView;
        this.serverType = serverType;
        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mQaDetailInfoBiz = new QaDetailInfoBiz(context, SERVER_URL_BASE, serverType);
    }

    /**
     * Sets both views, so every method in this class has a callback target.
     */
    public QaDetailInfoPresenter(IQaDetailInfoView iQaDetailInfoView,IAnswerInfoView iAnswerInfoView, Context context, CommonConstant.ServerType serverType) {
        this.mIQaDetailInfoView = iQaDetailInfoView;
        this.iAnswerInfoView = iAnswerInfoView;
        this.serverType = serverType;
        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mQaDetailInfoBiz = new QaDetailInfoBiz(context, SERVER_URL_BASE, serverType);
    }

    public void getQaDetailInfo(String askId){
        mQaDetailInfoBiz.getQaDetailInfo(askId,"").subscribe(new Observer<QaDetailInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error reaches onDoFail with the same empty message as a non-1 code
                // in onNext.
                mIQaDetailInfoView.onDoFail("");
            }

            @Override
            public void onNext(QaDetailInfoEntity qaDetailInfoEntity) {
                // A response with a code other than 1 is reported as a failure with an empty
                // message, so the view chooses its own failure text.
                if(mIQaDetailInfoView != null) {
                    if(qaDetailInfoEntity.getCode() == 1) {
                        mIQaDetailInfoView.onGetQaDetailInfoSuc(qaDetailInfoEntity);
                    } else {
                        mIQaDetailInfoView.onDoFail("");
                    }
                }
            }
        });
    }

    /**
     * orderType is only forwarded to the biz call. The response reaches the view without any check
     * of its code or data, so the view must handle an unsuccessful body.
     */
    public void getAnsReplayList(String doubtCode, final int orderType){
        mQaDetailInfoBiz.getAnsReplayList(doubtCode,orderType,"").subscribe(new Observer<AnsReplayListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mIQaDetailInfoView.onDoFail("获取回答列表失败");
            }

            @Override
            public void onNext(AnsReplayListEntity ansReplayListEntity) {
                mIQaDetailInfoView.onGetAnsReplayListSuc(ansReplayListEntity);
            }
        });
    }

    /**
     * Succeeds only when the response is non-null, has code 1 and carries data, and in that case
     * it passes the data object rather than the whole response. Otherwise the server's non-blank
     * msg or a fixed text goes to onGetAnswerInfoFail. Example: code 1 with null data and msg "ok"
     * reports "ok" as a failure.
     */
    public void getAnswerInfo(String doubtCode, String replyId){
        mQaDetailInfoBiz.getAnswerInfo(doubtCode, replyId, "").subscribe(new Observer<AnswerInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iAnswerInfoView.onGetAnswerInfoFail("获取回答详情失败");
            }

            @Override
            public void onNext(AnswerInfoEntity answerInfoEntity) {
                if (answerInfoEntity != null && answerInfoEntity.getCode() == 1 && answerInfoEntity.getData() != null) {
                    iAnswerInfoView.onGetAnswerInfoSuc(answerInfoEntity.getData());
                } else {
                    // Checking isEmpty before trim keeps a null msg from being trimmed. A
                    // whitespace-only msg falls back to the fixed text.
                    if (answerInfoEntity != null && !TextUtils.isEmpty(answerInfoEntity.getMsg()) && !TextUtils.isEmpty(answerInfoEntity.getMsg().trim())) {
                        iAnswerInfoView.onGetAnswerInfoFail(answerInfoEntity.getMsg());
                    } else {
                        iAnswerInfoView.onGetAnswerInfoFail("获取回答详情失败");
                    }
                }
            }
        });
    }

    /**
     * The delete response goes to onDelAskSuc whatever its code, so the view decides whether
     * deletion worked. Only a transport error reaches onDoFail, carrying the exception's toString
     * text.
     */
    public void deleteAsk(String wtId){
        mQaDetailInfoBiz.delAskQue(wtId,"").subscribe(new Observer<CommonResEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mIQaDetailInfoView.onDoFail(e.toString());
            }

            @Override
            public void onNext(CommonResEntity commonResEntity) {
                mIQaDetailInfoView.onDelAskSuc(commonResEntity);
            }
        });
    }
}
