/*
 * Carries an image index and guid in public fields set by the constructor.
 */
package com.pribetia.askquestions.entity;

public class DelImgFromPreEvent {
    public int index;
    public String guid;

    public DelImgFromPreEvent(int index, String guid) {
        this.index = index;
        this.guid = guid;
    }
}
