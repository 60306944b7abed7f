/*
 * Sends user feedback text to a FeedbackBiz and wraps the request in the view's loading bar. The
 * bar is shown before the call and hidden in each of the three callbacks.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.FeedbackBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IFeedbackBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.view.interface4view.IFeedBackView;

/**
 * 意见反馈
 */

public class FeedbackPresenter {
    private IFeedBackView iFeedBackView;
    private IFeedbackBiz iFeedbackBiz;

    public FeedbackPresenter(Context context, IFeedBackView iFeedBackView) {
        this.iFeedBackView = iFeedBackView;
        iFeedbackBiz = new FeedbackBiz(context);
    }

    public void submitFeedback(Context context, String content, String description, String moduleName) {
        iFeedBackView.showLoadingBar();
        // On success the bar is hidden before onSuccess. On failure the view is notified first and
        // the bar is hidden afterwards. A failure with a code passes that code to the view.
        iFeedbackBiz.submitFeedback(context, content, description, moduleName, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iFeedBackView.hideLoadingBar();
                iFeedBackView.onSuccess();
            }

            @Override
            public void onFail() {
                iFeedBackView.onFail();
                iFeedBackView.hideLoadingBar();
            }

            @Override
            public void onFail(String code) {
                iFeedBackView.onFail(code);
                iFeedBackView.hideLoadingBar();
            }
        });
    }
}
