package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountClassListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountMateInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnFindAccountSuccessListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ILoginBiz
 * @Description 管理登录业务类接口
 **/
public interface ILoginBiz {
    /**
     * The three login variants share OnLoginListener. This one takes account and password, wxLogin
     * takes a unionId, and login4CAS takes a login account and user id.
     */
    void login(Context context, String account, String pwd, boolean isSavePwd, OnLoginListener listener);

    void wxLogin(Context context,String unionId,OnLoginListener listener);

    void login4CAS(Context context, String loginAccount, String userId, OnLoginListener listener);

    /**
     * saveSP returns nothing and takes no listener, unlike the network calls around it.
     */
    void saveSP(Context context, String loginAccount, String account, String password);

    /**
     * The result is a boxed Integer. Unboxing it into an int throws if an implementation returns
     * null.
     */
    Integer getFlag(Context context);


    void getSchoolList(String orgName, int page, int pageSize, final OnCommonListListener<ArrayList<LoginSearchSchoolEntity.DataBean>> listener);
    void getClassList(String orgCode,final OnFindAccountClassListListener onFindAccountClassListListener);
    void checkMate(String orgCode,String userCode,String mateCodes,final OnFindAccountSuccessListener onFindAccountSuccessListener);
    void checkCode(String orgCode,String gradeCode,String adminClassCode,String userName,String studentNumber,final OnFindAccountMateInfoListener onFindAccountMateInfoListener);
    void checkIsNameRepeat(String orgCode, String gradeCode, String adminClassCode, String userName, final OnFindAccountMateInfoListener onFindAccountMateInfoListener);
    /**
     * userCode is a String, and results arrive as a List rather than the ArrayList used by
     * getSchoolList.
     */
    void findClassMate(String orgCode, String gradeCode, String adminClassCode, String userName, String userCode, String studentNumber, final OnCommonListListener<List<FindAccountMateInfoEntity>> onCommonListListener);


    /**
     * OnCommonRetrofitListener here is imported from com.pribetia.askquestions.listern, not from
     * biz.retrofit.listener like the other interfaces.
     */
    void getWxBindUserList(String unionId, final OnCommonRetrofitListener<WxBindUserListEntity> onCommonRetrofitListener);
    void saveWx(Context mContext,String unionId, String nickName,String headImgUrl,final OnCommonRetrofitListener onCommonRetrofitListener);
    void cancelWx(String unionId, Context mContext,final OnCommonRetrofitListener onCommonRetrofitListener);


}
