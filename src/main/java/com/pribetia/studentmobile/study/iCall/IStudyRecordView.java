/*
 * Callbacks through which the study-record presenter returns list pages, failures and the
 * clear-all result to the screen.
 */
package com.pribetia.studentmobile.study.iCall;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.study.entity.StudyRecordEntity;

/**
 * @description: 学习记录返回
 */
public interface IStudyRecordView {

    void onGetStuRecList(boolean isLoadMore, StudyRecordEntity entityData);

    void onGetStuRecFail(String msg);

    void onDelStuRec(CommonEntity entityData);
}
