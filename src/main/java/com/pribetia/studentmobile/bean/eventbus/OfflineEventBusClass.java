/*
 * Event that carries either a list of offline video entities or a list-clickable flag, depending
 * on which constructor built it.
 */
package com.pribetia.studentmobile.bean.eventbus;

import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;

import java.util.List;

public class OfflineEventBusClass {
    private List<OfflineVideoDaoEntity> list;
    private boolean isListClickAble;

    public OfflineEventBusClass(List<OfflineVideoDaoEntity> list) {
        this.list = list;
    }

    public List<OfflineVideoDaoEntity> getOfflineVideoDaoEntityList() {
        return list;
    }

    /**
     * When the event is built this way the list stays null; the list constructor likewise leaves
     * this flag false.
     */
    public OfflineEventBusClass(boolean isListClickAble) {
        this.isListClickAble = isListClickAble;
    }

    public boolean getIsListClickAble() {
        return isListClickAble;
    }
}
