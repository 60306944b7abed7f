/*
 * Loads the user's information through MyInfoBiz against the base server URL and tells
 * IUserMsgView only whether it worked. Success calls showMyInfo and failure calls showError, and
 * neither receives data from this class.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.MyInfoBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyInfoBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyInfoListener;
import com.pribetia.studentmobile.view.interface4view.IUserMsgView;

public class UserMsgPresenter {

    private IUserMsgView userMsgView;

    private IMyInfoBiz myInfoBiz;

    private Handler mHandler = new Handler();

    public UserMsgPresenter(Context context, IUserMsgView userMsgView) {
        this.userMsgView = userMsgView;
        // The base server URL is looked up once here, when the presenter is built, and stays fixed
        // for this biz.
        myInfoBiz = new MyInfoBiz(context, ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE));
    }

    /**
     * 获取本地用户个人信息
     *
     * @param context
     */
    public void getUserInfo(final Context context) {
        myInfoBiz.getUserInfo(context, new OnMyInfoListener() {
            @Override
            public void onSuccess() {
                userMsgView.showMyInfo();
            }

            @Override
            public void onFail() {
                userMsgView.showError();
            }
        });
    }

}
