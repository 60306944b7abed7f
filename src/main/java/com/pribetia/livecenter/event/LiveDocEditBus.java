/*
 * Event carrying whether the downloads screen enters or leaves edit mode.
 */
package com.pribetia.livecenter.event;

/**
 * 我的下载：进入/退出编辑状态
 */
public class LiveDocEditBus {

    private boolean isEdit;

    public LiveDocEditBus(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
