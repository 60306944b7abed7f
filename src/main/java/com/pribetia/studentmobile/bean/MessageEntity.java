/*
 * Holds one chat message for display: text, time, avatar, the sender's side and whether to show
 * the time above it. Values are set once in the constructor and have only getters.
 */
package com.pribetia.studentmobile.bean;

/**
 * 答疑聊天中的一条消息
 */
public class MessageEntity {
    private String content;
    private String time;
    private String headImage;
    /**
     * 0 = student (right side), 1 = teacher (left side).
     */
    private int roleType;
    /**
     * showTime is decided by whoever builds the message; nothing here compares it with the time of
     * other messages.
     */
    private boolean showTime;

    /**
     * Arguments are positional and three are Strings, so swapping content, time or headImage still
     * compiles.
     */
    public MessageEntity(String content, String time, String headImage, int roleType, boolean showTime) {
        this.content = content;
        this.time = time;
        this.headImage = headImage;
        this.roleType = roleType;
        this.showTime = showTime;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getRoleType() {
        return roleType;
    }

    public boolean isShowTime() {
        return showTime;
    }
}
