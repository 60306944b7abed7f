/*
 * Holds one answer together with its follow-up replies: a success flag, a business message and a
 * single DataBean rather than a list. The DataBean repeats the answer fields also used by
 * QAAnswerEntity, adds attachments, and nests a list of GoOnAnswerListVosBean for the follow-ups.
 * QAAnswerEntity.DataBean reuses that nested type, so it is the single shape for follow-ups in
 * both responses. DataBean and GoOnAnswerListVosBean implement Serializable; the outer wrapper
 * does not.
 */
package com.pribetia.askquestions.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回答详情及其评论
 */
public class QACommentEntity {
    private boolean success;
    private String bizMsg;
    /**
     * A single object, not a list, and null until set, so callers must check it before reading any
     * answer field.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a field makes copies serialized earlier fail to read back.
     */
    public static class DataBean implements Serializable {
        /**
         * Both ids are primitive ints and read as 0 when never set.
         */
        private int answerId;
        private int doubtId;
        private String comment;
        private String commentTime;
        private String commentatorName;
        private String commentatorOrgName;
        private String commentatorCode;
        private String commentatorAvatarsImg;
        /**
         * A primitive int stored as given with no range check; it defaults to 0.
         */
        private int commentatorRole;
        private String gradeName;
        private String subjectName;
        /**
         * goodCount, flagGood and flagSolve are Integer and may be null; compare them with equals
         * or check for null before unboxing.
         */
        private Integer goodCount;
        private Integer flagGood;
        private Integer flagSolve;
        /**
         * Serializing this DataBean succeeds only if the list and every element in it are
         * serializable at runtime.
         */
        private List<QAInsideResBean> doubtAttachmentVos;
        /**
         * Each element carries its own answerId, separate from the answerId of this enclosing
         * answer.
         */
        private List<GoOnAnswerListVosBean> goOnAnswerListVos;

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public int getDoubtId() {
            return doubtId;
        }

        public void setDoubtId(int doubtId) {
            this.doubtId = doubtId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getCommentatorName() {
            return commentatorName;
        }

        public void setCommentatorName(String commentatorName) {
            this.commentatorName = commentatorName;
        }

        public String getCommentatorOrgName() {
            return commentatorOrgName;
        }

        public void setCommentatorOrgName(String commentatorOrgName) {
            this.commentatorOrgName = commentatorOrgName;
        }

        public String getCommentatorCode() {
            return commentatorCode;
        }

        public void setCommentatorCode(String commentatorCode) {
            this.commentatorCode = commentatorCode;
        }

        public String getCommentatorAvatarsImg() {
            return commentatorAvatarsImg;
        }

        public void setCommentatorAvatarsImg(String commentatorAvatarsImg) {
            this.commentatorAvatarsImg = commentatorAvatarsImg;
        }

        public int getCommentatorRole() {
            return commentatorRole;
        }

        public void setCommentatorRole(int commentatorRole) {
            this.commentatorRole = commentatorRole;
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

        public Integer getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(Integer goodCount) {
            this.goodCount = goodCount;
        }

        public Integer getFlagGood() {
            return flagGood;
        }

        public void setFlagGood(Integer flagGood) {
            this.flagGood = flagGood;
        }

        public Integer getFlagSolve() {
            return flagSolve;
        }

        public void setFlagSolve(Integer flagSolve) {
            this.flagSolve = flagSolve;
        }

        public List<QAInsideResBean> getDoubtAttachmentVos() {
            return doubtAttachmentVos;
        }

        public void setDoubtAttachmentVos(List<QAInsideResBean> doubtAttachmentVos) {
            this.doubtAttachmentVos = doubtAttachmentVos;
        }

        public List<GoOnAnswerListVosBean> getGoOnAnswerListVos() {
            return goOnAnswerListVos;
        }

        public void setGoOnAnswerListVos(List<GoOnAnswerListVosBean> goOnAnswerListVos) {
            this.goOnAnswerListVos = goOnAnswerListVos;
        }

        /**
         * Has the same commenter fields as DataBean but no doubtId, flagSolve, attachments or
         * nested list. A reply therefore links to its question only through the enclosing
         * DataBean, and replies nest just one level deep.
         */
        public static class GoOnAnswerListVosBean implements Serializable {
            /**
             * The reply's own id, an int that defaults to 0.
             */
            private int answerId;
            private String comment;
            private String commentTime;
            private String commentatorName;
            private String commentatorOrgName;
            private String commentatorCode;
            private String commentatorAvatarsImg;
            private int commentatorRole;
            /**
             * Integer, so flagGood and goodCount may be null; unboxing either without a check
             * throws NullPointerException.
             */
            private Integer flagGood;
            private Integer goodCount;
            private String gradeName;
            private String subjectName;

            public int getAnswerId() {
                return answerId;
            }

            public void setAnswerId(int answerId) {
                this.answerId = answerId;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public String getCommentatorName() {
                return commentatorName;
            }

            public void setCommentatorName(String commentatorName) {
                this.commentatorName = commentatorName;
            }

            public String getCommentatorOrgName() {
                return commentatorOrgName;
            }

            public void setCommentatorOrgName(String commentatorOrgName) {
                this.commentatorOrgName = commentatorOrgName;
            }

            public String getCommentatorCode() {
                return commentatorCode;
            }

            public void setCommentatorCode(String commentatorCode) {
                this.commentatorCode = commentatorCode;
            }

            public String getCommentatorAvatarsImg() {
                return commentatorAvatarsImg;
            }

            public void setCommentatorAvatarsImg(String commentatorAvatarsImg) {
                this.commentatorAvatarsImg = commentatorAvatarsImg;
            }

            public int getCommentatorRole() {
                return commentatorRole;
            }

            public void setCommentatorRole(int commentatorRole) {
                this.commentatorRole = commentatorRole;
            }

            public Integer getFlagGood() {
                return flagGood;
            }

            public void setFlagGood(Integer flagGood) {
                this.flagGood = flagGood;
            }

            public Integer getGoodCount() {
                return goodCount;
            }

            public void setGoodCount(Integer goodCount) {
                this.goodCount = goodCount;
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
        }
    }
}
