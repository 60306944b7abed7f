/*
 * Mutable holder for one resource's listing data: a code, document and view types, title, upload
 * date, cover URL, source and several counts. The fields use an m prefix that the accessors drop,
 * so getResCode reads mResCode, getSource reads mSource, and so on.
 */
package com.pribetia.studentmobile.bean;

public class ResourceEntity {
    private String mResCode;
    /**
     * Plain ints that default to 0 until set; the setters enforce no range.
     */
    private int mDocType, mViewType;
    private String mTitle;
    private String mUploadDate;
    private String mCoverUrl;
    /**
     * Primitive counts that default to 0 and accept any int, negatives included, because the
     * setters do no checking.
     */
    private int mAccessCount, mRefCount, mCollectCount;
    private String mSource;
    private int goodCount;
    /**
     * sysVersion and flagObjective are boxed Integers, so unlike the int fields they stay null
     * until set, and unboxing a null result from their getters into an int throws
     * NullPointerException.
     */
    private Integer sysVersion;
    private Integer flagObjective;

    public Integer getFlagObjective() {
        return flagObjective;
    }

    public void setFlagObjective(Integer flagObjective) {
        this.flagObjective = flagObjective;
    }

    public Integer getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(Integer sysVersion) {
        this.sysVersion = sysVersion;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getSource() {
        return mSource;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }

    public int getCollectCount() {
        return mCollectCount;
    }

    public void setCollectCount(int mCollectCount) {
        this.mCollectCount = mCollectCount;
    }

    public String getResCode() {
        return mResCode;
    }

    public void setResCode(String mResCode) {
        this.mResCode = mResCode;
    }

    public int getDocType() {
        return mDocType;
    }

    public void setDocType(int mDocType) {
        this.mDocType = mDocType;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getUploadDate() {
        return mUploadDate;
    }

    public void setUploadDate(String mUploadDate) {
        this.mUploadDate = mUploadDate;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }

    public int getAccessCount() {
        return mAccessCount;
    }

    public void setAccessCount(int mAccessCount) {
        this.mAccessCount = mAccessCount;
    }

    public int getRefCount() {
        return mRefCount;
    }

    public void setRefCount(int mRefCount) {
        this.mRefCount = mRefCount;
    }
}
