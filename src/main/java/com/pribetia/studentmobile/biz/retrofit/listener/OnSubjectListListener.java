/*
 * Callback that delivers a SubjectListEntity on success, or signals a bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;

public interface OnSubjectListListener {

    void onSuccess(SubjectListEntity data);

    void onFail();
}
