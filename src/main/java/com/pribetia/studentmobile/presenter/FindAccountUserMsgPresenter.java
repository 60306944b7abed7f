/*
 * Backs the account-recovery form where the user enters class details, using a LoginBiz. It loads
 * the class choices, checks whether an entered name already exists in a class, and verifies the
 * entered identity. None of these calls starts or stops a loading view. Each failure goes to the
 * view's onFail, with the server code when the biz provides one.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountClassListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountMateInfoListener;
import com.pribetia.studentmobile.view.interface4view.IFindAccountUserMsgView;

import java.util.List;
import java.util.Map;

public class FindAccountUserMsgPresenter {
    private IFindAccountUserMsgView iFindAccountUserMsgView;
    private ILoginBiz iLoginBiz;

    public FindAccountUserMsgPresenter(Context context, IFindAccountUserMsgView iFindAccountUserMsgView) {
        this.iFindAccountUserMsgView = iFindAccountUserMsgView;
        iLoginBiz = new LoginBiz(context);
    }

    //获取班级信息列表
    public void getClassList(String json) {
        // The request takes a JSON string. A success returns three structures: a list of grade
        // entries, a map from string keys to class entries, and a map from string keys to
        // classmate name lists. All three go to onGetClassList unchanged.
        iLoginBiz.getClassList(json, new OnFindAccountClassListListener() {
            @Override
            public void onSuccess(List<String> gradeTypeArray, Map<String, List<FindAccountClassListEntity.DataBean>> classNameArray, Map<String, List<String>> classMateNames) {
                iFindAccountUserMsgView.onGetClassList(gradeTypeArray, classNameArray, classMateNames);
            }

            @Override
            public void onFail() {
                iFindAccountUserMsgView.onFail();
            }

            @Override
            public void onFail(String code) {
                iFindAccountUserMsgView.onFail(code);
            }
        });
    }

    //检测输入的姓名是否重复
    public void checkIsNameRepeat(String orgCode, String gradeCode, String adminClassCode, String userName) {
        // Passes both the existence flag and the matching entity to the view, so the view decides
        // how to react to a repeated name.
        iLoginBiz.checkIsNameRepeat(orgCode, gradeCode, adminClassCode, userName, new OnFindAccountMateInfoListener() {
            @Override
            public void onSuccess(boolean isExist, FindAccountMateInfoEntity data) {
                iFindAccountUserMsgView.onCheckIsNameRepeat(isExist, data);
            }

            @Override
            public void onFail() {
                iFindAccountUserMsgView.onFail();
            }

            @Override
            public void onFail(String code) {
                iFindAccountUserMsgView.onFail(code);
            }
        });
    }

    //查找账号时的校验
    public void checkCode(String orgCode, String gradeCode, String adminClassCode, String userName, String studentNumber) {
        // Uses the same listener type as checkIsNameRepeat, but only the entity reaches
        // checkCodeSuccess and the isExist flag is dropped.
        iLoginBiz.checkCode(orgCode, gradeCode, adminClassCode, userName, studentNumber, new OnFindAccountMateInfoListener() {
            @Override
            public void onSuccess(boolean isExist, FindAccountMateInfoEntity data) {
                iFindAccountUserMsgView.checkCodeSuccess(data);
            }

            @Override
            public void onFail() {
                iFindAccountUserMsgView.onFail();
            }

            @Override
            public void onFail(String code) {
                iFindAccountUserMsgView.onFail(code);
            }
        });
    }
}
