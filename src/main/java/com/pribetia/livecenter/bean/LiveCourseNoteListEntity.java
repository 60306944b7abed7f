/*
 * Holds one page of recorded-course notes: a success flag and business message, the note list, and
 * a page block with a total. Nothing in these classes assigns a field, so each field keeps its
 * Java default (false, null or 0) unless reflection fills it. Each getter returns the stored
 * object itself, not a copy.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 录播笔记列表
 */
public class LiveCourseNoteListEntity {
    private boolean success;
    private String bizMsg;
    /**
     * Null rather than empty when nothing filled it, so check it before iterating.
     */
    private List<DataBean> data;
    /**
     * A nested type of its own: the discussion list's PageBean has the same shape but is a
     * different class, so neither can be assigned to the other.
     */
    private PageBean page;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        private String noteCode;
        private String userCode;
        private String studentName;
        private String orgName;
        private String avatarsImg;
        private String makeTime;
        private int goodCount;
        /**
         * goodCount, hasGood, browseCount and noteLevel are ints, so a missing value reads as 0.
         */
        private int hasGood;
        private int browseCount;
        private int noteLevel;
        /**
         * Attachments here carry only an id and an objectId, with no paths.
         */
        private List<LstNoteAttachmentBean> lstNoteAttachment;

        public String getNoteCode() {
            return noteCode;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }

        public String getMakeTime() {
            return makeTime;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public int getHasGood() {
            return hasGood;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getNoteLevel() {
            return noteLevel;
        }

        public List<LstNoteAttachmentBean> getLstNoteAttachment() {
            return lstNoteAttachment;
        }

        public static class LstNoteAttachmentBean {
            private int id;
            private String objectId;

            public int getId() {
                return id;
            }

            public String getObjectId() {
                return objectId;
            }
        }
    }

    public static class PageBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
