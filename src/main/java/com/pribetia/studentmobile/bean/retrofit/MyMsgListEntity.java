/*
 * Holds a reply of class questions: result fields and a list of Data items, each carrying the
 * question, who asked it, in which lesson and class, and the teacher's answer. Only Data is
 * Serializable, so a single item can be passed on by itself while the outer reply cannot be
 * serialized.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.io.Serializable;
import java.util.List;

/**
 * 课堂提问列表（提问及老师的回答）
 */
public class MyMsgListEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private List<Data> data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int id;
        private int lessonId;
        private String teachingClassCode;
        private String teachingClassName;
        private String studentName;
        private String studentAvatarsImg;
        private String content;
        private String submitTime;
        /**
         * Nothing else in the item says whether an answer exists, so callers can only test
         * answerContent and answerTime, which are null when absent.
         */
        private String answerContent;
        private String answerTime;
        private String teacherAvatarsImg;
        /**
         * An int that reads 0 when absent; the class gives it no meaning beyond the stored number.
         */
        private int sysVer;

        public int getId() {
            return id;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getTeachingClassCode() {
            return teachingClassCode;
        }

        public String getTeachingClassName() {
            return teachingClassName;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentAvatarsImg() {
            return studentAvatarsImg;
        }

        public String getContent() {
            return content;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getTeacherAvatarsImg() {
            return teacherAvatarsImg;
        }

        public int getSysVer() {
            return sysVer;
        }
    }
}
