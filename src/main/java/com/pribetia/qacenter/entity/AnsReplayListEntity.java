/*
 * Carries a paged list of reply records as plain mutable JavaBeans with no logic of their own. The
 * outer object holds a status code, a message, one PageBean and a list of DataBean records. Each
 * DataBean can hold further DataBean records in goOnReplyVos, so the replies form a tree of any
 * depth. Every setter stores the given reference and every getter returns it unchanged, so lists
 * passed in or out stay shared with the caller. Nothing is validated: unset reference fields stay
 * null and unset int fields stay 0.
 */
package com.pribetia.qacenter.entity;

import java.util.List;

public class AnsReplayListEntity {

    /**
     * Reads 0 when never set, so this field alone cannot tell a real 0 from a missing value.
     */
    private int code;
    private String msg;
    /**
     * Null until setPage is called, so readers must check it before reaching into the paging
     * values.
     */
    private PageBean page;
    /**
     * Null, not an empty list, until setData is called, so any loop over it must handle null
     * first.
     */
    private List<DataBean> data;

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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this entity.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The paging values are typed Object, so each comes back exactly as it was set, for example an
     * Integer 3 or a String "3". Callers must check the type before using a value as a number.
     */
    public static class PageBean {

        private Object pageNo;
        private Object pageSize;
        private Object total;
        private Object totalPageCount;

        public Object getPageNo() {
            return pageNo;
        }

        public void setPageNo(Object pageNo) {
            this.pageNo = pageNo;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public void setPageSize(Object pageSize) {
            this.pageSize = pageSize;
        }

        public Object getTotal() {
            return total;
        }

        public void setTotal(Object total) {
            this.total = total;
        }

        public Object getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(Object totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }

    /**
     * One reply record. Because goOnReplyVos holds this same type, a reply with two follow-ups
     * that each have one follow-up is a three-level tree, and any walk over all replies must
     * recurse into goOnReplyVos.
     */
    public static class DataBean {

        /**
         * Typed Object like the paging values, so the id keeps whatever type it was set with.
         */
        private Object id;
        private String yearTermCode;
        private String branchCode;
        private String doubtCode;
        private String doubtReplyCode;
        private String doubtUserCode;
        private String doubtReplyPcode;
        /**
         * This and the other time fields are plain Strings with no parsing. Their format is
         * whatever the setter received, and any ordering by them is textual unless they are parsed
         * first.
         */
        private String commentTime;
        private String replierOrgCode;
        private String replierCode;
        /**
         * A plain int for which this class defines no allowed values, so code that branches on it
         * cannot rely on any check here.
         */
        private int replierRole;
        private String content;
        private String submitTime;
        /**
         * Kept apart from the attachments list. No code here keeps the two in step, so changing
         * one leaves the other as it was.
         */
        private int attachmentCount;
        /**
         * This and the other int flag and count fields accept any int with no range check, and
         * each reads 0 until set.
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
         * Child replies of the same type. The list is null until set, and each child may carry
         * children of its own.
         */
        private List<DataBean> goOnReplyVos;
        public String getDoubtUserCode() {
            return doubtUserCode;
        }

        public void setDoubtUserCode(String doubtUserCode) {
            this.doubtUserCode = doubtUserCode;
        }

        /**
         * Declared after an accessor pair, which Java allows, since member order has no effect. It
         * is null until setAttachments is called.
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

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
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
         * Returns the live child list, so a caller that edits it is editing this record's reply
         * tree.
         */
        public List<DataBean> getGoOnReplyVos() {
            return goOnReplyVos;
        }

        /**
         * Stores the reference as given, so passing the same list to two records makes them share
         * the same children.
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

        /**
         * Returns the stored list or null. attachmentCount is not recomputed from its size.
         */
        public List<QAAttachment> getAttachments() {
            return attachments;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to that list show up here.
         */
        public void setAttachments(List<QAAttachment> attachments) {
            this.attachments = attachments;
        }


    }
}
