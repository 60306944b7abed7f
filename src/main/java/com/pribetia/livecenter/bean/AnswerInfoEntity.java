/*
 * Models a single-answer response: code and msg plus one DataBean holding the answer record. The
 * DataBean nests follow-up records of its own type in goOnReplyVos, and the sample shows that list
 * as flat: every follow-up sits directly under the answer while doubtReplyPcode records which
 * record each one replies to. Compared with the DataBean in AnsReplayListEntity, this one has no
 * sectionCode, doubtUserCode or commentTime. All members are plain accessors with no checks and no
 * copies.
 */
package com.pribetia.livecenter.bean;

import com.pribetia.qacenter.entity.QAAttachment;

import java.util.List;

/**
 * Unlike AnsReplayListEntity there is no page object, and data is a single record, not a list.
 */
public class AnswerInfoEntity {

    /**
     * code : 0
     * msg : 成功
     */

    private int code;
    private String msg;
    /**
     * Null when no data object was set, so check it before reading any answer field.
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

    /**
     * Returns the stored record itself; changes made through it affect this entity.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Answer record. The top answer and every follow-up share this class, so the same fields
     * describe both levels.
     */
    public static class DataBean {
        /**
         * yearTermCode :
         * branchCode :
         * doubtCode :
         * doubtReplyCode : N180123000000KHMI
         * doubtReplyPcode : NULL
         * replierOrgCode :
         * replierCode : N171213000000Y07T
         * replierRole : 1
         * content : 01231132哈哈哈哈哈哈
         * submitTime : 2018-01-23 00:00:00
         * attachmentCount : 0
         * flagAnonymous : 0
         * goodCount : 1
         * flagSelfGood : 2
         * solvedStatus : 3
         * flagMasterAnswer : 2
         * flagRead : 0
         * flagDelete : 0
         * modifier : RE171215000000VWIE
         * modifyTime : 2018-01-23 11:42:51
         * modifierIP :
         * flagTip : 0
         * goOnReplyVos : [{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000IGQ8","doubtReplyPcode":"N180123000000KHMI","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"19191111212121","submitTime":"2018-01-23 14:07:35","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:07:35","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0},{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000UDPO","doubtReplyPcode":"N180123000000IGQ8","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"119622662266","submitTime":"2018-01-23 14:10:48","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:10:48","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0},{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000GDDI","doubtReplyPcode":"N180123000000KHMI","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"继续回复","submitTime":"2018-01-23 14:11:08","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:11:08","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0},{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000I7WX","doubtReplyPcode":"N180123000000KHMI","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"嘿嘿嘿嘿嘿","submitTime":"2018-01-23 14:12:46","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:12:46","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0},{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000JESV","doubtReplyPcode":"N180123000000KHMI","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"就好给力","submitTime":"2018-01-23 14:14:26","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:14:26","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0},{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000CJ6A","doubtReplyPcode":"N180123000000KHMI","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"在inidia","submitTime":"2018-01-23 14:23:37","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:23:37","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0},{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000F43X","doubtReplyPcode":"N180123000000KHMI","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"根纳蒂","submitTime":"2018-01-23 14:38:05","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:38:05","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0},{"yearTermCode":"","branchCode":"","doubtCode":"N18012300000001","doubtReplyCode":"N180123000000B7UG","doubtReplyPcode":"N180123000000KHMI","replierOrgCode":"","replierCode":"N171215000000VWIE","replierRole":1,"content":"哈哈哈哈哈","submitTime":"2018-01-23 14:22:23","attachmentCount":0,"flagAnonymous":0,"goodCount":0,"flagSelfGood":0,"solvedStatus":3,"flagMasterAnswer":0,"flagRead":0,"flagDelete":0,"modifier":"RE171215000000VWIE","modifyTime":"2018-01-23 14:22:23","modifierIP":"","flagTip":0,"goOnReplyVos":null,"replierAvatarsImg":"","replierName":"","replierOrgName":"","id":null,"subjectCode":"","gradeCode":"","adminClassName":"","flagAdopt":0,"replyCount":0}]
         * replierOrgName :
         * id : null
         * subjectCode :
         * gradeCode :
         * adminClassName :
         * flagAdopt : 0
         * replyCount : 8
         */

