/*
 * Runs the two account-recovery steps that involve classmates through a LoginBiz. getClassMateList
 * fetches candidate classmates from the school, grade, class and identity fields. checkMate then
 * submits the chosen classmates for validation. Both calls start the view's loading indicator, and
 * every callback stops it before it forwards the result or the failure.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountSuccessListener;
import com.pribetia.studentmobile.view.interface4view.IFindAccountChooseMateView;

import java.util.List;

public class FindAccountChooseMatePresenter {
    private IFindAccountChooseMateView iFindAccountChooseMateView;
    private ILoginBiz iLoginBiz;

    public FindAccountChooseMatePresenter(Context context, IFindAccountChooseMateView iFindAccountChooseMateView) {
        this.iFindAccountChooseMateView = iFindAccountChooseMateView;
        iLoginBiz = new LoginBiz(context);
    }

    //获取同学列表
    public void getClassMateList(String orgCode, String gradeCode, String adminClassCode, String userName, String userCode, String studentNumber) {
        iFindAccountChooseMateView.startLoadingView();
        // Starts the loading view before the asynchronous request. On success the list goes to the
        // view as received. Failures with and without a code map to the matching onFail overload.
        iLoginBiz.findClassMate(orgCode, gradeCode, adminClassCode, userName, userCode, studentNumber, new OnCommonListListener<List<FindAccountMateInfoEntity>>() {
            @Override public void onSuccess(List<FindAccountMateInfoEntity> data) {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onGetClassMateSuccess(data);
            }

            @Override public void onFail() {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onFail();
            }

            @Override public void onFail(String code) {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onFail(code);
            }
        });
    }

    //校验所选同学
    public void checkMate(String orgCode, String userCode, String mateCodes) {
        iFindAccountChooseMateView.startLoadingView();
        // mateCodes is a single string handed to the biz unchanged. A success delivers a
        // FindAccountSuccessEntity to onCheckMateSuccess, and failures follow the same pattern as
        // the classmate list request.
        iLoginBiz.checkMate(orgCode, userCode, mateCodes, new OnFindAccountSuccessListener() {
            @Override
            public void onSuccess(FindAccountSuccessEntity data) {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onCheckMateSuccess(data);
            }

            @Override
            public void onFail() {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onFail();
            }

            @Override
            public void onFail(String code) {
                iFindAccountChooseMateView.stopLoadingView();
                iFindAccountChooseMateView.onFail(code);
            }
        });
    }
}
