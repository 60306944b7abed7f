/*
 * Holds the answers to one live-course question: a success flag, a message, a numeric code and a
 * list of answer records. Each answer carries its replier's identity, grade, section and subject
 * codes, solved markers, a report count, and attachments with paths and a millisecond duration.
 * Four answer fields (solvedStatue, qaUserCode, sectionCode, subjectCode) have setters, so callers
 * can change them after the response arrives. The rest are read-only and keep their defaults
 * unless reflection fills them.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 直播提问的回答列表
 */
public class LiveQAAnswerEntity {
    private boolean success;
    private String bizMsg;
    private int code;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String doubtCode;
        private String doubtReplyCode;
        private String content;
        private String replierCode;
        private String replierName;
        private String replierOrgName;
        private String replierOrgCode;
        private int replierRole;
        /**
         * Typed as Object, not String, so the value can be of any runtime type and must be checked
         * before it is cast or shown.
         */
        private Object replierAvatarsImg;
        private String gradeName;
        private String submitTime;
        private String branchCode;
        /**
         * flagAdopt, solvedStatue and impeachCount are ints, so absent values read as 0.
         */
        private int flagAdopt;
        private int solvedStatue;
        private String qaUserCode;
        private String sectionCode;
        private String gradeCode;
        private String subjectCode;
        private int impeachCount;
        private List<DoubtAttachmentVosBean> doubtAttachmentVos;

        public String getDoubtCode() {
            return doubtCode;
        }

        public String getDoubtReplyCode() {
            return doubtReplyCode;
        }

        public String getContent() {
            return content;
        }

        public String getReplierCode() {
            return replierCode;
        }

        public String getReplierName() {
            return replierName;
        }

        public String getReplierOrgName() {
            return replierOrgName;
        }

        public String getReplierOrgCode() {
            return replierOrgCode;
        }

        public int getReplierRole() {
            return replierRole;
        }

        public Object getReplierAvatarsImg() {
            return replierAvatarsImg;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public int getFlagAdopt() {
            return flagAdopt;
        }

        public int getSolvedStatue() {
            return solvedStatue;
        }

        /**
         * Mutates this record in place, so any list obtained from getData() that holds it sees the
         * new value.
         */
        public void setSolvedStatue(int solvedStatue) {
            this.solvedStatue = solvedStatue;
        }

        public String getQaUserCode() {
            return qaUserCode;
        }

        public void setQaUserCode(String qaUserCode) {
            this.qaUserCode = qaUserCode;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        /**
         * Unlike its neighbours, gradeCode has no setter, so it stays as received.
         */
        public String getGradeCode() {
            return gradeCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public int getImpeachCount() {
            return impeachCount;
        }

        public List<DoubtAttachmentVosBean> getDoubtAttachmentVos() {
            return doubtAttachmentVos;
        }

        /**
         * Shaped like the attachment record in the question-detail response but a separate type,
         * so neither can be passed for the other.
         */
        public static class DoubtAttachmentVosBean {
            private int attachmentType;
            private String objectId;
            private String lowPath;
            private String highPath;
            private String audioPath;
            /**
             * A duration in milliseconds as an int; e.g. 90000 is 90 s, and the int range caps it
             * near 24.8 days.
             */
            private int mediaDurationMS;

            public int getAttachmentType() {
                return attachmentType;
            }

            public String getObjectId() {
                return objectId;
            }

            public String getLowPath() {
                return lowPath;
            }

            public String getHighPath() {
                return highPath;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public int getMediaDurationMS() {
                return mediaDurationMS;
            }
        }
    }
}
