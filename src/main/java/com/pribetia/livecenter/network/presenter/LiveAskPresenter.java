/*
 * Presenter that saves a live-course question and reports the result to IAskView. The constructor
 * picks a base server URL for the given server type and builds the LiveQaDetailInfoBiz with it and
 * with that type, so every save goes to that server. saveQuestion turns the response into either a
 * success signal or a single failure message.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.network.biz.LiveQaDetailInfoBiz;
import com.pribetia.livecenter.network.interface4view.IAskView;

import rx.Observer;

/**
 * 描述：提问
 */
public class LiveAskPresenter {
    private LiveQaDetailInfoBiz mQaDetailInfoBiz;
    private IAskView iAskView;

    public LiveAskPresenter(IAskView view, Context mContext, CommonConstant.ServerType mServerType) {
        iAskView = view;
        String serverUrl = ServerUrlUtils.getServerUrlBaseByType(mServerType);
        mQaDetailInfoBiz = new LiveQaDetailInfoBiz(mContext, serverUrl, mServerType);
    }

    public void saveQuestion(String liveCourseCode, String content, String attachmentJson, String sectionCode,
                             String subjectCode, String gradeCode, final int sourceType, int doubtType) {
        // The last argument is passed as an empty string, and sourceType and doubtType go through
        // unchanged.
        mQaDetailInfoBiz.saveQuestion(liveCourseCode, content, attachmentJson, sectionCode, subjectCode, gradeCode, sourceType, doubtType, "").subscribe(new Observer<LiveCommonResEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Each view call is null-guarded, so a null view simply drops the result.
                if (iAskView != null) {
                    iAskView.onAskFail("保存失败，请重试");
                }
            }

            @Override
            public void onNext(LiveCommonResEntity commonResEntity) {
                // A response counts as success when isSuccess() is true or its code is 1.
                // Otherwise the failure text is chosen in order: msg, then bizMsg, each used only
                // if it is non-blank after trimming, and failing both the generic retry message.
                // For example, msg "  " and bizMsg "busy" gives "busy".
                if (commonResEntity != null && (commonResEntity.isSuccess() || commonResEntity.getCode() == 1)) {
                    if (iAskView != null) {
                        iAskView.onAskSuccess();
                    }
                } else if (commonResEntity != null && !TextUtils.isEmpty(commonResEntity.getMsg()) && !TextUtils.isEmpty(commonResEntity.getMsg().trim())) {
                    if (iAskView != null) {
                        iAskView.onAskFail(commonResEntity.getMsg());
                    }
                } else if (commonResEntity != null && !TextUtils.isEmpty(commonResEntity.getBizMsg()) && !TextUtils.isEmpty(commonResEntity.getBizMsg().trim())) {
                    if (iAskView != null) {
                        iAskView.onAskFail(commonResEntity.getBizMsg());
                    }
                } else {
                    if (iAskView != null) {
                        iAskView.onAskFail("保存失败，请重试");
                    }
                }

            }
        });
    }

}
