/*
 * Callbacks for the user-details step of finding an account: class lists, a name-repeat check, a
 * code check, and failures with or without a description.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountClassListEntity;

import java.util.List;
import java.util.Map;

public interface IFindAccountUserMsgView {
    /**
     * Grades arrive as a list of strings, with two String-keyed maps: one to
     * FindAccountClassListEntity.DataBean lists and one to lists of class names.
     */
    void onGetClassList(List<String> gradeList, Map<String, List<FindAccountClassListEntity.DataBean>> map, Map<String, List<String>> classNameMap);
    void onFail();
    void onFail(String error_description);
    /**
     * isUnique is a boxed Boolean; unboxing a null value would throw.
     */
    void onCheckIsNameRepeat(Boolean isUnique,FindAccountMateInfoEntity data);
    void checkCodeSuccess(FindAccountMateInfoEntity data);
}
