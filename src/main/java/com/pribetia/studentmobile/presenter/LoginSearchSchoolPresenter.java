/*
 * Looks up schools by organization name, one page at a time, through the login business layer and
 * passes the list or the failure to the search view. The presenter creates its own LoginBiz from
 * the given context and keeps no paging state, so callers supply page and size on every call.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ILoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.view.interface4view.ILoginSearchSchoolView;

import java.util.ArrayList;

public class LoginSearchSchoolPresenter {
    private ILoginSearchSchoolView iLoginSearchSchoolView;
    private ILoginBiz iLoginBiz;

    public LoginSearchSchoolPresenter(Context context, ILoginSearchSchoolView iLoginSearchSchoolView) {
        this.iLoginSearchSchoolView = iLoginSearchSchoolView;
        iLoginBiz = new LoginBiz(context);
    }

    /**
     * orgName, page and size are forwarded unchanged. Each failure variant maps to the matching
     * view callback, so the view decides what text to show when no message comes back.
     */
    public void getSchoolList(String orgName, int page, int size) {
        iLoginBiz.getSchoolList(orgName, page, size, new OnCommonListListener<ArrayList<LoginSearchSchoolEntity.DataBean>>(){
            @Override
            public void onSuccess(
                    ArrayList<LoginSearchSchoolEntity.DataBean> dataBeanArrayList) {
                // The list is handed over as received; checks for an empty page are left to the
                // view.
                iLoginSearchSchoolView.onGetSchoolListSuccess(dataBeanArrayList);
            }

            @Override
            public void onFail() {
                iLoginSearchSchoolView.onFail();
            }

            @Override
            public void onFail(String err) {
                iLoginSearchSchoolView.onFail(err);
            }
        });
    }
}
