package com.pribetia.livecenter.bean;

import com.vincent.filepicker.filter.entity.LocalMedia;

/**
 * Pairs a LocalMedia with an isAdd flag; both are set in the constructor and may be replaced
 * afterwards through the setters.
 */
public class LiveDoubtImgWrapperEntity {
    private LocalMedia entity;
    private boolean isAdd;

    /**
     * Stores the given media as it is, including null.
     */
    public LiveDoubtImgWrapperEntity(LocalMedia entity, boolean isAdd) {
        this.entity = entity;
        this.isAdd = isAdd;
    }

    public LocalMedia getEntity() {
        return entity;
    }

    public void setEntity(LocalMedia entity) {
        this.entity = entity;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
