/*
 * Declares four lookups. Each takes an Android Context and reports its result through a callback
 * instead of returning it. The grade, homework-type and difficulty lookups use
 * OnWrongHomeworkListener, typed to an ArrayList of the matching entity. The subject lookup also
 * takes a termCode and a gradeCode, and it reports through OnCommonListListener, whose failure
 * path can carry an error message.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.DifficultyInfoEntity;
import com.pribetia.studentmobile.bean.GradeInfoEntity;
import com.pribetia.studentmobile.bean.SubjectTypeEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnWrongHomeworkListener;

import java.util.ArrayList;

/**
 * getSubjectList takes OnCommonListListener as a raw type, so its success handler receives a plain
 * Object that the caller must cast.
 */
public interface IWrongHomeBiz {

    /**
     * 获取年级列表
     *
     * @param context
     */
    public void getGradeList(Context context, OnWrongHomeworkListener<ArrayList<GradeInfoEntity>> onWrongHomeworkListener);

    /**
     * 获取学科
     *
     * @param context
     * @param termCode
     */
    public void getSubjectList(Context context, String termCode, String gradeCode, OnCommonListListener onCommonListListener);

    /**
     * 获取作业类型，见 {@link SubjectTypeEntity}
     *
     * @param context
     * @param subjectId
     */
    public void getHomeworkType(Context context, String subjectId, OnWrongHomeworkListener<ArrayList<SubjectTypeEntity>> onWrongHomeworkListener);

    /**
     * 获取难度列表，见 {@link DifficultyInfoEntity}
     *
     * @param context
     */
    public void getDifficultyLevel(Context context, OnWrongHomeworkListener<ArrayList<DifficultyInfoEntity>> onWrongHomeworkListener);

}
