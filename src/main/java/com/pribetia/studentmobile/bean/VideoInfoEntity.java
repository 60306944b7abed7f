/*
 * Describes one video to download, with getters only, so its fields are set by writing them
 * directly, as a deserializer does. It implements Serializable and every field is a String or an
 * int, so a whole instance can go through Java serialization.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

/**
 * 要下载的视频信息
 */
public class VideoInfoEntity implements Serializable {
    private String resCode;
    private String resName;
    private String makeTime;
    private String imgPath;
    private String highPath;
    private String lowPath;
    private int browseCount;
    private int referCount;

    public String getResCode() {
        return resCode;
    }

    public String getResName() {
        return resName;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getHighPath() {
        return highPath;
    }

    public String getLowPath() {
        return lowPath;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getReferCount() {
        return referCount;
    }
}
