/*
 * Callbacks for the classmate step of finding an account: the classmate list arrives, a loading
 * view starts and stops, the Next button is enabled or disabled, and the classmate check returns a
 * result or a failure.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountSuccessEntity;

import java.util.List;

public interface IFindAccountChooseMateView {

    void onGetClassMateSuccess(List<FindAccountMateInfoEntity> data);
    void startLoadingView();
    void stopLoadingView();
    void onCheckMateSuccess(FindAccountSuccessEntity data);
    void isNextButtonClickAble(boolean clickAble);
    void onFail();
    void onFail(String desc);
}
