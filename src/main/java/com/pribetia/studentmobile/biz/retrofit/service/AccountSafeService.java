package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.ResetPswUserMsgEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 安全中心：手机号、邮箱绑定，以及找回（重置）密码。重置密码的接口在登录前调用，不带 session。
 */
public interface AccountSafeService {

    //获取账号安全信息（绑定的微信、手机号、邮箱）
    @GET("common/account/safe/info")
    Call<AccountSafeInfoEntity> getAccountInfo(@Query("_sessionid4pad_") String sessionid);

    //绑定手机号：获取短信验证码
    @FormUrlEncoded
    @POST("common/account/mobile/sendCode")
    Call<CommonEntity> getVerificationCode(@Field("mobile") String mobile, @Field("_sessionid4pad_") String sessionid);

    //绑定手机号
    @FormUrlEncoded
    @POST("common/account/mobile/bind")
    Call<CommonEntity> bindingMobile(@Field("mobile") String mobile, @Field("verificationCode") String verificationCode,
                                     @Field("_sessionid4pad_") String sessionid);

    //解绑手机号
    @FormUrlEncoded
    @POST("common/account/mobile/unbind")
    Call<CommonEntity> unBundlingPhone(@Field("mobile") String mobile, @Field("_sessionid4pad_") String sessionid);

    //绑定邮箱（发送验证邮件）
    @FormUrlEncoded
    @POST("common/account/mail/bind")
    Call<CommonEntity> bindingMail(@Field("mail") String mail, @Field("_sessionid4pad_") String sessionid);

    //解绑邮箱
    @FormUrlEncoded
    @POST("common/account/mail/unbind")
    Call<CommonEntity> unBundlingMail(@Field("_sessionid4pad_") String sessionid);

    //重置密码：检查手机号是否已绑定账号
    @FormUrlEncoded
    @POST("common/account/password/reset/checkMobile")
    Call<CommonEntity> checkIsPhoneNumExist(@Field("mobile") String mobile);

    //重置密码：发送短信验证码
    @FormUrlEncoded
    @POST("common/account/password/reset/sendCode")
    Call<CommonEntity> sendVerificationCode(@Field("mobile") String mobile);

    //重置密码：校验短信验证码，返回账号
    @FormUrlEncoded
    @POST("common/account/password/reset/checkCode")
    Call<ResetPswUserMsgEntity> checkVerificationCode(@Field("mobile") String mobile, @Field("verificationCode") String verificationCode);

    //重置密码：保存新密码
    @FormUrlEncoded
    @POST("common/account/password/reset/save")
    Call<CommonEntity> resetPsw(@Field("userCode") String userCode, @Field("orgCode") String orgCode,
                                @Field("password") String password);

    //重置密码：检查邮箱是否已绑定账号
    @FormUrlEncoded
    @POST("common/account/password/reset/checkMail")
    Call<CommonEntity> checkMail(@Field("mail") String mail);

    //重置密码：发送重置密码邮件
    @FormUrlEncoded
    @POST("common/account/password/reset/sendMail")
    Call<CommonEntity> sendMail(@Field("mail") String mail);
}
