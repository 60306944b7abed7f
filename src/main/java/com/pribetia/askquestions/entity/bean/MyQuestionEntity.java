/*
 * Holds one page of the user's questions from a live course. The outer layout is the same as
 * LiveDoubtListEntity: flag, code, message, paging and rows. Each row holds question content, an
 * apply time, a check status and an attachment list. Everything is plain fields with no checks, so
 * object and list fields may be null.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.List;

/**
 * 直播课程中我的提问（含审核状态）
 */
public class MyQuestionEntity {
    private boolean success;
    private int code;
    private String bizMsg;
    /**
     * Null unless set, so check it before reading its fields.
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

    public static class PageBean {
        /**
         * An Integer that can be null; unboxing it into an int throws NullPointerException.
         */
        private Integer total;
        private int pageNo;
        private int pageSize;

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
     * One question together with its check status.
     */
    public static class DataBean {
        private String questionContent;
        /**
         * Kept as a String and not parsed here.
         */
        private String applyTime;
        /**
         * A plain int with no named values in this code; 0 when unset.
         */
        private int checkStatus;
        /**
         * Null when not set, so check it before iterating.
         */
        private List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos;

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public List<LiveCourseDoubtAttachmentVosBean> getLiveCourseDoubtAttachmentVos() {
            return liveCourseDoubtAttachmentVos;
        }

        public void setLiveCourseDoubtAttachmentVos(List<LiveCourseDoubtAttachmentVosBean> liveCourseDoubtAttachmentVos) {
            this.liveCourseDoubtAttachmentVos = liveCourseDoubtAttachmentVos;
        }

        /**
         * Shares field names with LiveDoubtListEntity's attachment bean but differs in type and
         * content. mediaDurationMS is a String, and resStatus takes the place of convStatus, so
         * the two classes are not interchangeable.
         */
        public static class LiveCourseDoubtAttachmentVosBean {
            private String attachmentName;
            private int attachmentType;
            private String audioPath;
            private String coverPath;
            private String highPath;
            private String lowPath;
            /**
             * Parsing this String into a number throws NumberFormatException when it is empty or
             * not numeric; it can also be null.
             */
            private String mediaDurationMS;
            private String objectId;
            private String picturePath;
            /**
             * A plain int with no named values in this code; 0 when unset.
             */
            private int resStatus;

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

            public String getMediaDurationMS() {
                return mediaDurationMS;
            }

            public void setMediaDurationMS(String mediaDurationMS) {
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

            public int getResStatus() {
                return resStatus;
            }

            public void setResStatus(int resStatus) {
                this.resStatus = resStatus;
            }
        }
    }
}