        private Object id;
        private String yearTermCode;
        private String branchCode;
        private String doubtCode;
        private String doubtReplyCode;
        /**
         * Links a record to its parent. In the sample, most follow-ups carry the top answer's
         * doubtReplyCode here, one carries a sibling follow-up's code, and the top answer carries
         * the literal text NULL, so a plain null test does not find the root.
         */
        private String doubtReplyPcode;
        private String replierOrgCode;
        private String replierCode;
        /**
         * Primitive int: an absent value reads as 0, which cannot be told apart from an explicit
         * 0.
         */
        private int replierRole;
        private String content;
        private String submitTime;
        /**
         * Not tied to the attachments list; the class never checks that the two agree.
         */
        private int attachmentCount;
        private int flagAnonymous;
        private int goodCount;
        /**
         * The sample gives 2 here and for flagMasterAnswer, so these int flags take more than two
         * values and cannot be read as booleans.
         */
        private int flagSelfGood;
        private int solvedStatus;
        private int flagMasterAnswer;
        private int flagRead;
        private int flagDelete;
        private String modifier;
        private String modifyTime;
        /**
         * Empty in the sample for the answer and for every follow-up; passed through unchanged.
         */
        private String modifierIP;
        private int flagTip;
        /**
         * The replier display fields are empty strings in the sample, and nothing here substitutes
         * a default, so an empty value passes through as is.
         */
        private String replierAvatarsImg;
        private String replierName;
        private String replierOrgName;
        private String subjectCode;
        private String gradeCode;
        private String adminClassName;
        private int flagAdopt;
        /**
         * In the sample this is 8 and goOnReplyVos holds 8 entries, including the reply to a
         * reply, so the count covers the whole flat list; the class itself does not enforce that
         * match.
         */
        private int replyCount;
        /**
         * Follow-ups of the same type. In the sample each nested entry has goOnReplyVos set to
         * null, so only one level is filled; a caller that needs the reply chain reads
         * doubtReplyPcode.
         */
        private List<DataBean> goOnReplyVos;
        /**
         * Not among the sample's keys; stays null unless the response supplies it.
         */
        private List<QAAttachment> attachments;

        /**
         * Returns the raw Object; the sample sends null, and a non-null value has no declared
         * type.
         */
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

        /**
         * In the sample this is empty on the top answer but filled on every follow-up, so whether
         * it is present differs by level.
         */
        public String getDoubtCode() {
            return doubtCode;
        }

        public void setDoubtCode(String doubtCode) {
            this.doubtCode = doubtCode;
        }

        /**
         * This record's own code, the value that a child's doubtReplyPcode points at.
         */
        public String getDoubtReplyCode() {
            return doubtReplyCode;
        }

        public void setDoubtReplyCode(String doubtReplyCode) {
            this.doubtReplyCode = doubtReplyCode;
        }

        /**
         * Returns the stored text unchanged, including the literal NULL used for the root in the
         * sample.
         */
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

        /**
         * Raw text with no parsing; the sample's follow-up list is not sorted by it, so any
         * ordering has to be applied by the caller.
         */
        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        /**
         * Returns the stored count as sent, whatever the length of getAttachments().
         */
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

        /**
         * Can return values other than 0 and 1, as the sample's 2 shows.
         */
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
         * Returns the live list reference; it is null on the nested entries in the sample, so
         * recursion must stop on null.
         */
        public List<DataBean> getGoOnReplyVos() {
            return goOnReplyVos;
        }

        /**
         * Keeps the caller's list without copying, so later changes to that list show through
         * here.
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

        /**
         * The count as received; it is not derived from getGoOnReplyVos().
         */
        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        /**
         * May be null, independently of what getAttachmentCount() returns.
         */
        public List<QAAttachment> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<QAAttachment> attachments) {
            this.attachments = attachments;
        }
    }
}
