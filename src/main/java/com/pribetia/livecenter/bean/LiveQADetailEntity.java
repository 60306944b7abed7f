/*
 * Describes one live-course question: a success flag, a message, a numeric code, and a detail
 * record. The detail holds the asker, the grade, section and subject codes, content, time, solved
 * and review status, and media attachments. No field here has a setter, so every value keeps its
 * default unless reflection fills it. Each attachment gives a type code, an object id, low and
 * high paths, an audio path and a duration in milliseconds.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 直播提问详情
 */
public class LiveQADetailEntity {
    private boolean success;
    private String bizMsg;
    private int code;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String doubtCode;
        private String userCode;
        private String userName;
        private String avatarsImg;
        private String orgName;
        private String orgCode;
        private String branchCode;
        private String gradeCode;
        private String sectionCode;
        private String subjectCode;
        private String content;
        private String submitTime;
        /**
         * An int, so a missing solved status reads as 0.
         */
        private int solvedStatus;
        //20 审核通过
        private int contentCheckStatus;
        private List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos;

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

        public String getOrgCode() {
            return orgCode;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getSectionCode() {
            return sectionCode;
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

        public int getSolvedStatus() {
            return solvedStatus;
        }

        /**
         * Returns 0 when absent, which differs from the approved code noted on the field, so an
         * unfilled record never reads as approved.
         */
        public int getContentCheckStatus() {
            return contentCheckStatus;
        }

        /**
         * Null, not an empty list, when nothing filled it.
         */
        public List<LiveCourseDoubtAttachmentVosBean> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        public static class LiveCourseDoubtAttachmentVosBean {
            //10 视频 12 音频 70 图片
            private int attachmentType;
            private String objectId;
            private String lowPath;
            private String highPath;
            private String audioPath;
            private int mediaDurationMS;

            /**
             * Returns 0 when absent, which is none of the listed codes, so a switch on this value
             * needs a default branch.
             */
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
                // Milliseconds as an int; e.g. 3500 means 3.5 seconds.
                return mediaDurationMS;
            }
        }
    }
}
