package com.pribetia.askquestions.entity;

/**
 * Pairs a media guid with its new path.
 */
public class OnChangeMediaEvent {

    public String guid;
    public String path;

    public OnChangeMediaEvent(String guid, String path) {
        this.guid = guid;
        this.path = path;
    }
}
