/*
 * Wraps a recorded-video list response: the usual status pair plus a detail object holding an int
 * and the list of video resources. LiveCourseRes is the only class here with a setter, for a
 * client-side selection flag. Every other field is read-only and keeps its default unless
 * reflection fills it.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 录播视频列表
 */
public class LiveCourseResListEntity {
    private boolean success;
    private String bizMsg;
    private LiveCourseResDetail data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public LiveCourseResDetail getData() {
        return data;
    }

    public static class LiveCourseResDetail {
        private int resResource;
        /**
         * Reached through getData(), so both the detail object and this list may be null.
         */
        private List<LiveCourseRes> liveCourseResVos;

        public int getResResource() {
            return resResource;
        }

        public List<LiveCourseRes> getLiveCourseResVos() {
            return liveCourseResVos;
        }
    }

    public static class LiveCourseRes {
        private String resCode;
        private String resName;
        private int resTypeL1;
        private int resTypeL2;
        private String lowPath;
        private String highPath;
        /**
         * Starts false and changes only through setSelected, so marking one item does not clear
         * any other; a caller that wants a single selection must reset the rest itself.
         */
        private boolean selected;

        public String getResCode() {
            return resCode;
        }

        public String getResName() {
            return resName;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public int getResTypeL2() {
            return resTypeL2;
        }

        public String getLowPath() {
            return lowPath;
        }

        public String getHighPath() {
            return highPath;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
