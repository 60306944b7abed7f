/*
 * An event carrying the id of the discussion comment being replied to, set once in the
 * constructor.
 */
package com.pribetia.livecenter.bean.event;

/**
 * 回放讨论：回复某条评论
 */
public class InnerReplyEvent {

    //被回复的评论id
    private int repliedCommentId;

    public InnerReplyEvent(int repliedCommentId) {
        this.repliedCommentId = repliedCommentId;
    }

    public int getRepliedCommentId() {
        return repliedCommentId;
    }
}
