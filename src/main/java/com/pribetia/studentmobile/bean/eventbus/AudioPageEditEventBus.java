/*
 * Event that pairs an edit-state flag with a page number. The constructor sets both values, and
 * both can be read or changed later through the accessors.
 */
package com.pribetia.studentmobile.bean.eventbus;

public class AudioPageEditEventBus {
    private boolean isEditState;
    private int page;
    public AudioPageEditEventBus(boolean isEditState, int page){
        this.isEditState = isEditState;
        this.page = page;
    }
    public boolean isEditState() {
        return isEditState;
    }
    public void setEditState(boolean editState) {
        isEditState = editState;
    }
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
}
