/*
 * Logs the user in on the start screen with the account and password stored in preferences. The
 * CAS route runs a CAS check and then a CAS-based login; otherwise the direct login service is
 * used. The class also offers login by a code through wxLogin and a check of a locally stored
 * flag. Each outcome ends in the view's onLoginSuccess or in onLoginFail with a message, except
 * CAS failure codes other than 1001 and 1002, which report nothing.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.studentmobile.bean.retrofit.CASResponseEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.CASBiz;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginListener;
import com.pribetia.studentmobile.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.studentmobile.view.interface4view.IStartView;
import com.pribetia.utils.PreferencesUtils;

public class StartPresenter {

    private final IStartView iStartView;
    private ILoginBiz iLoginBiz;

    public StartPresenter(Context context, IStartView iStartView) {
        this.iStartView = iStartView;
        this.iLoginBiz = new LoginBiz(context);
    }

    //登录
    public void login(final Context context, final boolean isEncrypted) {
        // isEncrypted selects the route. true goes through CAS and then login4CAS; false calls the
        // direct login with the stored credentials and passes the flag along, which is false on
        // this branch.
        if (isEncrypted) {
            CASBiz casBiz = new CASBiz();
            // Credentials are read from preferences at call time, so they must have been saved
            // before login runs.
            casBiz.doCASLogin(PreferencesUtils.getLoginAccount(context), PreferencesUtils.getPassword(context), new RetrofitResponseListener<CASResponseEntity.CASUser>() {
                @Override
                public void onSuccess(CASResponseEntity.CASUser entity) {
                    // A CAS response counts only when it has a non-empty user id. The second login
                    // step sends that id, not the password, together with the stored account.
                    if (entity != null && !TextUtils.isEmpty(entity.getUserId())) {
                        iLoginBiz.login4CAS(context, PreferencesUtils.getLoginAccount(context), entity.getUserId(), new OnLoginListener() {
                            @Override
                            public void loginSuccess(int userType) {
                                iStartView.onLoginSuccess();
                            }

                            @Override
                            public void loginFailed() {
                                iStartView.onLoginFail("登录失败，请重试");
                            }

                            @Override
                            public void loginFailed(String errorMsg) {
                                iStartView.onLoginFail(errorMsg);
                            }
                        });
                    } else {
                        iStartView.onLoginFail("CAS返回信息有误");
                    }
                }

                @Override
                public void onFailure(int code) {
                    // Codes other than 1001 and 1002 fall through without calling the view, so the
                    // start screen gets no result for them.
                    if (code == 1001) {
                        iStartView.onLoginFail("CAS验证错误");
                    } else if (code == 1002) {
                        iStartView.onLoginFail("CAS请求异常");
                    }
                }
            });
        } else {
            iLoginBiz.login(context, PreferencesUtils.getLoginAccount(context),
                    PreferencesUtils.getPassword(context),isEncrypted,
                    new OnLoginListener() {
                        @Override
                        public void loginSuccess(int userType) {
                            iStartView.onLoginSuccess();
                        }

                        @Override
                        public void loginFailed() {
                            iStartView.onLoginFail("登录失败，请重试");
                        }
                        @Override
                        public void loginFailed(String errorMsg) {
                            iStartView.onLoginFail(errorMsg);
                        }
                    });
        }
    }
    //微信登录
    public void wxLogin(final Context context, String code) {
        // The server can accept the code yet return an account of the wrong type, so loginSuccess
        // is screened before the view hears of it. For example, userType 10 becomes onLoginFail
        // with a mismatch message, while 1 or any other value becomes onLoginSuccess.
        iLoginBiz.wxLogin(context, code, new OnLoginListener() {
            @Override
            public void loginSuccess(int userType) {
                //userType == 10  账号类型不匹配
                if (userType == 10) {
                    iStartView.onLoginFail("账号类型不匹配，请更换账号。");
                } else {
                    iStartView.onLoginSuccess();
                }
            }

            @Override
            public void loginFailed() {
                iStartView.onLoginFail("登录失败，请重试");
            }
            @Override
            public void loginFailed(String errorMsg) {
                iStartView.onLoginFail(errorMsg);
            }
        });
    }
    //判断本地保存的标记是否为1
    public boolean isFlagState(Context context) {
        // Returns true only when the stored flag equals exactly 1; 0 or any other value gives
        // false.
        int resultFlag = iLoginBiz.getFlag(context);
        return resultFlag == 1 ? true : false;
    }

}
