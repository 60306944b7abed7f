/*
 * Callback whose success carries a boolean flag with a FindAccountMateInfoEntity. Failure comes
 * with or without a message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;

public interface OnFindAccountMateInfoListener {

    public void onSuccess(boolean flag,FindAccountMateInfoEntity findAccountMateInfoEntity);

    public void onFail(String errorMsg);

    public void onFail();

}
