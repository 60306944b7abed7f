/*
 * Holds one page of discussion comments on a recording, plus a page block with a total. Each
 * comment records its author's details, role, flags, and the id and name of the comment it replies
 * to. Replies are therefore linked by id rather than nested. Fields are set only from outside, by
 * reflection, or keep their defaults.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 录播讨论列表
 */
public class LivePlaybackDiscussListEntity {
    private boolean success;
    private String bizMsg;
    private List<PlaybackDiscussDetail> data;
    /**
     * A separate nested type from the note list's PageBean, even though both hold a single int.
     */
    private PageBean page;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public List<PlaybackDiscussDetail> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PlaybackDiscussDetail {
        private int commentId;
        private String comment;
        private String commentatorCode;
        private String commentatorName;
        private String commentatorOrgName;
        private String commentatorAvatarsImg;
        //10 教师 20 学生
        private int commentatorRole;
        /**
         * flagTip and flagAnonymous are ints, not booleans, so absent values read as 0.
         */
        private int flagTip;
        private int flagAnonymous;
        private String commentTime;
        /**
         * Defaults to 0 when absent, while repliedUserName defaults to null; the two are stored
         * independently.
         */
        private int repliedCommentId;
        private String repliedUserName;

        public int getCommentId() {
            return commentId;
        }

        public String getComment() {
            return comment;
        }

        public String getCommentatorCode() {
            return commentatorCode;
        }

        public String getCommentatorName() {
            return commentatorName;
        }

        public String getCommentatorOrgName() {
            return commentatorOrgName;
        }

        public String getCommentatorAvatarsImg() {
            return commentatorAvatarsImg;
        }

        public int getCommentatorRole() {
            return commentatorRole;
        }

        public int getFlagTip() {
            return flagTip;
        }

        public int getFlagAnonymous() {
            return flagAnonymous;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getRepliedCommentId() {
            return repliedCommentId;
        }

        public String getRepliedUserName() {
            return repliedUserName;
        }
    }

    public static class PageBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
