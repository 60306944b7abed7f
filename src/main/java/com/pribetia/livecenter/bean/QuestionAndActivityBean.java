/*
 * Lists questionnaires and activities, each with an int type code, a code, a title, content, a
 * thumbnail and two link fields.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 问卷与活动
 */
public class QuestionAndActivityBean {
    private boolean success;
    private String bizMsg;
    private List<QuestionAndActivityDetail> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<QuestionAndActivityDetail> getData() {
        return data;
    }

    public static class QuestionAndActivityDetail {
        private int id;
        //10 问卷 20 活动
        private int activityType;
        private String activityCode;
        private String title;
        private String content;
        private String thumbnail;
        /**
         * Two separate link fields are kept, one plain and one prefixed "app". This class does not
         * choose between them, so the caller must pick one and handle either being null.
         */
        private String activityURL;
        private String appActivityURL;

        public int getId() {
            return id;
        }

        /**
         * Returns 0 when absent, which is neither of the listed type codes.
         */
        public int getActivityType() {
            return activityType;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getActivityURL() {
            return activityURL;
        }

        public String getAppActivityURL() {
            return appActivityURL;
        }
    }
}
