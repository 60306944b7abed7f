/*
 * Holds one public int position, set by the constructor.
 */
package com.pribetia.askquestions.entity;

public class AudioPlaybackEvent {

    public int position;

    public AudioPlaybackEvent(int position) {
        this.position = position;
    }
}
