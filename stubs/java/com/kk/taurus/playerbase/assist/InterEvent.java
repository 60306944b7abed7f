// Replacement for PlayerBase's InterEvent (com.kk.taurus.playerbase.assist): requests a receiver sends to the video
// view's event handler.
package com.kk.taurus.playerbase.assist;

public interface InterEvent {
    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    int CODE_REQUEST_SEEK = -66005;
    int CODE_REQUEST_STOP = -66007;
    int CODE_REQUEST_RETRY = -66009;

    /** Bundle key of the position (ms) of a seek or retry. */
    String KEY_POSITION = "int_data";
}
