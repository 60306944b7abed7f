/*
 * Runs the login flows and account-recovery lookups through one Retrofit service and turns each
 * asynchronous response into calls on a caller-supplied listener. Password, CAS and Wx login each
 * send device details and store the returned profile in preferences. They then chain login4City,
 * loadUserInfo and loadSkin, and only that last step reports loginSuccess, while a failure at any
 * step reports loginFailed. The other request methods each make one call (Wx bind list, bind,
 * unbind, school search, class list, name and number checks, class mates, mate check) and map an
 * HTTP error, a network error, an unsuccessful body and a successful body onto the listener.
 * saveSP and getFlag only write and read preference values.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.utils.EncryptUtil;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountClassMateEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.studentmobile.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.studentmobile.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.bean.retrofit.checkIsNameRepeatEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountClassListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountMateInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountSuccessListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginUserInfoListener;
import com.pribetia.studentmobile.biz.retrofit.service.LoginUserMsgService;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import skin.support.SkinCompatManager;

/**
 * 登录相关接口Biz
 */
public class LoginBiz extends BaseBiz implements ILoginBiz {

    /**
     * Context given to the constructor. Besides the short org name written in the login callbacks,
     * loadUserInfo and loadSkin use it, because they no longer receive the caller's context.
     */
    private Context mContext;
    /**
     * Retrofit proxy built once in the constructor and reused by every request method, so each
     * method only builds and enqueues a Call.
     */
    private LoginUserMsgService mLoginUserMsgService;

    public LoginBiz(Context context) {
        super(context);
        mContext = context;
        // createService is inherited from BaseBiz and turns the service interface into the proxy
        // that every request in this class uses.
        mLoginUserMsgService = createService(LoginUserMsgService.class);
    }

