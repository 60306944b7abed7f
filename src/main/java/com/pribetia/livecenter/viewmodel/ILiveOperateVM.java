package com.pribetia.livecenter.viewmodel;

/**
 * <p/>
 * 进入直播间操作接口
 */
public interface ILiveOperateVM {
    /**
     * 进入直播间
     */
    void enterLiveRoom();
}
