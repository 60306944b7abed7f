/*
 * Describes a deleted audio item by position, by path or by ObjectIdFile, with guid set
 * separately. Each constructor fills only its own field, so a receiver must check which of them is
 * set.
 */
package com.pribetia.askquestions.entity;

import com.pribetia.common.ObjectIdFile;

public class DeleteAudioEvent {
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

    private String path;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Public as well as accessed through getPos and setPos. It stays 0 unless the int constructor
     * or setPos sets it.
     */
    public int pos;

    public DeleteAudioEvent(int pos) {
        this.pos = pos;
    }

    public ObjectIdFile getDeletedFile() {
        return deletedFile;
    }

    public void setDeletedFile(ObjectIdFile deletedFile) {
        this.deletedFile = deletedFile;
    }

    private ObjectIdFile deletedFile;
    public DeleteAudioEvent(String path){
        this.path = path;
    }

    public DeleteAudioEvent(ObjectIdFile deletedFile){
     this.deletedFile = deletedFile;
    }
}
