/*
 * Callbacks for searching schools at login: the school list on success, or failure with or without
 * a description.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.LoginSearchSchoolEntity;

import java.util.ArrayList;

public interface ILoginSearchSchoolView {
    void onGetSchoolListSuccess(ArrayList<LoginSearchSchoolEntity.DataBean> data);
    void onFail(String desc);
    void onFail();
}
