/*
 * Serves as the base for presenters: builds a shared BaseBiz and loads section, subject and grade
 * codes from preferences. The codes live in static fields, so each new presenter overwrites the
 * same values for every other.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.askquestions.common.utils.PreferencesUtils;

/**
 * Desc:公共的presenter类
 */
public class BasePresenter {
    protected BaseBiz commonBiz;
    private Context mContext;
    public static String sectionCode;
    public static String subjectCode;
    public static String gradeCode;
    public static String userCode;

    public BasePresenter(Context mContext) {
        this.mContext = mContext;
        this.commonBiz = new BaseBiz(mContext);

        initSession();

    }


    /**
     * With a null context nothing is loaded and the static codes keep any earlier values.
     */
    public void initSession() {
        if (mContext == null) {
            return;
        }
        sectionCode = PreferencesUtils.getSectionCode(mContext);
        subjectCode = PreferencesUtils.getSubjectCode(mContext);
        gradeCode = PreferencesUtils.getGradeCode(mContext);

        // Missing preferences become empty strings, so a successful load never leaves these three
        // codes null.
        if (sectionCode == null) {
            sectionCode = "";
        }
        if (subjectCode == null) {
            subjectCode = "";
        }
        if (gradeCode == null) {
            gradeCode = "";
        }

    }


}
