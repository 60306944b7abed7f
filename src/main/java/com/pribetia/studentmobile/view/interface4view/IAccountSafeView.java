package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;

import java.util.List;

/**
 * Mobile and WeChat binding lists each have their own success and failure callbacks.
 */
public interface IAccountSafeView {

    void onGetAccountSafeInfoSuccess(AccountSafeInfoEntity.DataBean dataBean);//获取账号安全信息成功
    void onGetMobileBindList(List<AccountSafeInfoEntity.MobileBean> dataBeen);//获取账户绑定列表（手机号部分）成功
    void onGetMobileBindListFail();//获取账户绑定列表（手机号部分）失败
    void onGetWxBindUserList(String unionId, List<WxBindUserListEntity.WxBindDetail> details);//获取账户绑定列表（微信部分）成功
    /**
     * The unionId comes with the failure too, not only with the success.
     */
    void onGetWxBindUserListFail(String unionId,String error_description);//获取账户绑定列表（微信部分）失败
    void cancelWxSuccess(String unionId);//解绑微信成功
    void cancelWxFail(String unionId);//解绑微信失败
    void saveWxSuccess(String unionId);//绑定微信成功
    void saveWxFail(String unionId);//绑定微信失败
    void onFail();//请求失败
    void onFail(String desc);//请求失败
}
