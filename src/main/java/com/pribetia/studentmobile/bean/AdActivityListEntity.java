/*
 * Holds the response for the launch-screen ad activities: a success flag and a list of
 * ActivityDetail. Nothing in these classes sets the fields, so they keep their defaults (false,
 * null, 0) until something writes private fields directly.
 */
package com.pribetia.studentmobile.bean;

import java.util.List;

/**
 * 启动页广告活动列表
 */
public class AdActivityListEntity {
    private boolean success;
    /**
     * This is null, not empty, when the data has not been filled. Check it before iterating.
     */
    private List<ActivityDetail> data;

    public boolean isSuccess() {
        return success;
    }

    public List<ActivityDetail> getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It has getters only.
     */
    public static class ActivityDetail {
        private int id;
        private String title;
        /**
         * 1为一次性活动，展示过一次后不再展示
         */
        private int flagDisposable;
        private String appCoverPath;
        private String appThirdUrl;
        private String shareContent;
        private String thumbnailPath;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only the value 1 is given a meaning here, so treat any other value as not one-time.
         */
        public int getFlagDisposable() {
            return flagDisposable;
        }

        public String getAppCoverPath() {
            return appCoverPath;
        }

        public String getAppThirdUrl() {
            return appThirdUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }
    }
}
