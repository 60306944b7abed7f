/*
 * Holds one page of questions for a live course: a success flag, a numeric code, a message, paging
 * info and the question rows. Each row carries its own attachment list. All nested types are plain
 * fields with getters and setters and no checks, so any object or list field can be null.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 直播课程的问题列表
 */
public class LiveDoubtListEntity {
    /**
     * success and code are separate fields; nothing here ties one to the other.
     */
    private boolean success;
    private int code;
    private String bizMsg;
    /**
     * Null unless set, so check it before reading pageNo or pageSize.
     */
    private PageBean page;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Paging info: page number, page size and a total count.
     */
    public static class PageBean {
        /**
         * total is an Integer and can be null, while pageNo and pageSize default to 0. Unboxing a
         * null total into an int throws NullPointerException.
         */
        private Integer total;
        private int pageNo;
        private int pageSize;

        /**
         * Returns null rather than 0 when no total was set.
         */
        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * One question row as listed for the live course.
     */
    public static class DataBean {
        /**
         * Kept as a string; its format is not checked here.
         */
        private String doubtCode;
        /**
         * A primitive int, so a missing value reads as 0.
         */
        private int answerNum;
        private String content;
        private String userName;
        private String orgName;
        private String gradeName;
        /**
         * Stored as a String and never parsed here, so any date handling is up to the caller.
         */
        private String submitTime;
        /**
         * Typed Object, so callers must check its runtime type before treating it as a path or
         * other value.
         */
        private Object avatarsImg;
        private String branchCode;
        /**
         * A plain int with no named values in this code; 0 when unset.
         */
        private int solvedStatus;
        /**
         * Null when not set, so check it before iterating.
         */
        private List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos;

        public String getDoubtCode() {
            return doubtCode;
        }

        public void setDoubtCode(String doubtCode) {
            this.doubtCode = doubtCode;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public Object getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(Object avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public int getSolvedStatus() {
            return solvedStatus;
        }

        public void setSolvedStatus(int solvedStatus) {
            this.solvedStatus = solvedStatus;
        }

        public List<LiveCourseDoubtAttachmentVosBean> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        public void setLiveCourseDoubtAttachmentVos(List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos) {
            this.liveCourseDoubtAttachmentVos = liveCourseDoubtAttachmentVos;
        }

        /**
         * One attachment of a question row.
         */
        public static class LiveCourseDoubtAttachmentVosBean {
            private String attachmentName;
            /**
             * An int here, unlike the String codes in Attachment.TYPE_*; this class does not
             * convert between the two.
             */
            private int attachmentType;
            private String audioPath;
            /**
             * A plain int with no named values in this code; 0 when unset.
             */
            private int convStatus;
            private String coverPath;
            private String highPath;
            private String lowPath;
            /**
             * An int here, while the same-named field in MyQuestionEntity is a String, so the two
             * are read differently.
             */
            private int mediaDurationMS;
            private String objectId;
            /**
             * picturePath, highPath, lowPath and coverPath are independent strings; this class
             * does no fallback from one to another.
             */
            private String picturePath;

            public String getAttachmentName() {
                return attachmentName;
            }

            public void setAttachmentName(String attachmentName) {
                this.attachmentName = attachmentName;
            }

            public int getAttachmentType() {
                return attachmentType;
            }

            public void setAttachmentType(int attachmentType) {
                this.attachmentType = attachmentType;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public int getConvStatus() {
                return convStatus;
            }

            public void setConvStatus(int convStatus) {
                this.convStatus = convStatus;
            }

            public String getCoverPath() {
                return coverPath;
            }

            public void setCoverPath(String coverPath) {
                this.coverPath = coverPath;
            }

            public String getHighPath() {
                return highPath;
            }

            public void setHighPath(String highPath) {
                this.highPath = highPath;
            }

            public String getLowPath() {
                return lowPath;
            }

            public void setLowPath(String lowPath) {
                this.lowPath = lowPath;
            }

            public int getMediaDurationMS() {
                return mediaDurationMS;
            }

            public void setMediaDurationMS(int mediaDurationMS) {
                this.mediaDurationMS = mediaDurationMS;
            }

            public String getObjectId() {
                return objectId;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }
        }
    }
}
