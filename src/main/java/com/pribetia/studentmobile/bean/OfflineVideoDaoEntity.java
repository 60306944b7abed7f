package com.pribetia.studentmobile.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 离线视频的缓存记录
 * downType：0 等待中，1 启动中，2 缓存中，3 下载成功，4 下载失败，5 下载暂停
 */
@Entity
public class OfflineVideoDaoEntity {
    @Id(autoincrement = true)
    private Long id;
    private String resCode;
    private String resName;
    private String url;
    private String fileDir;
    private String coverImg;
    private int downType;
    private long currentLong;
    private long totalLong;
    private boolean isItemClickAble;

    @Generated
    public OfflineVideoDaoEntity(Long id, String resCode, String resName, String url, String fileDir,
            String coverImg, int downType, long currentLong, long totalLong, boolean isItemClickAble) {
        this.id = id;
        this.resCode = resCode;
        this.resName = resName;
        this.url = url;
        this.fileDir = fileDir;
        this.coverImg = coverImg;
        this.downType = downType;
        this.currentLong = currentLong;
        this.totalLong = totalLong;
        this.isItemClickAble = isItemClickAble;
    }

    @Generated
    public OfflineVideoDaoEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResCode() {
        return this.resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResName() {
        return this.resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileDir() {
        return this.fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getDownType() {
        return this.downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public long getCurrentLong() {
        return this.currentLong;
    }

    public void setCurrentLong(long currentLong) {
        this.currentLong = currentLong;
    }

    public long getTotalLong() {
        return this.totalLong;
    }

    public void setTotalLong(long totalLong) {
        this.totalLong = totalLong;
    }

    public boolean getIsItemClickAble() {
        return this.isItemClickAble;
    }

    public void setIsItemClickAble(boolean isItemClickAble) {
        this.isItemClickAble = isItemClickAble;
    }
}
