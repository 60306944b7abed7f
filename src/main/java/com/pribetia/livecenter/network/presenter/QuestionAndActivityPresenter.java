/*
 * Fetches a combined list of questions and activities for the current session and passes its data
 * to an IGetQuestionAndActivityView. On each call the session for the default server type is read
 * from SessionUtils and given to QuestionAndActivityBiz, which reports back through an
 * OnCommonRetrofitListener.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.biz.QuestionAndActivityBiz;
import com.pribetia.livecenter.network.interface4view.IGetQuestionAndActivityView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.utils.SessionUtils;

public class QuestionAndActivityPresenter {

    private Context mContext;
    private QuestionAndActivityBiz mQuestionAndActivityBiz;
    private IGetQuestionAndActivityView iGetQuestionAndActivityView;

    public QuestionAndActivityPresenter(Context mContext, IGetQuestionAndActivityView iGetQuestionAndActivityView) {
        this.mContext = mContext;
        mQuestionAndActivityBiz = new QuestionAndActivityBiz(mContext);
        this.iGetQuestionAndActivityView = iGetQuestionAndActivityView;
    }

    public void getAnswerAndActivityList() {
        // The session is read on every call rather than cached, so the session stored most
        // recently is the one used.
        String session = SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType);
        mQuestionAndActivityBiz.getAnswerAndActivityList(session, new OnCommonRetrofitListener<QuestionAndActivityBean>() {

            @Override
            public void onSuccess(QuestionAndActivityBean answerAndLiveEntity) {
                // Only getData() is forwarded, and the wrapper object itself is not checked for
                // null.
                iGetQuestionAndActivityView.onGetQuestionAndActivity(answerAndLiveEntity.getData());
            }

            @Override
            public void onFail() {
                iGetQuestionAndActivityView.onFail();
            }

            @Override
            public void onFail(String errorMessage) {
                // Both failure forms end in the same onFail with no message, so any error text
                // from the server is dropped here.
                iGetQuestionAndActivityView.onFail();
            }
        });
    }
}
