/*
 * Stores one downloaded course as a Realm object keyed by liveCode: it keeps room and album
 * details, the doc pages as a RealmList, the cover and replay url, and the download progress as
 * currentLong against totalLong together with downType. Realm requires the @PrimaryKey value to be
 * unique, so two records with the same liveCode cannot coexist. On a managed instance, the setters
 * must run inside a Realm write transaction.
 */
package com.pribetia.livecenter.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 下载课程表数据库entity
 */
public class LiveAlbumRealmEntity extends RealmObject {
    //课堂code，主键
    @PrimaryKey
    private String liveCode;
    //课堂房间ID
    private String roomId;
    //是否是城市
    private boolean isCity;
    //ppt转换图片
    private RealmList<LiveDocRealmEntity> docList;
    //课堂专辑名称
    private String albumName;
    //课堂科目code
    private String subjectCode;
    //课堂科目名称
    private String subjectName;
    //当前下载长度
    private long currentLong;
    //下载文件总长
    private long totalLong;
    //课堂封面地址
    private String cover;
    //课程回放url
    private String url;
    //当前下载状态
    private int downType;

    /**
     * The field is named isCity, so the accessors are isCity/setCity; the setter assigns the field
     * directly.
     */
    public boolean isCity() {
        return isCity;
    }

    public void setCity(boolean city) {
        isCity = city;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the RealmList itself; on a managed object, edits to it are persisted and must happen
     * inside a write transaction.
     */
    public RealmList<LiveDocRealmEntity> getDocList() {
        return docList;
    }

    public void setDocList(RealmList<LiveDocRealmEntity> docList) {
        this.docList = docList;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Progress is not computed here: currentLong 512 against totalLong 2048 gives a quarter only
     * when a caller divides them, and a totalLong of 0 needs a guard before dividing.
     */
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * An unchecked int, so any value can be stored and read back; an unset state reads 0.
     */
    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    /**
     * Returns the primary key; changing it on an already managed object is not allowed by Realm.
     */
    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }
}