    /**
     * 登录
     *
     * @param context
     * @param loginAccount
     * @param password
     * @param remember
     * @param loginListener
     */
    @Override
    public void login(final Context context, final String loginAccount, final String password, boolean remember, final OnLoginListener loginListener) {

        // App version and phone details are read on the calling thread before the request is
        // built, and are sent with every login variant.
        String versionName = PhoneMsgUtils.getVersionName(context);
        String equipmentInfo = PhoneMsgUtils.getPhoneFirmsInfo();
        String version = PhoneMsgUtils.getPhoneSoftInfo();
        int type = 30;
        // loginAccount fills both the first and the third argument, and the type is the fixed
        // value 30. enqueue returns at once and the callback runs when the server answers.
        Call<LoginUserMsgEntity> call = mLoginUserMsgService.getLoginMsg(loginAccount, password, loginAccount, remember, type, versionName, equipmentInfo, version);
        call.enqueue(new Callback<LoginUserMsgEntity>() {
            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                // There are three outcomes. A non-2xx status calls loginFailed() with no message.
                // A 2xx body whose isSuccess is false passes its bizMsg. Only a successful body
                // stores the profile and continues the chain.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        PreferencesUtils.setAvatarsImg(context, null);
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());
                        PreferencesUtils.setStudentName(context, response.body().data.getUserName());
                        PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort()); // 当前机构简称
                        //用户头像
                        if (!TextUtils.isEmpty(response.body().data.getAvatarsImg()) && !response.body().data.getAvatarsImg().contains("http")) {
                            PreferencesUtils.setAvatarsImg(context, (ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + response.body().data.getAvatarsImg()));
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                        } else {
                            PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        // For password login, both the account and the login account are set to
                        // the text the user typed. Later steps read these back from preferences.
                        PreferencesUtils.setAccount(context, loginAccount);
                        PreferencesUtils.setLoginAccount(context, loginAccount);
                        // 首次登录时默认开启各模块配置
                        if (PreferencesUtils.getConfigured(context) == null) {
                            PreferencesUtils.setIsCourseConfigured(context, true);
                            PreferencesUtils.setIsHomeworkConfigured(context, true);
                            PreferencesUtils.setIsEvaluateConfigured(context, true);
                            PreferencesUtils.setIsErrorConfigured(context, true);
                            PreferencesUtils.setIsNoteConfigured(context, true);
                            PreferencesUtils.setIsResConfigured(context, true);
                            PreferencesUtils.setConfigured(context, "not first");
                        }
                        // The login account just written is read back, so login4City receives the
                        // same value as loginAccount.
                        String userLoginAccount = PreferencesUtils.getLoginAccount(context);
                        int userRole = response.body().data.getUserRole();
                        // Success is not reported here. login4City passes the listener along, and
                        // loadSkin is the step that finally calls loginSuccess with this role.
                        login4City(context, userLoginAccount, userRole, loginListener);
                    } else {
                        loginListener.loginFailed(response.body().getBizMsg());
                    }
                } else {
                    loginListener.loginFailed();
                }
            }

            // Network errors and conversion failures reach this method and report a failure
            // without a message.
            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                loginListener.loginFailed();
            }
        });
    }

    /**
     * CAS登录
     *
     * @param context
     * @param loginAccount
     * @param userId
     * @param loginListener
     */
    @Override
    public void login4CAS(final Context context, final String loginAccount,  final String userId, final OnLoginListener loginListener) {

        String versionName = PhoneMsgUtils.getVersionName(context);
        String equipmentInfo = PhoneMsgUtils.getPhoneFirmsInfo();
        String version = PhoneMsgUtils.getPhoneSoftInfo();
        // The millisecond timestamp is sent with the token, so the same inputs hashed at another
        // time give a different token.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptKey = "YOUR_TOKEN_ENCRYPT_KEY";

        // The token is the MD5 of the plain concatenation userId + key + timestamp, lowercased. If
        // userId is "u1" and the timestamp is t, the hash covers "u1", then the key, then t. A
        // null result from stringMD5 skips the lowercasing and is sent as null.
        String encrypt = userId + encryptKey + timestamp;
        String tokenKey = EncryptUtil.stringMD5(encrypt);
        if (tokenKey != null) {
            tokenKey = tokenKey.toLowerCase();
        }

        int type = 30;
        int areaCode = 12;
        // userId fills both the first and the fourth argument. The type is the fixed 30 and the
        // area code is the fixed 12.
        Call<LoginUserMsgEntity> call = mLoginUserMsgService.getDomainLoginMsg(userId, tokenKey, timestamp, userId, type,
                versionName, equipmentInfo, version, areaCode);
        call.enqueue(new Callback<LoginUserMsgEntity>() {
            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        PreferencesUtils.setAvatarsImg(context, null);
                        PreferencesUtils.setOrgName(context, response.body().data.getOrgName());
                        PreferencesUtils.setStudentName(context, response.body().data.getUserName());
                        PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort()); // 当前机构简称
                        if (!TextUtils.isEmpty(response.body().data.getAvatarsImg()) && !response.body().data.getAvatarsImg().contains("http")) {
                            PreferencesUtils.setAvatarsImg(context, (ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + response.body().data.getAvatarsImg()));
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                        } else {
                            PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                            LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                        }
                        // Unlike password login, the account is set to userId while the login
                        // account keeps the passed loginAccount. loadUserInfo later reads the
                        // account, so the user-info lookup uses userId.
                        PreferencesUtils.setAccount(context, userId);
                        PreferencesUtils.setLoginAccount(context, loginAccount);
                        // 首次登录时默认开启各模块配置
                        if (PreferencesUtils.getConfigured(context) == null) {
                            PreferencesUtils.setIsCourseConfigured(context, true);
                            PreferencesUtils.setIsHomeworkConfigured(context, true);
                            PreferencesUtils.setIsEvaluateConfigured(context, true);
                            PreferencesUtils.setIsErrorConfigured(context, true);
                            PreferencesUtils.setIsNoteConfigured(context, true);
                            PreferencesUtils.setIsResConfigured(context, true);
                            PreferencesUtils.setConfigured(context, "not first");
                        }
                        int userRole = response.body().data.getUserRole();

                        // The CAS flow passes userId as the user code for the branch login, not
                        // the login account.
                        login4City(context, userId, userRole, loginListener);
                    } else {
                        // The server rejected the CAS login, so its bizMsg is passed on and
                        // nothing above in this branch has been written to preferences.
                        loginListener.loginFailed(response.body().getBizMsg());
                    }
                } else {
                    loginListener.loginFailed();
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                loginListener.loginFailed();
            }
        });
    }

    /**
     * 登录分支后加载用户信息
     *
     * @param context
     * @param userCode
     * @param userRole
     * @param loginListener
     */
    private void login4City(final Context context, String userCode, final int userRole, final OnLoginListener loginListener) {
        // Second step of every login. A new CityLoginBiz runs the branch login for the user code.
        // On success, the branchRole it reports is ignored and the role from the first login
        // response is carried forward to loadUserInfo.
        CityLoginBiz cityLoginBiz = new CityLoginBiz(context);
        cityLoginBiz.loginBranch(userCode, new OnLoginListener() {
            @Override
            public void loginSuccess(int branchRole) {
                loadUserInfo(userRole, loginListener);
            }

            @Override
            public void loginFailed() {
                // Branch login failures are forwarded as they are, with or without a message, so
                // the caller sees one failure callback for the whole chain.
                loginListener.loginFailed();
            }

            @Override
            public void loginFailed(String msg) {
                loginListener.loginFailed(msg);
            }
        });
    }

    /**
     * Third step. It fetches user info for the account stored in preferences, so each login method
     * must call setAccount before starting login4City. A failure ends the chain with a fixed retry
     * message.
     */
    private void loadUserInfo(final int userRole, final OnLoginListener loginListener) {
        IndexBiz indexBiz = new IndexBiz(mContext);
        indexBiz.getLoginUserInfo(PreferencesUtils.getAccount(mContext), new OnLoginUserInfoListener() {
            @Override
            public void onSuccess() {
                loadSkin(userRole, loginListener);
            }

            @Override
            public void onFailed() {
                loginListener.loginFailed("获取用户信息失败，请重试");
            }
        });
    }

    /**
     * Last step. The stored section code chooses the skin: 2 loads primary_skin.skin, 3 loads
     * middle_skin.skin, and any other number restores the default theme. Both success and failure
     * of a skin load report loginSuccess, so the skin never blocks a login.
     */
    private void loadSkin(int userRole, OnLoginListener loginListener) {
        try {
            // parseInt throws on a section code that is not numeric, and the catch below then
            // restores the default theme and still reports success. For "3", the first parse gives
            // 3, which is not 2, so the code is parsed again and the middle skin is loaded.
            if (Integer.parseInt(PreferencesUtils.getSectionCode(mContext)) == 2) {
                SkinCompatManager.getInstance().loadSkin("primary_skin.skin", new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {
                        loginListener.loginSuccess(userRole);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // A skin that fails to load still completes the login with the role from
                        // the first login response.
                        loginListener.loginSuccess(userRole);
                    }
                }, 0);
            } else if (Integer.parseInt(PreferencesUtils.getSectionCode(mContext)) == 3) {
                SkinCompatManager.getInstance().loadSkin("middle_skin.skin", new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {
                        loginListener.loginSuccess(userRole);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        loginListener.loginSuccess(userRole);
                    }
                }, 0);
            } else {
                // This path reports success synchronously, while the two skin paths report it
                // later from the loader callback.
                SkinCompatManager.getInstance().restoreDefaultTheme();
                loginListener.loginSuccess(userRole);
            }
        } catch (Exception exception) {
            // Any exception in choosing or starting a skin ends the same way as an unknown
            // section: default theme, then loginSuccess.
            exception.printStackTrace();
            SkinCompatManager.getInstance().restoreDefaultTheme();
            loginListener.loginSuccess(userRole);
        }
    }

    /**
     * 保存sp数据
     *
     * @param context
     * @param loginAccount
     * @param account
     * @param password
     */
    @Override
    public void saveSP(Context context, String loginAccount, String account, String password) {
        // Stores the credentials as given, including the password, and sets the login flag to 1.
        // getFlag reads this flag back.
        PreferencesUtils.setAccount(context, account);
        PreferencesUtils.setPassword(context, password);
        PreferencesUtils.setLoginAccount(context, loginAccount);

        PreferencesUtils.setLoginFlag(context, 1);
    }

    /**
     * 获取登录标识
     *
     * @param context
     * @return
     */
    @Override
    public Integer getFlag(Context context) {

        // Returns whatever PreferencesUtils holds for the login flag. saveSP is the method in this
        // class that sets it to 1.
        return PreferencesUtils.getLoginFlag(context);
    }

    /**
     * 获取微信绑定的用户列表
     *
     * @param unionId
     * @param listener
     */
    @Override
    public void getWxBindUserList(String unionId, final OnCommonRetrofitListener<WxBindUserListEntity> listener) {

        // Looks up the users bound to a Wx unionId. Unlike most methods here, every failure path
        // gives the listener a message.
        Call<WxBindUserListEntity> call = mLoginUserMsgService.getWxBindUserList(unionId);
        call.enqueue(new Callback<WxBindUserListEntity>() {
            @Override
            public void onResponse(Call<WxBindUserListEntity> call, Response<WxBindUserListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        // The server's bizMsg is used only when it is non-empty both before and
                        // after trimming. A message of "  " falls back to the fixed text.
                        if(!TextUtils.isEmpty(response.body().getBizMsg()) && !TextUtils.isEmpty(response.body().getBizMsg().trim())){
                            listener.onFail(response.body().getBizMsg());
                        }else{
                            listener.onFail("获取绑定用户列表失败");
                        }

                    }
                } else {
                    listener.onFail("获取绑定用户列表失败");
                }
            }

            @Override
            public void onFailure(Call<WxBindUserListEntity> call, Throwable t) {
                listener.onFail("获取绑定用户列表失败");
            }
        });
    }

    /**
     * 保存微信绑定更新接口
     *
     * @param unionId
     * @param nickName
     * @param headImgUrl
     * @param listener
     */
    @Override
    public void saveWx(Context context, String unionId, String nickName, String headImgUrl, final OnCommonRetrofitListener listener) {

        // The binding is attached to the account currently stored in preferences, so it applies to
        // whoever logged in last.
        String account = PreferencesUtils.getAccount(context);
        Call<CommonDataEntity> call = mLoginUserMsgService.saveWx(unionId, nickName, headImgUrl, account);
        call.enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // On success the whole body is passed through, and a rejected body passes
                        // its bizMsg.
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 微信登录
     *
     * @param context
     * @param unionId
     * @param loginListener
     */
    @Override
    public void wxLogin(final Context context, final String unionId, final OnLoginListener loginListener) {

        // Same device details as the other logins. unionId is sent twice and the type is the fixed
        // 30.
        String versionName = PhoneMsgUtils.getVersionName(context);
        String equipmentInfo = PhoneMsgUtils.getPhoneFirmsInfo();
        String version = PhoneMsgUtils.getPhoneSoftInfo();
        int type = 30;
        Call<LoginUserMsgEntity> call = mLoginUserMsgService.wxLogin(unionId, unionId, type, versionName, equipmentInfo, version);
        call.enqueue(new Callback<LoginUserMsgEntity>() {
            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        /*判断当前登录账号类型*/
                        if (response.body().data.getUserRole() == 10) {
                            loginListener.loginFailed("账号类型不匹配，请更换账号。");
                        } else {

                            // Marks Wx as the last login method and stores the unionId. The short
                            // org name is written through mContext, like in the other login paths.
                            PreferencesUtils.setIsLastWxLogin(context, true);// 标记上次为微信登录
                            PreferencesUtils.setWx(context, unionId);
                            PreferencesUtils.setShortOrgName(mContext, response.body().data.getOrgNameShort()); // 当前机构简称
                            PreferencesUtils.setAvatarsImg(context, null);
                            PreferencesUtils.setUserCode(context, response.body().data.getUserCode());
                            PreferencesUtils.setOrgName(context, response.body().data.getOrgName());
                            PreferencesUtils.setStudentName(context, response.body().data.getUserName());
                            //用户头像
                            if (!TextUtils.isEmpty(response.body().data.getAvatarsImg()) && !response.body().data.getAvatarsImg().contains("http")) {
                                PreferencesUtils.setAvatarsImg(context, (ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + response.body().data.getAvatarsImg()));
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(true);
                            } else {
                                PreferencesUtils.setAvatarsImg(context, response.body().data.getAvatarsImg());
                                LoginUserMsgApplication.getInstance().setImgIsAvailable(false);
                            }
                            // For Wx login the account key holds the unionId, so loadUserInfo
                            // queries user info with the unionId.
                            PreferencesUtils.setAccount(context, unionId);

                            // 首次登录时默认开启各模块配置
                            if (PreferencesUtils.getConfigured(context) == null) {

                                PreferencesUtils.setIsCourseConfigured(context, true);
                                PreferencesUtils.setIsHomeworkConfigured(context, true);
                                PreferencesUtils.setIsEvaluateConfigured(context, true);
                                PreferencesUtils.setIsErrorConfigured(context, true);
                                PreferencesUtils.setIsNoteConfigured(context, true);
                                PreferencesUtils.setIsResConfigured(context, true);
                                PreferencesUtils.setConfigured(context, "not first");
                            }
                            int userRole = response.body().data.getUserRole();

                            // The login account comes from the response rather than from user
                            // input. It is written through the application context and then read
                            // back, and that value is passed to login4City as the user code.
                            PreferencesUtils.setLoginAccount(LoginUserMsgApplication.getInstance(), response.body().data.getLoginAccount());
                            String account = PreferencesUtils.getLoginAccount(context);
                            login4City(context, account, userRole, loginListener);
                        }
                    } else {
                        // A rejected Wx login passes the server's bizMsg. An HTTP or network
                        // failure below reports no message.
                        loginListener.loginFailed(response.body().getBizMsg());
                    }
                } else {
                    loginListener.loginFailed();
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                loginListener.loginFailed();
            }
        });
    }

    /**
     * 取消微信绑定
     *
     * @param unionId
     * @param context
     * @param listener
     */
    @Override
    public void cancelWx(String unionId, final Context context, final OnCommonRetrofitListener listener) {

        // Unbinding also uses the stored account. On success the listener receives true instead of
        // the response body.
        String account = PreferencesUtils.getAccount(context);
        Call<CommonDataEntity> call = mLoginUserMsgService.cancelWx(unionId, account);
        call.enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 搜索学校
     * @param orgName
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    @Override
    public void getSchoolList(String orgName, int pageNo, int pageSize , final OnCommonListListener<ArrayList<LoginSearchSchoolEntity.DataBean>> listener) {

        // pageNo and pageSize are forwarded to the service unchanged.
        Call<LoginSearchSchoolEntity> call = mLoginUserMsgService.getSchoolList(orgName,pageNo,pageSize);
        call.enqueue(new Callback<LoginSearchSchoolEntity>() {
            @Override
            public void onResponse(Call<LoginSearchSchoolEntity> call, Response<LoginSearchSchoolEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {

                        // Each result is copied into a new DataBean that keeps only orgCode and
                        // orgName. An empty data list gives an empty list on onSuccess.
                        ArrayList<LoginSearchSchoolEntity.DataBean> schoolBeanList = new ArrayList<>();
                        for(int i = 0; i< response.body().getData().size();i++){
                            LoginSearchSchoolEntity.DataBean accountFindDataBean= new LoginSearchSchoolEntity.DataBean();
                            accountFindDataBean.setOrgCode(response.body().getData().get(i).getOrgCode());
                            accountFindDataBean.setOrgName(response.body().getData().get(i).getOrgName());
                            schoolBeanList.add(accountFindDataBean);
                        }
                        listener.onSuccess(schoolBeanList);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LoginSearchSchoolEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 找回密码获取学生的班级列表
     * @param orgCode
     * @param listener
     */
    @Override
    public void getClassList(String orgCode , final OnFindAccountClassListListener listener) {
        // Fetches the class list for an org code and groups it by grade name before handing it to
        // the listener.
        Call<FindAccountClassListEntity> call = mLoginUserMsgService.getClassList(orgCode);
        call.enqueue(new Callback<FindAccountClassListEntity>() {

            @Override
            public void onResponse(Call<FindAccountClassListEntity> call, Response<FindAccountClassListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {

                        // gradeNameList keeps the grades in the order they first appear, because
                        // the two HashMaps keep no order. All three structures use the same
                        // grade-name keys.
                        List<String> gradeNameList = new ArrayList<>();
                        Map<String,List<FindAccountClassListEntity.DataBean>> gradeNameAndClassList= new HashMap<>();
                        Map<String,List<String>> gradeNameAndClassNameList = new HashMap<>();
                        // For data G1/C1, G2/C3, G1/C2, the result is gradeNameList [G1, G2] and
                        // G1 mapped to the C1 and C2 beans and names, while G2 holds only C3.
                        for(int i = 0; i< response.body().getData().size();i++){
                            // Only the first row of a grade creates its two lists and adds the
                            // grade to gradeNameList. Later rows of that grade append to lists
                            // that already exist, so a repeated grade name appears only once in
                            // the order list.
                            if(gradeNameAndClassList.containsKey(response.body().getData().get(i).getGradeName())){
                                // Each bean copies four fields (class code and name, grade code
                                // and name) from the response row.
                                FindAccountClassListEntity.DataBean accountFindDataBean= new FindAccountClassListEntity.DataBean();
                                accountFindDataBean.setClassCode(response.body().getData().get(i).getClassCode());
                                accountFindDataBean.setClassName(response.body().getData().get(i).getClassName());
                                accountFindDataBean.setGradeCode(response.body().getData().get(i).getGradeCode());
                                accountFindDataBean.setGradeName(response.body().getData().get(i).getGradeName());
                                gradeNameAndClassList.get(response.body().getData().get(i).getGradeName()).add(accountFindDataBean);
                                gradeNameAndClassNameList.get(response.body().getData().get(i).getGradeName()).add(response.body().getData().get(i).getClassName());
                            }else{
                                List<FindAccountClassListEntity.DataBean> classList = new ArrayList<>();
                                List<String> classNameList = new ArrayList<>();
                                FindAccountClassListEntity.DataBean accountFindDataBean= new FindAccountClassListEntity.DataBean();
                                accountFindDataBean.setClassCode(response.body().getData().get(i).getClassCode());
                                accountFindDataBean.setClassName(response.body().getData().get(i).getClassName());
                                accountFindDataBean.setGradeCode(response.body().getData().get(i).getGradeCode());
                                accountFindDataBean.setGradeName(response.body().getData().get(i).getGradeName());
                                classList.add(accountFindDataBean);
                                classNameList.add(response.body().getData().get(i).getClassName());
                                gradeNameAndClassList.put(response.body().getData().get(i).getGradeName(),classList);
                                gradeNameAndClassNameList.put(response.body().getData().get(i).getGradeName(),classNameList);
                                gradeNameList.add(response.body().getData().get(i).getGradeName());
                            }
                        }
                        // The listener receives all three structures together. An empty response
                        // gives an empty list and empty maps.
                        listener.onSuccess(gradeNameList,gradeNameAndClassList,gradeNameAndClassNameList);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FindAccountClassListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 查看是否有重名的用户
     * @param orgCode
     * @param gradeCode
     * @param adminClassCode
     * @param userName
     * @param listener
     */
    @Override
    public void checkIsNameRepeat(String orgCode, String gradeCode, String adminClassCode, String userName , final OnFindAccountMateInfoListener listener) {
        // Checks how many users in the given org, grade and class share the given name.
        Call<checkIsNameRepeatEntity> call = mLoginUserMsgService.checkIsNameRepeat(orgCode, gradeCode, adminClassCode, userName);
        call.enqueue(new Callback<checkIsNameRepeatEntity>() {

            @Override
            public void onResponse(Call<checkIsNameRepeatEntity> call, Response<checkIsNameRepeatEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                       FindAccountMateInfoEntity findAccountMateInfoEntity= new FindAccountMateInfoEntity();
                       // A count of 1 passes true with the seven fields of the match filled in. A
                       // count of 0 fails with a "not found" message. A count of 2 or more passes
                       // false with a new, empty entity.
                       if(response.body().getData().getSameNameCount()==1){
                            findAccountMateInfoEntity.setUserCode(response.body().getData().getUserCode());
                            findAccountMateInfoEntity.setAdminClassCode(response.body().getData().getAdminClassCode());
                            findAccountMateInfoEntity.setAvatarsImg(response.body().getData().getAvatarsImg());
                            findAccountMateInfoEntity.setGradeCode(response.body().getData().getGradeCode());
                            findAccountMateInfoEntity.setOrgCode(response.body().getData().getOrgCode());
                            findAccountMateInfoEntity.setStudentNumber(response.body().getData().getStudentNumber());
                            findAccountMateInfoEntity.setUserName(response.body().getData().getUserName());
                            listener.onSuccess(true,findAccountMateInfoEntity);
                        }else if(response.body().getData().getSameNameCount()==0){
                           listener.onFail("查无此人");
                       }else if(response.body().getData().getSameNameCount()>=2){
                            listener.onSuccess(false,findAccountMateInfoEntity);
                        }
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<checkIsNameRepeatEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 按学号校验用户
     * @param orgCode
     * @param gradeCode
     * @param adminClassCode
     * @param userName
     * @param studentNumber
     * @param listener
     */
    @Override
    public void checkCode(String orgCode, String gradeCode, String adminClassCode, String userName, String studentNumber , final OnFindAccountMateInfoListener listener) {
        // Looks up a user by student number in addition to name and class. A successful body
        // always gives true with the seven fields copied from the response.
        Call<checkIsNameRepeatEntity> call = mLoginUserMsgService.checkCode(orgCode, gradeCode, adminClassCode, userName, studentNumber);
        call.enqueue(new Callback<checkIsNameRepeatEntity>() {

            @Override
            public void onResponse(Call<checkIsNameRepeatEntity> call, Response<checkIsNameRepeatEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        FindAccountMateInfoEntity findAccountMateInfoEntity= new FindAccountMateInfoEntity();
                        findAccountMateInfoEntity.setUserCode(response.body().getData().getUserCode());
                        findAccountMateInfoEntity.setAdminClassCode(response.body().getData().getAdminClassCode());
                        findAccountMateInfoEntity.setAvatarsImg(response.body().getData().getAvatarsImg());
                        findAccountMateInfoEntity.setGradeCode(response.body().getData().getGradeCode());
                        findAccountMateInfoEntity.setOrgCode(response.body().getData().getOrgCode());
                        findAccountMateInfoEntity.setStudentNumber(response.body().getData().getStudentNumber());
                        findAccountMateInfoEntity.setUserName(response.body().getData().getUserName());
                        listener.onSuccess(true,findAccountMateInfoEntity);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<checkIsNameRepeatEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 查询同班同学
     * @param orgCode
     * @param gradeCode
     * @param adminClassCode
     * @param userName
     * @param userCode
     * @param studentNumber
     * @param listener
     */
    @Override
    public void findClassMate(String orgCode, String gradeCode, String adminClassCode, String userName, String userCode, String studentNumber , final OnCommonListListener<List<FindAccountMateInfoEntity>> listener) {
        // The final argument is the fixed value 30, the same value the login requests send as
        // their type.
        Call<FindAccountClassMateEntity> call = mLoginUserMsgService.findClassMate(orgCode, gradeCode, adminClassCode, userName, userCode, studentNumber, 30);
        call.enqueue(new Callback<FindAccountClassMateEntity>() {

            @Override
            public void onResponse(Call<FindAccountClassMateEntity> call, Response<FindAccountClassMateEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        List<FindAccountMateInfoEntity> accountFindDataBeans = new ArrayList<>();
                        // Each list entry is copied into a new FindAccountMateInfoEntity with the
                        // same seven fields used by checkIsNameRepeat. An empty list gives an
                        // empty list on onSuccess.
                        for(int i = 0; i< response.body().getData().getList().size();i++){
                            FindAccountMateInfoEntity accountFindDataBean= new FindAccountMateInfoEntity();
                            accountFindDataBean.setUserCode(response.body().getData().getList().get(i).getUserCode());
                            accountFindDataBean.setAdminClassCode(response.body().getData().getList().get(i).getAdminClassCode());
                            accountFindDataBean.setAvatarsImg(response.body().getData().getList().get(i).getAvatarsImg());
                            accountFindDataBean.setGradeCode(response.body().getData().getList().get(i).getGradeCode());
                            accountFindDataBean.setOrgCode(response.body().getData().getList().get(i).getOrgCode());
                            accountFindDataBean.setStudentNumber(response.body().getData().getList().get(i).getStudentNumber());
                            accountFindDataBean.setUserName(response.body().getData().getList().get(i).getUserName());
                            accountFindDataBeans.add(accountFindDataBean);
                        }
                        listener.onSuccess(accountFindDataBeans);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FindAccountClassMateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 校验同学信息
     * @param orgCode
     * @param userCode
     * @param mateCodes
     * @param listener
     */

    @Override
    public void checkMate(String orgCode, String userCode,  String mateCodes, final OnFindAccountSuccessListener listener) {
        // mateCodes is sent as one string exactly as the caller built it, with the fixed 30 as the
        // last argument.
        Call<FindAccountSuccessEntity> call = mLoginUserMsgService.checkMate(orgCode, userCode, mateCodes, 30);
        call.enqueue(new Callback<FindAccountSuccessEntity>() {

            @Override
            public void onResponse(Call<FindAccountSuccessEntity> call, Response<FindAccountSuccessEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // On success the whole response body is passed to the listener unchanged.
                        // Rejections pass bizMsg, and HTTP or network failures call onFail() with
                        // no message.
                        FindAccountSuccessEntity findAccountSuccessEntity = response.body();
                        listener.onSuccess(findAccountSuccessEntity);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<FindAccountSuccessEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
