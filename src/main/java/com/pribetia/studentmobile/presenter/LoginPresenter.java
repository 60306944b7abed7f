/*
 * Signs a student in and reports the outcome to the login view. With CAS, CASBiz first checks the
 * view's credentials, and the returned user id is then passed to LoginBiz.login4CAS; on success
 * the view is told the CAS user id. Without CAS, LoginBiz.login checks the view's user name and
 * password directly, and the typed name is reported. A separate WeChat path fetches the accounts
 * bound to a union id and logs in by open id. In all three login routes, a correctCondition of 10
 * turns a successful call into a failure message.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.retrofit.CASResponseEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.CASBiz;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginListener;
import com.pribetia.studentmobile.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.studentmobile.view.interface4view.ILoginView;
import com.pribetia.utils.PreferencesUtils;

public class LoginPresenter {
    private ILoginView iLoginView;
    /**
     * Built in the constructor from its context. CAS checks instead use a new CASBiz on every
     * call.
     */
    private ILoginBiz iLoginBiz;

    public LoginPresenter(Context context, ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        iLoginBiz = new LoginBiz(context);
    }

    /**
     * isCas picks the route. The user name and password are read from the view when this is
     * called, so the view's fields must be filled first.
     */
    public void login(final Context context, boolean isCas) {
        if (isCas) {
            //cas验证
            new CASBiz().doCASLogin(iLoginView.getUserName(), iLoginView.getPassword(), new RetrofitResponseListener<CASResponseEntity.CASUser>() {
                @Override
                public void onSuccess(final CASResponseEntity.CASUser casUser) {
                    // No user, or a null or empty user id, counts as a rejected login. It shows
                    // the server-configured CAS hint and returns before LoginBiz is contacted.
                    if (casUser == null || casUser.getUserId() == null || casUser.getUserId().equals("")) {//登录验证失败
                        iLoginView.onLoginFail(BztConfig.getDefault().getServerConfigService().getCASLoginErrorHint());
                        return;
                    }
                    // The second step sends the typed user name together with the CAS user id, not
                    // the password.
                    iLoginBiz.login4CAS(context, iLoginView.getUserName(), casUser.getUserId(), new OnLoginListener() {
                        @Override
                        public void loginSuccess(int correctCondition) {
                            // A value of 10 is reported as an account-type mismatch even though
                            // the call succeeded; any other value counts as success.
                            if (correctCondition == 10) {
                                iLoginView.onLoginFail("账号类型不匹配 ");
                            } else {
                                // Reports the CAS user id, where the non-CAS route reports the
                                // typed user name.
                                iLoginView.onLoginSuccess(casUser.getUserId());
                            }
                        }

                        @Override
                        public void loginFailed() {
                            iLoginView.onLoginFail("登录验证失败");
                        }

                        @Override
                        public void loginFailed(String errMsg) {
                            iLoginView.onLoginFail(errMsg);
                        }
                    });
                }

                @Override
                public void onFailure(int resultCode) {
                    // 1001 shows the same configured hint as an empty user id, and 1002 gets its
                    // own server-failure callback. Other codes produce no view callback.
                    if (resultCode == 1001) {
                        iLoginView.onLoginFail(BztConfig.getDefault().getServerConfigService().getCASLoginErrorHint());
                    } else if (resultCode == 1002) {
                        iLoginView.onCASServerFail();
                    }
                }
            });
        } else {
            // isCas is passed through and is false on this branch.
            iLoginBiz.login(context, iLoginView.getUserName(), iLoginView.getPassword(), isCas, new OnLoginListener() {
                @Override
                public void loginSuccess(int correctCondition) {
                    if (correctCondition == 10) {
                        iLoginView.onLoginFail("账号类型不匹配 ");
                    } else {
                        iLoginView.onLoginSuccess(iLoginView.getUserName());
                    }
                }

                @Override
                public void loginFailed() {
                    iLoginView.onLoginFail("登录验证失败");
                }

                @Override
                public void loginFailed(String errMsg) {
                    iLoginView.onLoginFail(errMsg);
                }
            });
        }

    }

    public void savetoSP(Context context, String loginAccount, String account, String password) {
        iLoginBiz.saveSP(context, loginAccount, account, password);
    }

    /**
     * unionId is returned with every callback so the view can tie the list or error to the
     * request. A null or unsuccessful entity is treated like a failure with a fixed message.
     */
    public void getWxBindUserList(final String unionId){
        iLoginBiz.getWxBindUserList(unionId, new OnCommonRetrofitListener<WxBindUserListEntity>(){
            @Override
            public void onSuccess(WxBindUserListEntity entity) {
                if(entity!=null&&entity.isSuccess()){
                    iLoginView.onGetWxBindUserList(unionId,entity.getData());
                }else {
                    iLoginView.onGetWxBindUserListFail(unionId,"获取绑定用户列表失败");
                }
            }

            @Override
            public void onFail() {
                iLoginView.onGetWxBindUserListFail(unionId,"获取绑定用户列表失败");
            }

            @Override
            public void onFail(String err) {
                iLoginView.onGetWxBindUserListFail(unionId,err);
            }
        });
    }

    public void wxLogin(final String wxOpenid) {
        // Uses the application instance as context instead of one supplied by the caller.
        iLoginBiz.wxLogin(LoginUserMsgApplication.getInstance(), wxOpenid, new OnLoginListener(){
            @Override
            public void loginSuccess(int correctCondition) {
                if (correctCondition == 10) {
                    iLoginView.onLoginFail("账号类型不匹配，请更换账号。");
                } else {
                    // The login flag is stored as 1 before the view is told of success, so the
                    // saved state is already set when onLoginSuccess runs.
                    PreferencesUtils.setLoginFlag(LoginUserMsgApplication.getInstance(), 1);
                    iLoginView.onLoginSuccess(wxOpenid);
                }
            }

            @Override
            public void loginFailed() {
                // Failures on this route go to the view's onFail, not to onLoginFail as in the
                // password routes.
                iLoginView.onFail("登录验证失败");
            }

            @Override
            public void loginFailed(String errMsg) {
                iLoginView.onFail(errMsg);
            }
        });
    }
}
