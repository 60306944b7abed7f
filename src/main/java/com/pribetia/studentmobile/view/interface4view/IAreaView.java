/*
 * Area lookup callbacks: the AreaEntity on success, or a description string on failure.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.AreaEntity;

public interface IAreaView {
    void onSuccess(AreaEntity data);
    void onFail(String desc);
}
