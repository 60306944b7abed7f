/*
 * Describes one recorded course through a detail object reached by getData(), beside a success
 * flag and a message. The detail mixes identifying codes, display text, counters and int flags.
 * None of them has a setter, so each keeps its default (null, 0 or 0.0f) unless reflection fills
 * it, and a missing flag looks the same as 0.
 */
package com.pribetia.livecenter.bean;

/**
 * 录播课信息
 */
public class LivePlaybackCourseInfoEntity {
    private boolean success;
    private String bizMsg;
    private LivePlaybackDetail data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public LivePlaybackDetail getData() {
        return data;
    }

    public static class LivePlaybackDetail {
        private String liveCourseCode;
        private String liveCode;
        private String liveCourseName;
        private String liveName;
        private String coverPath;
        /**
         * A float, so an average keeps its fraction, e.g. 4.5 rather than 4.
         */
        private float avgScore;
        //1 已评价
        private int flagComment;
        private int playCount;
        /**
         * Kept as a single String; this class does not parse any structure inside it.
         */
        private String liveCourseJson;
        private String sectionCode;
        private String subjectCode;
        private String gradeCode;
        private String speakerCode;
        private int liveRange;
        /**
         * The FlagDone ints and the Status ints below are stored independently; nothing here keeps
         * them consistent with each other.
         */
        private int prevStudyFlagDone;
        private int exerciseFlagDone;
        /**
         * Held as text, not as a date type, so comparing or formatting it needs parsing by the
         * caller.
         */
        private String beginTime;
        private int exerciseStatus;
        private int prevStudyStatus;
        private int liveCourseStatus;

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public String getLiveName() {
            return liveName;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public int getFlagComment() {
            return flagComment;
        }

        public int getPlayCount() {
            return playCount;
        }

        public String getLiveCourseJson() {
            return liveCourseJson;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getSpeakerCode() {
            return speakerCode;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public int getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }

        public int getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public int getExerciseStatus() {
            return exerciseStatus;
        }

        public int getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }
    }
}
