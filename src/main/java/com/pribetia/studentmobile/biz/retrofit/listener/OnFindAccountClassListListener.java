/*
 * Callback that returns three collections on success: a list of grade strings, classes grouped by
 * string key, and subject lists grouped by string key.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.FindAccountClassListEntity;

import java.util.List;
import java.util.Map;

public interface OnFindAccountClassListListener {

    /**
     * Both maps use strings as keys, and each key maps to a list of entries.
     */
    void onSuccess(List<String> grades, Map<String, List<FindAccountClassListEntity.DataBean>>
            classes, Map<String, List<String>> subjects);

    void onFail(String errorMsg);

    void onFail();
}
