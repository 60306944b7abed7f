/*
 * Holds the personal-info response: business message, success flag and a DataBean with the avatar
 * paths and permission flags. Nothing here sets the fields, so until filled, getData returns null
 * and isSuccess returns false.
 */
package com.pribetia.studentmobile.bean;

/**
 * 个人详细信息（头像及其审核状态）
 */
public class PersonalInfoEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * data can be null even when the outer object exists, so check it before calling DataBean
     * getters.
     */
    private DataBean data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested class with getters only. Its ints read as 0 when not set, which matches the
     * documented "not allowed" and "waiting" states.
     */
    public static class DataBean {
        /**
         * 0 = the teacher has not allowed students to upload an avatar.
         */
        private int flagCanUploadImage;
        /**
         * 0 = the new avatar is waiting for review.
         */
        private int checkStatus;
        /**
         * avatarsNewImg and avatarsImg are separate paths; which one to show depends on
         * checkStatus, and this class does not choose between them.
         */
        private String avatarsNewImg;
        private String avatarsImg;

        public int getFlagCanUploadImage() {
            return flagCanUploadImage;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getAvatarsNewImg() {
            return avatarsNewImg;
        }

        public String getAvatarsImg() {
            return avatarsImg;
        }
    }
}
