/*
 * Carries one reply record wrapped in a status code and a message, as plain mutable JavaBeans with
 * no logic. Its DataBean has nearly the same fields as the list entity's DataBean but lacks
 * doubtUserCode and commentTime. It is also a separate nested type, so records cannot be passed
 * between the two without copying field by field. goOnReplyVos nests further records of this
 * DataBean type, giving a reply tree of any depth. Setters store references, getters return them
 * unchanged, and nothing is validated.
 */
package com.pribetia.qacenter.entity;

import java.util.List;

public class AnswerInfoEntity {

    /**
     * Reads 0 until set, and nothing here interprets the value, so every caller decides what a
     * given code means.
     */
    private int code;
    private String msg;
    /**
     * A single record rather than a list, with no paging wrapper. It is null until setData is
     * called, so callers must check it before reading any reply field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Shares its property names with the list entity's record, so code written against these
     * getter names reads both types the same way. The two types are still not interchangeable.
     */
    public static class DataBean {

        /**
         * Object-typed, so the value keeps the type it was set with and must be checked before it
         * is treated as a number or a string.
         */
        private Object id;
        private String yearTermCode;
        private String branchCode;
        private String doubtCode;
        private String doubtReplyCode;
        private String doubtReplyPcode;
        private String replierOrgCode;
        private String replierCode;
        private int replierRole;
        private String content;
        /**
         * Stored as text with no parsing, so sorting records by it compares strings, not points in
         * time.
         */
        private String submitTime;
        /**
         * Stands apart from the attachments list, so setting one does not change the other.
         */
        private int attachmentCount;
        /**
         * This and the following int flags accept any int and read 0 until set. No allowed values
         * are defined in this class.
         */
        private int flagAnonymous;
        private int goodCount;
        private int flagSelfGood;
        private int solvedStatus;
        private int flagMasterAnswer;
        private int flagRead;
        private int flagDelete;
        private String modifier;
        private String modifyTime;
        private String modifierIP;
        private int flagTip;
        private String replierName;
        private String replierAvatarsImg;
        private String replierOrgName;
        private String subjectCode;
        private String gradeCode;
        private String adminClassName;
        private int flagAdopt;
        private int replyCount;
        /**
         * Children of this same DataBean type. A record with two replies, one of which has a reply
         * of its own, forms a three-level tree, and any full walk of it must recurse through this
         * list.
         */
        private List<DataBean> goOnReplyVos;
        /**
         * Null until setAttachments is called. attachmentCount is not derived from its size.
         */
        private List<QAAttachment> attachments;


        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getYearTermCode() {
            return yearTermCode;
        }

        public void setYearTermCode(String yearTermCode) {
            this.yearTermCode = yearTermCode;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getDoubtCode() {
            return doubtCode;
        }

        public void setDoubtCode(String doubtCode) {
            this.doubtCode = doubtCode;
        }

        public String getDoubtReplyCode() {
            return doubtReplyCode;
        }

        public void setDoubtReplyCode(String doubtReplyCode) {
            this.doubtReplyCode = doubtReplyCode;
        }

        public String getDoubtReplyPcode() {
            return doubtReplyPcode;
        }

        public void setDoubtReplyPcode(String doubtReplyPcode) {
            this.doubtReplyPcode = doubtReplyPcode;
        }

        public String getReplierOrgCode() {
            return replierOrgCode;
        }

        public void setReplierOrgCode(String replierOrgCode) {
            this.replierOrgCode = replierOrgCode;
        }

        public String getReplierCode() {
            return replierCode;
        }

        public void setReplierCode(String replierCode) {
            this.replierCode = replierCode;
        }

        public int getReplierRole() {
            return replierRole;
        }

        public void setReplierRole(int replierRole) {
            this.replierRole = replierRole;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public int getAttachmentCount() {
            return attachmentCount;
        }

        public void setAttachmentCount(int attachmentCount) {
            this.attachmentCount = attachmentCount;
        }

        public int getFlagAnonymous() {
            return flagAnonymous;
        }

        public void setFlagAnonymous(int flagAnonymous) {
            this.flagAnonymous = flagAnonymous;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public int getFlagSelfGood() {
            return flagSelfGood;
        }

        public void setFlagSelfGood(int flagSelfGood) {
            this.flagSelfGood = flagSelfGood;
        }

        public int getSolvedStatus() {
            return solvedStatus;
        }

        public void setSolvedStatus(int solvedStatus) {
            this.solvedStatus = solvedStatus;
        }

        public int getFlagMasterAnswer() {
            return flagMasterAnswer;
        }

        public void setFlagMasterAnswer(int flagMasterAnswer) {
            this.flagMasterAnswer = flagMasterAnswer;
        }

        public int getFlagRead() {
            return flagRead;
        }

        public void setFlagRead(int flagRead) {
            this.flagRead = flagRead;
        }

        public int getFlagDelete() {
            return flagDelete;
        }

        public void setFlagDelete(int flagDelete) {
            this.flagDelete = flagDelete;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifierIP() {
            return modifierIP;
        }

        public void setModifierIP(String modifierIP) {
            this.modifierIP = modifierIP;
        }

        public int getFlagTip() {
            return flagTip;
        }

        public void setFlagTip(int flagTip) {
            this.flagTip = flagTip;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this record.
         */
        public List<DataBean> getGoOnReplyVos() {
            return goOnReplyVos;
        }

        /**
         * Keeps the caller's list, so the caller and this record share it from then on.
         */
        public void setGoOnReplyVos(List<DataBean> goOnReplyVos) {
            this.goOnReplyVos = goOnReplyVos;
        }

        public String getReplierName() {
            return replierName;
        }

        public void setReplierName(String replierName) {
            this.replierName = replierName;
        }

        public String getReplierAvatarsImg() {
            return replierAvatarsImg;
        }

        public void setReplierAvatarsImg(String replierAvatarsImg) {
            this.replierAvatarsImg = replierAvatarsImg;
        }

        public String getReplierOrgName() {
            return replierOrgName;
        }

        public void setReplierOrgName(String replierOrgName) {
            this.replierOrgName = replierOrgName;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getAdminClassName() {
            return adminClassName;
        }

        public void setAdminClassName(String adminClassName) {
            this.adminClassName = adminClassName;
        }

        public int getFlagAdopt() {
            return flagAdopt;
        }

        public void setFlagAdopt(int flagAdopt) {
            this.flagAdopt = flagAdopt;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public List<QAAttachment> getAttachments() {
            return attachments;
        }

        /**
         * Stores the reference, not a copy, so later changes to the caller's list are visible
         * here.
         */
        public void setAttachments(List<QAAttachment> attachments) {
            this.attachments = attachments;
        }

    }
}
