/*
 * Carries one related video. Every field except downloadAble has only a getter, so those values
 * can only be filled by writing the private fields directly, as a JSON parser does; downloadAble
 * is the one value the app sets afterwards.
 */
package com.pribetia.studentmobile.bean;

/**
 * 视频下载页的相关视频（由 relevant_res 的 JSON 解析）；downloadAble 由本地缓存记录决定
 */
public class RelevantResEntity {
    private String resCode;
    private String resName;
    private String highPath;
    private String lowPath;
    private String imgSrc;
    private String makeTime;
    private int browseCount;
    private int referCount;
    /**
     * This int flag arrives with the rest of the data and is kept separate from downloadAble; the
     * class never combines the two.
     */
    private int flagAllowDownload;
    /**
     * Reads false until setDownloadAble is called.
     */
    private boolean downloadAble;

    public String getResCode() {
        return resCode;
    }

    public String getResName() {
        return resName;
    }

    public String getHighPath() {
        return highPath;
    }

    public String getLowPath() {
        return lowPath;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getReferCount() {
        return referCount;
    }

    public int getFlagAllowDownload() {
        return flagAllowDownload;
    }

    public boolean isDownloadAble() {
        return downloadAble;
    }

    public void setDownloadAble(boolean downloadAble) {
        this.downloadAble = downloadAble;
    }
}
