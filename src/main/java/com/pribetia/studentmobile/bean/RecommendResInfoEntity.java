/*
 * Holds one recommended resource as a plain mutable bean: identifiers and display text are strings
 * and three counters are ints. Every field has a getter and setter, with no logic between them.
 */
package com.pribetia.studentmobile.bean;

/**
 * 猜你喜欢列表的一项
 */
public class RecommendResInfoEntity {
    private String resCode;
    private String resName;
    /**
     * The cover path is stored exactly as given; the class does not check whether it is a full
     * address or a relative path.
     */
    private String coverPath;
    private String makerName;
    private String makerOrgName;
    /**
     * The three counters are primitive ints, so a count that was never set reads as 0 rather than
     * null, and a caller cannot tell a missing count from a real zero.
     */
    private int browseCount;
    private int favoriteCount;
    private int referCount;
    /**
     * The time is kept as an unparsed string, so any formatting or comparison is left to the
     * caller.
     */
    private String makeTime;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getMakerOrgName() {
        return makerOrgName;
    }

    public void setMakerOrgName(String makerOrgName) {
        this.makerOrgName = makerOrgName;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getReferCount() {
        return referCount;
    }

    public void setReferCount(int referCount) {
        this.referCount = referCount;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }
}
