/*
 * Wraps a list of videos, each with its name, code, maker, counts, make time and two image paths,
 * plus status fields. There are only getters and no constructor, so values are set reflectively;
 * unset ints read as 0 and unset strings as null.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

/**
 * 特色资源视频列表（resorg/special/media/list）
 */
public class SpecialMediaListEntity {
    private boolean success;
    private String bizMsg;
    /**
     * Null when unset; check it along with isSuccess() before use.
     */
    private List<MediaInfo> data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<MediaInfo> getData() {
        return data;
    }

    /**
     * 一条特色视频
     */
    public static class MediaInfo {
        private String resName;
        private int browseCount;
        private int referCount;
        private String resCode;
        private String makerName;
        private String makerOrgName;
        private int goodCount;
        /**
         * A raw string; no date parsing happens here.
         */
        private String makeTime;
        /**
         * Both coverPath and thumbnailPath are kept, and this class does not choose between them,
         * so any fallback from one to the other lives in the code that reads them.
         */
        private String coverPath;
        private String thumbnailPath;

        public String getResName() {
            return resName;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public int getReferCount() {
            return referCount;
        }

        public String getResCode() {
            return resCode;
        }

        public String getMakerName() {
            return makerName;
        }

        public String getMakerOrgName() {
            return makerOrgName;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getMakeTime() {
            return makeTime;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }
    }
}
