/*
 * Holds a list result of live exercise records. The outer object carries a String code, a message,
 * a success flag and a List of LiveExercise. Each LiveExercise holds ids, names, several time
 * strings and int status and count fields for one live course. Every method is a plain getter or
 * setter, so nothing is derived or validated; unset int fields read 0 and unset references read
 * null.
 */
package com.pribetia.livecenter.bean;

import java.util.List;

/**
 * 直播课后练习信息
 */
public class LiveExerciseListEntity {

    /**
     * bizCode is a String here, whereas LiveCourseInfoEntity keeps it as Object, so code shared
     * between the two cannot read the field the same way.
     */
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * Null until setData is called; the list is stored and returned by reference, so edits made
     * through the getter change this object.
     */
    private List<LiveExercise> data;

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<LiveExercise> getData() {
        return data;
    }

    public void setData(List<LiveExercise> data) {
        this.data = data;
    }

    /**
     * Declared without static, so each instance holds a reference to an enclosing
     * LiveExerciseListEntity, and creating one directly requires an outer instance, written
     * outer.new LiveExercise().
     */
    public class LiveExercise {

        private int id;
        private String liveCode;
        private String liveCourseCode;
        private String liveCourseName;
        /**
         * beginTime/endTime and liveBeginTime/liveEndTime are two separate time pairs kept as raw
         * strings; no method parses them or relates one pair to the other.
         */
        private String beginTime;
        private String endTime;
        private String liveName;
        private String liveBeginTime;
        private String liveEndTime;
        private int liveRange;
        private String subjectName;
        /**
         * The status fields are plain ints with no named constants here, so their meaning rests
         * entirely on whatever sets them, and a value of 0 may equally mean the field was never
         * set.
         */
        private int doubtStatus;
        private int prevStudyStatus;
        /**
         * prevStudyDoneNum and exerciseDoneNum sit beside the prevStudyFlagDone and
         * exerciseFlagDone ints; nothing here keeps a count in step with its flag, or keeps the
         * counts within questionCount.
         */
        private int prevStudyDoneNum;
        private int prevStudyFlagDone;
        private int exerciseStatus;
        private int exerciseDoneNum;
        private int exerciseFlagDone;
        private int liveCourseStatus;
        private int questionCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLiveCode() {
            return liveCode;
        }

        public void setLiveCode(String liveCode) {
            this.liveCode = liveCode;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public void setLiveCourseCode(String liveCourseCode) {
            this.liveCourseCode = liveCourseCode;
        }

        public String getLiveCourseName() {
            return liveCourseName;
        }

        public void setLiveCourseName(String liveCourseName) {
            this.liveCourseName = liveCourseName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLiveName() {
            return liveName;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public String getLiveBeginTime() {
            return liveBeginTime;
        }

        public void setLiveBeginTime(String liveBeginTime) {
            this.liveBeginTime = liveBeginTime;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public int getLiveRange() {
            return liveRange;
        }

        public void setLiveRange(int liveRange) {
            this.liveRange = liveRange;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getPrevStudyDoneNum() {
            return prevStudyDoneNum;
        }

        public void setPrevStudyDoneNum(int prevStudyDoneNum) {
            this.prevStudyDoneNum = prevStudyDoneNum;
        }

        public int getPrevStudyFlagDone() {
            return prevStudyFlagDone;
        }

        public void setPrevStudyFlagDone(int prevStudyFlagDone) {
            this.prevStudyFlagDone = prevStudyFlagDone;
        }

        public int getExerciseDoneNum() {
            return exerciseDoneNum;
        }

        public void setExerciseDoneNum(int exerciseDoneNum) {
            this.exerciseDoneNum = exerciseDoneNum;
        }

        public int getExerciseFlagDone() {
            return exerciseFlagDone;
        }

        public void setExerciseFlagDone(int exerciseFlagDone) {
            this.exerciseFlagDone = exerciseFlagDone;
        }

        public int getPrevStudyStatus() {
            return prevStudyStatus;
        }

        public void setPrevStudyStatus(int prevStudyStatus) {
            this.prevStudyStatus = prevStudyStatus;
        }

        public int getDoubtStatus() {
            return doubtStatus;
        }

        public void setDoubtStatus(int doubtStatus) {
            this.doubtStatus = doubtStatus;
        }

        public int getExerciseStatus() {
            return exerciseStatus;
        }

        public void setExerciseStatus(int exerciseStatus) {
            this.exerciseStatus = exerciseStatus;
        }

        public int getLiveCourseStatus() {
            return liveCourseStatus;
        }

        public void setLiveCourseStatus(int liveCourseStatus) {
            this.liveCourseStatus = liveCourseStatus;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }
    }
}
