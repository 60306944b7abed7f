/*
 * Drives the account-security screen by sending requests through two business objects:
 * AccountSafeBiz for account details and LoginBiz for WeChat binding. Each callback becomes one
 * call on IAccountSafeView. The constructor builds both with the given Context and keeps it.
 * cancelWx and bindingWx use that stored Context, while the two account-info methods take one per
 * call. All results come back asynchronously, and the WeChat methods hand the unionId back to the
 * view so it can match each answer to its request.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnAccountSafeInfoListener;
import com.pribetia.studentmobile.view.interface4view.IAccountSafeView;

/**
 * Function:安全中心Presenter层
 */

public class AccountSafePresenter {
    private ILoginBiz iLoginBiz;
    /**
     * Kept from construction for the WeChat unbind and bind calls, whose public methods take no
     * Context.
     */
    private Context context;
    private IAccountSafeBiz iAccountSafeBiz;
    private IAccountSafeView iAccountSafeView;
    public AccountSafePresenter(Context context, IAccountSafeView iAccountSafeView) {
        this.iAccountSafeView = iAccountSafeView;
        iAccountSafeBiz = new AccountSafeBiz(context);
        iLoginBiz = new LoginBiz(context);
        this.context = context;
    }

    /**
     * 获取用户安全信息
     * @param context
     */
    public void getAccountSafeInfo(Context context){
        // The data bean goes to the view as the callback delivers it, with no null check, and any
        // failure maps to the view's plain onFail.
        iAccountSafeBiz.getAccountInfo(context, new OnAccountSafeInfoListener() {
            @Override
            public void onSuccess(AccountSafeInfoEntity.DataBean data) {
                iAccountSafeView.onGetAccountSafeInfoSuccess(data);
            }

            @Override
            public void onFail() {
                iAccountSafeView.onFail();
            }
        });
    }

    /**
     * 获取解绑手机列表
     * @param context
     */
    public void getMobileBindList(Context context) {
        // Reuses the same account-info request as getAccountSafeInfo but hands the view only the
        // phone-binding list; a null bean is treated the same as a failed request.
        iAccountSafeBiz.getAccountInfo(context, new OnAccountSafeInfoListener() {
            @Override
            public void onSuccess(AccountSafeInfoEntity.DataBean data) {
                if(data == null){
                    iAccountSafeView.onGetMobileBindListFail();
                }else {
                    iAccountSafeView.onGetMobileBindList(data.getAccountPhoneBindingVos());
                }
            }

            @Override
            public void onFail() {
                iAccountSafeView.onGetMobileBindListFail();
            }
        });
    }

    /**
     * 获取微信绑定用户列表
     * @param unionId
     */
    public void getWxBindUserList(final String unionId){
        iLoginBiz.getWxBindUserList(unionId, new OnCommonRetrofitListener<WxBindUserListEntity>() {
            @Override
            public void onSuccess(WxBindUserListEntity entity) {
                // A reply that is null or has isSuccess() false counts as a failure and uses the
                // fixed message; a failure that carries its own message passes that message
                // instead.
                if(entity == null || !entity.isSuccess()){
                    iAccountSafeView.onGetWxBindUserListFail(unionId,"获取绑定用户列表失败");
                }else {
                    iAccountSafeView.onGetWxBindUserList(unionId,entity.getData());
                }

            }

            @Override
            public void onFail() {
                iAccountSafeView.onGetWxBindUserListFail(unionId,"获取绑定用户列表失败");
            }

            @Override
            public void onFail(String msg) {
                iAccountSafeView.onGetWxBindUserListFail(unionId,msg);
            }
        });
    }

    /**
     * 取消绑定微信
     * @param unionId
     */
    public void cancelWx(final String unionId){
        // The listener is raw, so the response arrives as an Object and is ignored; both failure
        // callbacks end in cancelWxFail, dropping any message.
        iLoginBiz.cancelWx(unionId, context, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object o) {
                iAccountSafeView.cancelWxSuccess(unionId);
            }

            @Override
            public void onFail() {
                iAccountSafeView.cancelWxFail(unionId);
            }

            @Override
            public void onFail(String msg) {
                iAccountSafeView.cancelWxFail(unionId);
            }
        });
    }

    /**
     * 绑定微信号
     * @param unionId
     * @param nickName
     * @param headImgUrl
     */
    public void bindingWx(final String unionId, String nickName, String headImgUrl){
        // nickName and headImgUrl are passed through unchanged, the returned entity is not read,
        // and both failure forms call saveWxFail without the message.
        iLoginBiz.saveWx(context, unionId, nickName, headImgUrl, new OnCommonRetrofitListener<CommonDataEntity>() {
            @Override
            public void onSuccess(CommonDataEntity baseCodeEntity) {
                iAccountSafeView.saveWxSuccess(unionId);
            }

            @Override
            public void onFail() {
                iAccountSafeView.saveWxFail(unionId);
            }

            @Override
            public void onFail(String msg) {
                iAccountSafeView.saveWxFail(unionId);
            }
        });
    }
}
