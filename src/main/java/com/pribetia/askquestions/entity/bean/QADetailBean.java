/*
 * Describes one question: its id, status flags and counts, the asker's code, name, organisation
 * and avatar, grade and subject names, the question text and several time strings, resource and
 * live-course references, and lists of attachments and chapters. QAEntity holds a list of these
 * and QADetailEntity holds one, so a change here alters both responses. The class and its nested
 * chapter type implement Serializable. An instance can be written with Java serialization only if
 * the lists it holds are serializable too.
 */
package com.pribetia.askquestions.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问题详情（列表项与详情共用）
 */
public class QADetailBean implements Serializable {
    /**
     * The only primitive number here, so it reads as 0 when unset; every other number is an
     * Integer that may be null.
     */
    private int doubtId;
    /**
     * Each flag is an Integer in which null is distinct from 0; unboxing a null flag into an int
     * throws NullPointerException.
     */
    private Integer flagSolve;
    private Integer flagPerfect;
    private Integer flagClose;
    private Integer questionStatus;
    private Integer flagPush;
    private Integer flagRedSpot;
    /**
     * May be null rather than 0, so code that adds to it or compares it must handle null first.
     */
    private Integer answerNum;
    private Integer resTypeL1;
    private String userCode;
    private String userName;
    private String orgName;
    private String gradeName;
    private String subjectName;
    private String avatarsImg;
    private String questionContent;
    /**
     * questionTime, commentTime and createTime are plain strings; nothing here parses or orders
     * them.
     */
    private String questionTime;
    private String commentTime;
    private String createTime;
    private String liveCourseCode;
    private String resCode;
    private String resName;
    /**
     * Stored as given; no format or link check is made on it.
     */
    private String linkPath;
    private List<QAInsideResBean> doubtAttachmentVos;
    /**
     * Each entry pairs a chapter code with its name.
     */
    private List<DoubtChapterRelVosBean> doubtChapterRelVos;

    public int getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(int doubtId) {
        this.doubtId = doubtId;
    }

    public Integer getFlagSolve() {
        return flagSolve;
    }

    public void setFlagSolve(Integer flagSolve) {
        this.flagSolve = flagSolve;
    }

    public Integer getFlagPerfect() {
        return flagPerfect;
    }

    public void setFlagPerfect(Integer flagPerfect) {
        this.flagPerfect = flagPerfect;
    }

    public Integer getFlagClose() {
        return flagClose;
    }

    public void setFlagClose(Integer flagClose) {
        this.flagClose = flagClose;
    }

    public Integer getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(Integer questionStatus) {
        this.questionStatus = questionStatus;
    }

    public Integer getFlagPush() {
        return flagPush;
    }

    public void setFlagPush(Integer flagPush) {
        this.flagPush = flagPush;
    }

    public Integer getFlagRedSpot() {
        return flagRedSpot;
    }

    public void setFlagRedSpot(Integer flagRedSpot) {
        this.flagRedSpot = flagRedSpot;
    }

    public Integer getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(Integer answerNum) {
        this.answerNum = answerNum;
    }

    public Integer getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(Integer resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getAvatarsImg() {
        return avatarsImg;
    }

    public void setAvatarsImg(String avatarsImg) {
        this.avatarsImg = avatarsImg;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLiveCourseCode() {
        return liveCourseCode;
    }

    public void setLiveCourseCode(String liveCourseCode) {
        this.liveCourseCode = liveCourseCode;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public List<QAInsideResBean> getDoubtAttachmentVos() {
        return doubtAttachmentVos;
    }

    public void setDoubtAttachmentVos(List<QAInsideResBean> doubtAttachmentVos) {
        this.doubtAttachmentVos = doubtAttachmentVos;
    }

    public List<DoubtChapterRelVosBean> getDoubtChapterRelVos() {
        return doubtChapterRelVos;
    }

    public void setDoubtChapterRelVos(List<DoubtChapterRelVosBean> doubtChapterRelVos) {
        this.doubtChapterRelVos = doubtChapterRelVos;
    }

    /**
     * A code and name pair that implements Serializable, so it can be written along with the
     * question that holds it.
     */
    public static class DoubtChapterRelVosBean implements Serializable {
        private String tbcCode;
        private String tbcName;

        public String getTbcCode() {
            return tbcCode;
        }

        public void setTbcCode(String tbcCode) {
            this.tbcCode = tbcCode;
        }

        public String getTbcName() {
            return tbcName;
        }

        public void setTbcName(String tbcName) {
            this.tbcName = tbcName;
        }
    }
}
