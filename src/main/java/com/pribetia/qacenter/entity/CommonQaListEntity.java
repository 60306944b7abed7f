package com.pribetia.qacenter.entity;

import com.pribetia.qacenter.common.QAConstants;

import java.util.List;

/**
 * One page of questions (class, city and featured lists; my questions, my answers and search
 * reuse DataBean). code 1 means success; page.total is the count of all matching questions.
 */
public class CommonQaListEntity {

    private int code;
    private String msg;
    private PageBean page;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PageBean getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class PageBean {

        private int pageNo;
        private int pageSize;
        private int total;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * One question row. questionType is not sent by the server; each list tags its rows so the
     * adapter knows which list it draws.
     */
    public static class DataBean {

        private String doubtCode;
        private String branchCode;
        private String avatarsImg;
        private String userName;
        private String orgName;
        private String gradeCode;
        private String subjectCode;
        private String content;
        private String submitTime;
        /**
         * true on rows that show the time of the latest answer (commentTime) instead of the
         * submit time.
         */
        private boolean showCommentTime;
        private String commentTime;
        private int flagSelfAnswer;
        private int solvedStatus;
        private int flagPerfect;
        private int replyCount;
        private List<QAAttachment> attachments;
        private QAConstants.QuestionType questionType;

        public String getDoubtCode() {
            return doubtCode;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getContent() {
            return content;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public boolean isShowCommentTime() {
            return showCommentTime;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getFlagSelfAnswer() {
            return flagSelfAnswer;
        }

        public int getSolvedStatus() {
            return solvedStatus;
        }

        public int getFlagPerfect() {
            return flagPerfect;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public List<QAAttachment> getAttachments() {
            return attachments;
        }

        public QAConstants.QuestionType getQuestionType() {
            return questionType;
        }

        public void setQuestionType(QAConstants.QuestionType questionType) {
            this.questionType = questionType;
        }
    }
}
