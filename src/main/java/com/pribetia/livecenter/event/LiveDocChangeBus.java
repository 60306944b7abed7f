/*
 * Event posted when downloaded courseware records change; receivers reload their lists, and the
 * optional fid defaults to 0.
 */
package com.pribetia.livecenter.event;

/**
 * 课件下载记录变化，收到后重新读取列表
 * type 1 删除 2 下载状态变化
 */
public class LiveDocChangeBus {

    private int fid;
    private int type;

    public LiveDocChangeBus(int type) {
        this.type = type;
    }

    public LiveDocChangeBus(int fid, int type) {
        this.fid = fid;
        this.type = type;
    }
}
