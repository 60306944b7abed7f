/*
 * Gathers everything needed to enter a live classroom: the user number, display name, entry token,
 * student code and room, plus the course, section, subject and grade codes, server type and live
 * range. Every value is fixed by the single constructor and read back through getters, and there
 * are no setters. The section, subject, grade and range values match fields of the same names in a
 * live course list item.
 */
package com.pribetia.livecenter.bean;

import com.pribetia.bztconfig.constant.CommonConstant;

/**
 * 进入百家云直播教室的配置
 */
public class LiveConfig {
    //百家云用户编号
    private String number;
    //昵称（学生名-学校名）
    private String nickName;
    //学生进教室的token
    private String studentClientToken;
    //学生编号
    private String studentCode;
    //教室房间号
    private String roomId;
    /**
     * Identifies the live course this classroom belongs to, separately from roomId.
     */
    private String liveCourseCode;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;
    //服务器类型，市级直播为 CITY
    private CommonConstant.ServerType serverType;
    //直播范围 40市级 30区级 25定向 20校级
    private int liveRange;

    /**
     * Parameter order matters because eleven values are passed positionally and five consecutive
     * String parameters are easy to swap.
     */
    public LiveConfig(String number, String nickName, String studentClientToken, String studentCode, String roomId, String liveCourseCode, String sectionCode, String subjectCode, String gradeCode, CommonConstant.ServerType serverType, int liveRange) {
        this.number = number;
        this.nickName = nickName;
        this.studentClientToken = studentClientToken;
        this.studentCode = studentCode;
        this.roomId = roomId;
        this.liveCourseCode = liveCourseCode;
        this.sectionCode = sectionCode;
        this.subjectCode = subjectCode;
        this.gradeCode = gradeCode;
        // serverType is an enum from CommonConstant and may be null if the caller passes null;
        // nothing here checks it.
        this.serverType = serverType;
        this.liveRange = liveRange;
    }

    public String getNumber() {
        return number;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStudentClientToken() {
        return studentClientToken;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLiveCourseCode() {
        return liveCourseCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public CommonConstant.ServerType getServerType() {
        return serverType;
    }

    public int getLiveRange() {
        return liveRange;
    }
}
