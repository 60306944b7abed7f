/*
 * Base for presenters: builds a BaseBiz for network calls and loads the cached section, subject
 * and grade codes from preferences. These codes go into static fields that all instances share, so
 * each new presenter overwrites them.
 */
package com.pribetia.studentmobile.study.presenter;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.utils.PreferencesUtils;

/**
 * @description: Presenter层基类
 {@link BasePresenter#initSession}，初始自定义参数方法
 {@link BasePresenter#sectionCode}，学段编号
 {@link BasePresenter#subjectCode}，学科编号
 {@link BasePresenter#gradeCode}，年级编号
 {@link BasePresenter#userCode}，用户编号
 */
public class BasePresenter {

    protected BaseBiz commonBiz;
    private Context mContext;
    public static String sectionCode;
    public static String subjectCode;
    public static String gradeCode;
    public static String userCode;

    public BasePresenter(Context context) {
        this.mContext = context;
        this.commonBiz = new BaseBiz(context);
        initSession();
    }

    /**
     * 初始化默认数据为缓存数据
     */
    public void initSession() {
        // With a null context the static codes keep their current values; otherwise any code
        // missing from preferences becomes an empty string, never null.
        if (mContext == null) return;
        sectionCode = PreferencesUtils.getSectionCode(mContext);
        subjectCode = PreferencesUtils.getSubjectCode(mContext);
        gradeCode = PreferencesUtils.getGradeCode(mContext);
        if (sectionCode == null) sectionCode = "";
        if (subjectCode == null) subjectCode = "";
        if (gradeCode == null) gradeCode = "";
    }
}
