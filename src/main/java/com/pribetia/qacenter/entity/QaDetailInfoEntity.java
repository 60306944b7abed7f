/*
 * Parsed reply for one question. Only the flagPerfect field can be changed after parsing. Every
 * other value is read-only through getters. The question body, its chapter names and its
 * attachments sit under data.
 */
package com.pribetia.qacenter.entity;

import java.util.List;

/**
 * One question with its chapters and attachments (apps4city/doubt/getInfo). code 1 means
 * success. The no-argument constructor gives an empty holder that QADetailActivity keeps until the
 * first reply arrives.
 */
public class QaDetailInfoEntity {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Leaves data null. Callers holding this empty instance must check getData() for null before
     * reading any field.
     */
    public QaDetailInfoEntity() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null on an instance made with the no-argument constructor, and null if the reply carried no
     * data.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String doubtCode;
        private String userCode;
        private String userName;
        private String avatarsImg;
        private String orgName;
        private String gradeCode;
        private String subjectCode;
        private String content;
        private String submitTime;
        /**
         * Plain ints: nothing here maps their values to meanings. On a new DataBean each reads 0.
         */
        private int flagSelfAnswer;
        private int solvedStatus;
        private int flagPerfect;
        /**
         * Nothing here fills these lists. They stay null unless the reply set them, so check them
         * before iterating.
         */
        private List<DoubtChaptersBean> doubtChapters;
        private List<QAAttachment> attachments;

        public String getDoubtCode() {
            return doubtCode;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatarsImg() {
            return avatarsImg;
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

        public int getFlagSelfAnswer() {
            return flagSelfAnswer;
        }

        public int getSolvedStatus() {
            return solvedStatus;
        }

        public int getFlagPerfect() {
            return flagPerfect;
        }

        /**
         * This is the only setter in the class. It lets a caller update the held copy of this flag
         * locally without fetching the question again.
         */
        public void setFlagPerfect(int flagPerfect) {
            this.flagPerfect = flagPerfect;
        }

        public List<DoubtChaptersBean> getDoubtChapters() {
            return doubtChapters;
        }

        public List<QAAttachment> getAttachments() {
            return attachments;
        }

        public static class DoubtChaptersBean {

            private String chapterName;

            public String getChapterName() {
                return chapterName;
            }
        }
    }
}
