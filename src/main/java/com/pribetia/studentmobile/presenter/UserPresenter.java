/*
 * Wraps MyInfoBiz, bound to the base server URL, for a user screen. It can start a load of the
 * user's information and fetch monthly study data for a date range. Only the monthly data reaches
 * IUserView, through setMonthlyStudyData. The user-information request calls no view method.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.MyInfoBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyInfoBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMonthlyStudyDataListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyInfoListener;
import com.pribetia.studentmobile.view.interface4view.IUserView;

public class UserPresenter {

    private IMyInfoBiz myInfoBiz;

    private IUserView userView;

    private Handler mHandler = new Handler();

    public UserPresenter(Context context, IUserView userView) {
        // As in UserMsgPresenter, the base server URL is looked up once, at construction.
        myInfoBiz = new MyInfoBiz(context, ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE));
        this.userView = userView;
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
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 获取用户月学习数据
     * @param context
     * @param startDate
     * @param endDate
     */
    public void getMonthlyStudyData(final Context context, String startDate, String endDate) {
        // startDate and endDate are passed through unchanged. Only a successful result reaches the view,
        // and a failure leaves it as it was.
        myInfoBiz.getMonthlyStudyData(context, startDate, endDate, new OnMonthlyStudyDataListener() {
            @Override
            public void onSuccess(MonthlyStudyDataEntity monthlyStudyDataEntity) {
                // The entity is passed on as received, with no checks or changes.
                userView.setMonthlyStudyData(monthlyStudyDataEntity);
            }

            @Override
            public void onFailed() {

            }
        });
    }

}
