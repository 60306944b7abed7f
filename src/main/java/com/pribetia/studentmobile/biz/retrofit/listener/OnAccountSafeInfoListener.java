/*
 * Callback that hands back an AccountSafeInfoEntity.DataBean on success, or signals a bare
 * failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;

public interface OnAccountSafeInfoListener {

    void onSuccess(AccountSafeInfoEntity.DataBean data);

    void onFail();

}
