/*
 * Event for a change to a live-course question. The one-argument constructor leaves doubtId null,
 * so receivers must cope with a missing id for that kind of event.
 */
package com.pribetia.askquestions.entity.event;

/**
 * 直播课程问题变化：0 已回答，1 已提问，2 回答已删除
 */
public class LiveDoubtEvent {
    private String doubtId;
    private int type;

    public LiveDoubtEvent(int type) {
        this.type = type;
    }

    public LiveDoubtEvent(String doubtId, int type) {
        this.doubtId = doubtId;
        this.type = type;
    }

    public String getDoubtId() {
        return doubtId;
    }

    public int getType() {
        return type;
    }
}
