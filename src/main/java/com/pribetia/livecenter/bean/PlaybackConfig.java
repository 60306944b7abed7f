/*
 * Holds a room id, a room token and a session id as plain Strings with no checks; each stays null
 * until its setter runs.
 */
package com.pribetia.livecenter.bean;

public class PlaybackConfig {

    private String room_id;
    private String roomToken;
    private String sessionId;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public void setRoomToken(String roomToken) {
        this.roomToken = roomToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
