/*
 * Carries four criteria for listing playback records, view status, coverage range, subject and
 * term, all as Strings, together with the code constants callers pass for the first two.
 */
package com.pribetia.livecenter.bean;

public class MyLiveRecordFilter {

    //直播课状态
    public static final String STATE_VIEW = "10"; //已回看
    public static final String STATE_NOT_VIEW = "20"; //可回看
    public static final String STATE_VIEW_ALL = "0";
    /**
     * Expected to hold one of the view-status constants above, though nothing here enforces it.
     */
    private String viewStatus;

    //直播课覆盖范围
    public static final String STATE_LIVE_RANGE_ALL = "0"; //所有
    public static final String STATE_LIVE_RANGE_DIRECT = "25"; //专属
    public static final String STATE_LIVE_RANGE_SCHOOL = "20"; //学校
    public static final String STATE_LIVE_RANGE_AREA = "30"; //区域
    public static final String STATE_LIVE_RANGE_CITY = "40"; //市区
    private String liveRange;

    private String subjectCode;

    private String termCode;

    /**
     * Stores the four values in the given order without validation, so null or a value outside the
     * constants is accepted, and swapping viewStatus and liveRange still compiles since both are
     * Strings.
     */
    public MyLiveRecordFilter(String viewStatus,String liveRange,String subjectCode,String termCode){
        this.viewStatus = viewStatus;
        this.liveRange = liveRange;
        this.subjectCode = subjectCode;
        this.termCode = termCode;
    }

    public String getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }

    public String getLiveRange() {
        return liveRange;
    }

    public void setLiveRange(String liveRange) {
        this.liveRange = liveRange;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }
}
