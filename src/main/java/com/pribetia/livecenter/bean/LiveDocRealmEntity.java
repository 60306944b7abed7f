/*
 * Stores one downloadable document entry as a Realm-persisted object keyed by fid. Besides the
 * owning liveCode, name, extension, url, size and creation time, it keeps local state: a file
 * directory, the currentLong and totalLong counters and a clickable flag. All methods are plain
 * accessors, so whatever updates these values must write them itself.
 */
package com.pribetia.livecenter.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 课件下载列表信息
 */
public class LiveDocRealmEntity extends RealmObject {

    private int downType;
    private String liveCode;
    /**
     * Realm keeps fid unique in its table, so inserting a second object with an existing fid fails
     * unless it is saved with copyToRealmOrUpdate, which overwrites the stored row.
     */
    @PrimaryKey
    private int fid;
    private String name;
    private String ext;
    private String url;
    private int size;
    private String create_time;
    private String fileDir;


    private boolean isItemClickAble;

    private long currentLong;
    private long totalLong;

    public long getCurrentLong() {
        return currentLong;
    }

    public void setCurrentLong(long currentLong) {
        this.currentLong = currentLong;
    }

    public long getTotalLong() {
        return totalLong;
    }

    public void setTotalLong(long totalLong) {
        this.totalLong = totalLong;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public boolean isItemClickAble() {
        return isItemClickAble;
    }

    public void setItemClickAble(boolean itemClickAble) {
        isItemClickAble = itemClickAble;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int type) {
        downType = type;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
