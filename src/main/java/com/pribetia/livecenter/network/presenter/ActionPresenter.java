/*
 * Presenter that forwards two ActionBiz requests and passes each outcome to a view. getActionList
 * delivers the fetched QuestionAndActivityBean to IActionView. submitActionLog sends device and
 * app details and tells IActionLogView only whether the submission worked. The ActionBiz is built
 * once from the constructor's Context, and both views are held for the presenter's lifetime, so
 * the matching view must be supplied before either method is called.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.ActionLogEntity;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.network.biz.ActionBiz;
import com.pribetia.livecenter.network.interface4view.IActionLogView;
import com.pribetia.livecenter.network.interface4view.IActionView;
import com.pribetia.livecenter.network.listener.CommonListener;

public class ActionPresenter {

    private Context context;
    private ActionBiz actionBiz;
    private IActionView iActionView;
    private IActionLogView iActionLogView;

    public ActionPresenter(Context context, IActionView iActionView, IActionLogView iActionLogView) {
        this.context = context;
        this.iActionView = iActionView;
        this.iActionLogView = iActionLogView;
        actionBiz = new ActionBiz(context);
    }

    public void getActionList() {
        actionBiz.getActionList(new CommonListener<QuestionAndActivityBean>() {
            @Override
            public void onSuccess(QuestionAndActivityBean questionAndActivityBean) {
                iActionView.requestActionSuccess(questionAndActivityBean);
            }

            @Override
            public void onFail(int errorCode) {
                iActionView.requestActionFailed(errorCode);
            }
        });
    }

    /**
     * On success the response entity is dropped, so the view gets only the signal and no payload;
     * on failure it gets only the numeric error code from ActionBiz.
     */
    public void submitActionLog(String activityCode, String userRole, int deviceType, String browserInfo, String deviceOsVer, String appVerInfo, String deviceBrand, String deviceOther) {
        actionBiz.submitActionLog(activityCode, userRole, deviceType, browserInfo, deviceOsVer,
                appVerInfo, deviceBrand, deviceOther, new CommonListener<ActionLogEntity>() {
                    @Override
                    public void onSuccess(ActionLogEntity actionLogEntity) {
                        iActionLogView.actionLogSubmitSuccess();
                    }


                    @Override
                    public void onFail(int errorCode) {
                        iActionLogView.actionLogSubmitFailed(errorCode);
                    }
                });
    }
}
