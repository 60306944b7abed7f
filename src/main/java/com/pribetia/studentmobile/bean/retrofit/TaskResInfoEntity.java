/*
 * Holds a task-resource detail response: business code and message, a success flag, and a single
 * ResInfo record in data. ResInfo carries the study-progress id, lesson and task ids, teaching
 * class code, lengths and finish rate, start and finish times, and the published test id. It also
 * holds student, user and resource identifiers and an avatar image string. All members are plain
 * getters and setters, so finishRate is stored as given and never computed from finishedLength and
 * length. The fields carry no annotations, so a Gson converter would match JSON keys to field
 * names.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 任务资源详情解析后的实体
 */
public class TaskResInfoEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    /**
     * A single object, not a list; it stays null until set, so getData may return null.
     */
    private ResInfo data;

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

    public ResInfo getData() {
        return data;
    }

    public void setData(ResInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class: a new instance needs an enclosing TaskResInfoEntity, as in outer.new
     * ResInfo(), and keeps a reference to it.
     */
    public class ResInfo {
        private int studyResProgressId;
        private int resTypeL1;
        private int lessonId;
        private int classLessonId;
        private int classLessonTaskId;
        private int lessonTaskId;
        /**
         * Typed as int, unlike the String code fields elsewhere in this package, so it holds only
         * whole numbers and keeps no leading zeros: a code of 007 would read back as 7.
         */
        private int teachingClassCode;
        /**
         * length, finishedLength and finishRate are independent ints that default to 0, and
         * nothing here keeps finishedLength at or below length.
         */
        private int length;
        private int finishedLength;
        private int finishRate;
        /**
         * Times are kept as raw strings, so any parsing or comparison is left to callers.
         */
        private String startTime;
        private String finishTime;
        /**
         * Spelled testPublishId here, while StudentHomeWorkEntity uses testPublishedId; a
         * name-based JSON mapping needs the exact spelling for each.
         */
        private int testPublishId;
        private String studentCode;
        private String userName;
        private String resCode;
        private String avatarsImg;
        private String resName;

        public int getStudyResProgressId() {
            return studyResProgressId;
        }

        public void setStudyResProgressId(int studyResProgressId) {
            this.studyResProgressId = studyResProgressId;
        }

        public int getResTypeL1() {
            return resTypeL1;
        }

        public void setResTypeL1(int resTypeL1) {
            this.resTypeL1 = resTypeL1;
        }

        public String getResCode() {
            return resCode;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public int getClassLessonId() {
            return classLessonId;
        }

        public void setClassLessonId(int classLessonId) {
            this.classLessonId = classLessonId;
        }

        public int getClassLessonTaskId() {
            return classLessonTaskId;
        }

        public void setClassLessonTaskId(int classLessonTaskId) {
            this.classLessonTaskId = classLessonTaskId;
        }

        public int getLessonTaskId() {
            return lessonTaskId;
        }

        public void setLessonTaskId(int lessonTaskId) {
            this.lessonTaskId = lessonTaskId;
        }

        public int getTeachingClassCode() {
            return teachingClassCode;
        }

        public void setTeachingClassCode(int teachingClassCode) {
            this.teachingClassCode = teachingClassCode;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getFinishedLength() {
            return finishedLength;
        }

        public void setFinishedLength(int finishedLength) {
            this.finishedLength = finishedLength;
        }

        public int getFinishRate() {
            return finishRate;
        }

        public void setFinishRate(int finishRate) {
            this.finishRate = finishRate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public int getTestPublishId() {
            return testPublishId;
        }

        public void setTestPublishId(int testPublishId) {
            this.testPublishId = testPublishId;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public void setStudentCode(String studentCode) {
            this.studentCode = studentCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


        public String getAvatarsImg() {
            return avatarsImg;
        }

        public void setAvatarsImg(String avatarsImg) {
            this.avatarsImg = avatarsImg;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }
    }
}
