/*
 * Holds the filter and sort choices for the live-center list: time order, course status, subject,
 * stage, grade, range, keyword and year-term code. Public constants name the accepted values for
 * beginTimeOrder and liveStatus, but the setters store any int without checking.
 */
package com.pribetia.livecenter.bean;

/**
 * 直播中心列表的筛选与排序条件
 */
public class LiveCenterConfig {

    /**
     * The two beginTimeOrder values; a new config reads 0, which equals LIVE_TIME_SORT_UP.
     */
    public static final int LIVE_TIME_SORT_UP = 0;
    public static final int LIVE_TIME_SORT_DOWN = 1;
    /**
     * liveStatus starts at 0, which matches neither UN_FINISH nor HAVE_FINISHED, so it must be set
     * for either status to apply.
     */
    public static final int UN_FINISH = 25;
    public static final int HAVE_FINISHED = 30;

    //排序，0-正序，1-逆序
    private int beginTimeOrder;

    //课程状态，25-未结束，30-已结束
    private int liveStatus;

    //筛选条件：科目
    private String subjectCode;
    //筛选条件：教学阶段
    private String sectionCode;
    //筛选条件：教学年级
    private String gradeCode;
    //筛选条件：机构范围
    private int liveRange;
    //关键字
    private String keyword;
    //筛选条件：年份学期
    private String yearTermCode;

    public int getBeginTimeOrder() {
        return beginTimeOrder;
    }

    public void setBeginTimeOrder(int beginTimeOrder) {
        this.beginTimeOrder = beginTimeOrder;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    /**
     * A primitive int, so an unset range reads 0, while the string filters read null.
     */
    public int getLiveRange() {
        return liveRange;
    }

    public void setLiveRange(int liveRange) {
        this.liveRange = liveRange;
    }

    public String getYearTermCode() {
        return yearTermCode;
    }

    public void setYearTermCode(String yearTermCode) {
        this.yearTermCode = yearTermCode;
    }
}
