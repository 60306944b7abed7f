/*
 * Event naming an audio to delete in one of three ways (list position, path or ObjectIdFile). Each
 * constructor sets only its own field and leaves the others null or 0.
 */
package com.pribetia.qacenter.common.event;

import com.pribetia.common.ObjectIdFile;

public class DeleteAudioEvent {

    private ObjectIdFile deletedFile;
    private String guid;
    private String path;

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
    public DeleteAudioEvent(ObjectIdFile path) {
        this.deletedFile = path;
    }

    /**
     * Public as well as having a getter and setter, so it can be written directly.
     */
    public int pos;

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
