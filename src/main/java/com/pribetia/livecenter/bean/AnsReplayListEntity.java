/*
 * Models a reply-list response: a result code and message, a PageBean of paging values and a list
 * of DataBean reply records. Field names mirror the keys of the sample JSON kept in the comments,
 * and every member is a plain getter/setter pair with no validation or copying. DataBean refers to
 * itself through goOnReplyVos, so one record can carry further records of the same shape beneath
 * it, to any depth. The paging fields and id are typed Object, so readers must test for null and
 * for the runtime type before using them as numbers.
 */
package com.pribetia.livecenter.bean;

import com.pribetia.qacenter.entity.QAAttachment;

import java.util.List;

//解答详情追问页获取评论实体
public class AnsReplayListEntity {
    /**
     * code : 0
     * msg : 成功
     * page : {"pageNo":null,"pageSize":null,"total":null,"totalPageCount":null}
     */

    private int code;
    /**
     * Text that travels with code; the sample pairs code 0 with a success message, but nothing in
     * this class ties the two together.
     */
    private String msg;
    /**
     * Stays null when no page object was set; the sample shows every paging value as null even
     * though data is present.
     */
    private PageBean page;
    /**
     * Top-level reply records; this is null rather than empty if never set, so callers must check
     * it before iterating.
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
     * Returns the stored list itself, so changes the caller makes to it show up in this entity.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All four paging values are declared Object, and the sample sends each as null, so a non-null
     * value must be type-checked before it is used as a count.
     */
    public static class PageBean {
        /**
         * pageNo : null
         * pageSize : null
         * total : null
         * totalPageCount : null
         */

        private Object pageNo;
        private Object pageSize;
        private Object total;
        private Object totalPageCount;

        /**
         * No conversion is done: this returns whatever object was stored, null included.
         */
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
     * One reply record, with the same fields on every level of nesting. Child records of this same
     * class hang off goOnReplyVos.
     */
    public static class DataBean {
        /**
         * yearTermCode :
         * branchCode :
         * doubtCode : N18012400000001
         * doubtReplyCode : N180124000000k338
         * doubtReplyPcode : NULL
         * commentTime :
         * replierOrgCode : RO171216000000AH5R
         * replierCode : RE180105000000YWS6
         * replierRole : 3
         * content : 追问111
         * submitTime : 2018-01-24 17:26:09
         * attachmentCount : 0
         * flagAnonymous : 0
         * goodCount : 1
         * flagSelfGood : 0
         * solvedStatus : 3
         * flagMasterAnswer : 0
         * flagRead : 0
         * flagDelete : 0
         * modifier : admin
         * modifyTime : 2018-01-24 17:45:23
         * modifierIP : 127.0.0.1
         * flagTip : 0
         * goOnReplyVos : null
         * id : null
         * subjectCode :
         * gradeCode :
         * adminClassName :
         * flagAdopt : 0
         * replyCount : 1
         * sectionCode :
         * doubtUserCode :
         */

        private String sectionCode;
        private String doubtUserCode;
        /**
         * Object-typed and null in the sample; test its runtime type before treating it as a
         * number or a string.
         */
        private Object id;
        private String yearTermCode;
        private String branchCode;
        private String doubtCode;
        private String doubtReplyCode;
        /**
         * The sample carries the literal text NULL here, a string and not a missing value, so a
         * plain null check does not find a top-level record.
         */
        private String doubtReplyPcode;
        private String commentTime;
        private String replierOrgCode;
        private String replierCode;
        /**
         * Numeric role code shown as 3 in the sample; as a primitive it reads 0 when never set,
         * which cannot be told apart from an explicit 0.
         */
        private int replierRole;
        private String content;
        private String submitTime;
        /**
         * Kept separately from attachments, so this class does not force the count and the list
         * length to agree.
         */
        private int attachmentCount;
        /**
         * The flag fields below are ints, not booleans; the sample shows only 0 for them, and each
         * defaults to 0 when unset.
         */
        private int flagAnonymous;
        /**
         * Shown as 1 in the sample; a plain int with no lower or upper bound checked here.
         */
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
        /**
         * Nested records of the same DataBean type; null in the sample, so code walking the tree
         * must stop on null as well as on an empty list.
         */
        private List<DataBean> goOnReplyVos;
        /**
         * Not among the keys of the sample above, like replierName and replierOrgName below, so
         * these stay null unless the response includes them.
         */
        private String replierAvatarsImg;
        private String replierName;
        private String replierOrgName;
        private String subjectCode;
        private String gradeCode;
        private String adminClassName;
        private int flagAdopt;
        /**
         * Stored as sent and never recomputed from goOnReplyVos; in the sample it is 1 while
         * goOnReplyVos is null.
         */
        private int replyCount;
        /**
         * Also absent from the sample; null unless supplied, and filled independently of
         * attachmentCount.
         */
        private List<QAAttachment> attachments;

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public String getDoubtUserCode() {
            return doubtUserCode;
        }

        public void setDoubtUserCode(String doubtUserCode) {
            this.doubtUserCode = doubtUserCode;
        }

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
         * Returns the live nested list, so recursion over replies goes through this getter; the
         * type puts no limit on depth.
         */
        public List<DataBean> getGoOnReplyVos() {
            return goOnReplyVos;
        }

        /**
         * Stores the caller's list reference without copying it.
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
         * May be null even when getAttachmentCount() is positive, since the two are filled
         * independently.
         */
        public List<QAAttachment> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<QAAttachment> attachments) {
            this.attachments = attachments;
        }
    }
}
