/*
 * Logs a user in to two back ends in turn, branch first and then city, and keeps each session
 * value in preferences. loginBranch clears the stored branch account and signs the user code with
 * an MD5 token based on the current time. It sends this with a fresh random session id, and
 * whatever the outcome it moves on to loginCity. loginCity requests a city token with whatever
 * branch account is stored at that moment, and stores the token only when the reply reports
 * success. The listener receives loginSuccess(0) on every path, so the callback carries no sign of
 * which step succeeded.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.utils.EncryptUtil;
import com.pribetia.studentmobile.bean.retrofit.CityTokenEntity;
import com.pribetia.studentmobile.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginListener;
import com.pribetia.studentmobile.biz.retrofit.service.LoginUserMsgService;
import com.pribetia.utils.PreferencesUtils;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe：城市登录
 */
public class CityLoginBiz extends BaseBiz {

    /**
     * Created after the branch server base URL has been passed to the super constructor; both
     * login requests in this class go through it.
     */
    private LoginUserMsgService loginUserMsgService;

    public CityLoginBiz(Context context) {
        super(context, ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BRANCH));
        loginUserMsgService = createService(LoginUserMsgService.class);
    }

    /**
     * 校区登录
     */
    public void loginBranch(String userCode, final OnLoginListener loginListener) {
        // Clearing first means that if this login fails, loginCity sends an empty branch account,
        // not one kept from an earlier session.
        PreferencesUtils.setBranchAccount(mContext, "");
        String mTime = String.valueOf(System.currentTimeMillis());
        // The token is the MD5 of the user code, the literal "tokenKey" and the millisecond
        // timestamp, and that same timestamp string is also sent as a request parameter.
        String token = EncryptUtil.stringMD5(userCode + "tokenKey" + mTime);
        // The digest is lowercased when present, and a null digest is passed on as null.
        String md5 = token != null ? token.toLowerCase() : token;
        // Generated before the call so the callback can capture it; it is stored as the branch
        // account only after a successful reply.
        final String sessionId = UUID.randomUUID().toString();
        Call<LoginUserMsgEntity> call = loginUserMsgService.getDomainLoginMsg(userCode, md5, mTime, sessionId,
                30, PhoneMsgUtils.getVersionName(mContext),
                PhoneMsgUtils.getPhoneFirmsInfo(),
                PhoneMsgUtils.getPhoneSoftInfo(), 12);
        call.enqueue(new Callback<LoginUserMsgEntity>() {
            @Override
            public void onResponse(Call<LoginUserMsgEntity> call, Response<LoginUserMsgEntity> response) {
                // Business failure, HTTP failure and network failure all still go on to loginCity,
                // and only a successful body changes the stored branch account.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // This is the only path that records the branch session; every other path
                        // leaves the empty value set at the start.
                        PreferencesUtils.setBranchAccount(mContext, sessionId);
                        loginCity(loginListener);
                    } else {
                        loginCity(loginListener);
                    }
                } else {
                    loginCity(loginListener);
                }
            }

            @Override
            public void onFailure(Call<LoginUserMsgEntity> call, Throwable t) {
                loginCity(loginListener);
            }
        });
    }

    /**
     * 城市登录
     */
    public void loginCity(final OnLoginListener loginListener) {
        PreferencesUtils.setCityAccount(mContext, "");
        // Reads the branch account stored when the call is built: the new session id after a
        // successful branch login, otherwise the empty value.
        Call<CityTokenEntity> call = loginUserMsgService.getCityLoginToken(PreferencesUtils.getBranchAccount(mContext));
        call.enqueue(new Callback<CityTokenEntity>() {
            @Override
            public void onResponse(Call<CityTokenEntity> call, Response<CityTokenEntity> response) {
                if (response.isSuccessful()) {
                    CityTokenEntity entity = response.body();
                    // The city account is set to the returned data only here; every other outcome
                    // leaves it empty from the clear above.
                    if (null != entity && entity.isSuccess()) {
                        PreferencesUtils.setCityAccount(mContext, entity.getData());
                        loginListener.loginSuccess(0);
                    } else if (entity != null && !TextUtils.isEmpty(entity.getBizMsg()) && !TextUtils.isEmpty(entity.getBizMsg().trim())) {
                        loginListener.loginSuccess(0);
                    } else {
                        loginListener.loginSuccess(0);
                    }
                } else {
                    loginListener.loginSuccess(0);
                }
            }

            @Override
            public void onFailure(Call<CityTokenEntity> call, Throwable t) {
                loginListener.loginSuccess(0);
            }
        });
    }
}
