/*
 * Wraps a list of recommended resources, each with its code, name, cover path, maker, counts and
 * make time. Fields are private with getters only and there is no constructor, so values arrive
 * reflectively; unset counts read as 0 and unset strings as null.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 猜你喜欢的推荐资源（student/home/like）
 */
public class RecommendResEntity {
    private boolean success;
    private String bizMsg;
    /**
     * Null when unset; check isSuccess() and null before binding rows.
     */
    private List<RecommendRes> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<RecommendRes> getData() {
        return data;
    }

    /**
     * 一条推荐资源
     */
    public static class RecommendRes {
        private String resCode;
        private String resName;
        private String coverPath;
        private String makerName;
        private String makerOrgName;
        /**
         * The counts are ints defaulting to 0, so a missing count and a real zero look the same.
         */
        private int browseCount;
        private int favoriteCount;
        private int referCount;
        /**
         * Kept as a string; this class applies no date format.
         */
        private String makeTime;

        public String getResCode() {
            return resCode;
        }

        public String getResName() {
            return resName;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public int getReferCount() {
            return referCount;
        }

        public String getMakeTime() {
            return makeTime;
        }
    }
}
