/*
 * Carries one way of naming an audio item to delete: a list position, a path or an ObjectIdFile,
 * each set by its own constructor. Fields that a constructor does not set stay 0 or null, and guid
 * is filled only through its setter.
 */
package com.pribetia.common.event;

import com.pribetia.common.ObjectIdFile;

public class DeleteAudioEvent {
    /**
     * Public and also exposed through getPos/setPos. It stays 0 when another constructor is used,
     * so 0 does not by itself mean a real position.
     */
    public int pos;
    private ObjectIdFile deletedFile;

    private String path;

    private String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DeleteAudioEvent(int pos) {
        this.pos = pos;
    }

    public DeleteAudioEvent(String path) {
        this.path = path;
    }

    public DeleteAudioEvent(ObjectIdFile deletedFile) {
        this.deletedFile = deletedFile;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public ObjectIdFile getDeletedFile() {
        return deletedFile;
    }

    public void setDeletedFile(ObjectIdFile deletedFile) {
        this.deletedFile = deletedFile;
    }
}
