package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CityTokenEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountClassMateEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.studentmobile.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.studentmobile.bean.retrofit.LoginUserMsgEntity;
import com.pribetia.studentmobile.bean.retrofit.ServerTimeEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.bean.retrofit.checkIsNameRepeatEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录、微信绑定、找回账号等账号相关接口
 */
public interface LoginUserMsgService {

    //账号密码登录，会话id即登录账号
    @FormUrlEncoded
    @POST("login/student/login")
    Call<LoginUserMsgEntity> getLoginMsg(@Field("loginAccount") String loginAccount, @Field("password") String password,
                                         @Field("_sessionid4pad_") String sessionid, @Field("remember") boolean remember,
                                         @Field("type") int type, @Field("appVerInfo") String appVerInfo,
                                         @Field("deviceBrand") String deviceBrand, @Field("deviceOsVer") String deviceOsVer);

    //域账号（CAS验证后）及校区登录，token = md5(userId + key + timestamp)
    @FormUrlEncoded
    @POST("login/student/domainLogin")
    Call<LoginUserMsgEntity> getDomainLoginMsg(@Field("userId") String userId, @Field("token") String token,
                                               @Field("timestamp") String timestamp, @Field("_sessionid4pad_") String sessionid,
                                               @Field("type") int type, @Field("appVerInfo") String appVerInfo,
                                               @Field("deviceBrand") String deviceBrand, @Field("deviceOsVer") String deviceOsVer,
                                               @Field("areaCode") int areaCode);

    //用校区会话换取城市会话
    @FormUrlEncoded
    @POST("login/student/cityToken")
    Call<CityTokenEntity> getCityLoginToken(@Field("_sessionid4pad_") String branchSessionid);

    //微信登录，会话id即微信unionId
    @FormUrlEncoded
    @POST("login/student/wxLogin")
    Call<LoginUserMsgEntity> wxLogin(@Field("unionId") String unionId, @Field("_sessionid4pad_") String sessionid,
                                     @Field("type") int type, @Field("appVerInfo") String appVerInfo,
                                     @Field("deviceBrand") String deviceBrand, @Field("deviceOsVer") String deviceOsVer);

    //微信绑定的账号列表
    @GET("common/weixin/bindUserList")
    Call<WxBindUserListEntity> getWxBindUserList(@Query("unionId") String unionId);

    //绑定微信
    @FormUrlEncoded
    @POST("common/weixin/bind")
    Call<CommonDataEntity> saveWx(@Field("unionId") String unionId, @Field("nickName") String nickName,
                                  @Field("headImgUrl") String headImgUrl, @Field("_sessionid4pad_") String sessionid);

    //解除微信绑定
    @FormUrlEncoded
    @POST("common/weixin/unbind")
    Call<CommonDataEntity> cancelWx(@Field("unionId") String unionId, @Field("_sessionid4pad_") String sessionid);

    //找回账号：搜索学校
    @GET("common/findAccount/school/list")
    Call<LoginSearchSchoolEntity> getSchoolList(@Query("orgName") String orgName, @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize);

    //找回账号：学校的班级列表
    @GET("common/findAccount/class/list")
    Call<FindAccountClassListEntity> getClassList(@Query("orgCode") String orgCode);

    //找回账号：班内同名人数
    @GET("common/findAccount/checkName")
    Call<checkIsNameRepeatEntity> checkIsNameRepeat(@Query("orgCode") String orgCode, @Query("gradeCode") String gradeCode,
                                                    @Query("adminClassCode") String adminClassCode, @Query("userName") String userName);

    //找回账号：按学号查找
    @GET("common/findAccount/checkStudentNumber")
    Call<checkIsNameRepeatEntity> checkCode(@Query("orgCode") String orgCode, @Query("gradeCode") String gradeCode,
                                            @Query("adminClassCode") String adminClassCode, @Query("userName") String userName,
                                            @Query("studentNumber") String studentNumber);

    //找回账号：一批同班同学
    @GET("common/findAccount/classmate/list")
    Call<FindAccountClassMateEntity> findClassMate(@Query("orgCode") String orgCode, @Query("gradeCode") String gradeCode,
                                                   @Query("adminClassCode") String adminClassCode, @Query("userName") String userName,
                                                   @Query("userCode") String userCode, @Query("studentNumber") String studentNumber,
                                                   @Query("type") int type);

    //找回账号：校验选中的同学
    @GET("common/findAccount/classmate/check")
    Call<FindAccountSuccessEntity> checkMate(@Query("orgCode") String orgCode, @Query("userCode") String userCode,
                                             @Query("mateCodes") String mateCodes, @Query("type") int type);

    //服务器时间
    @GET("common/serverTime")
    Call<ServerTimeEntity> getServerTime(@Query("_sessionid4pad_") String sessionid);

    //修改密码
    @FormUrlEncoded
    @POST("common/password/modify")
    Call<CommonEntity> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword,
                                      @Field("_sessionid4pad_") String sessionid);
}
