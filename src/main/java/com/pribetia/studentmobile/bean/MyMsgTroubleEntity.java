/*
 * Holds one question from the student's Q&A list, including the asker, class, text, time, read and
 * answered flags, ids and a sysVer value. All values come from the single constructor. It is
 * Serializable so it can be passed between screens as an extra, where the receiver gets a copy.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

/**
 * 我的答疑中的一个提问
 */
public class MyMsgTroubleEntity implements Serializable {
    private String time;
    private String avatar;
    private String studentName;
    private String className;
    private String content;
    /**
     * isAnswered and isRead are stored as passed; no method here changes them after construction.
     */
    private boolean isAnswered;
    private boolean isRead;
    private int id;
    private int lessonId;
    private String teachingClassCode;
    /**
     * sysVer is passed through as an int without checks.
     */
    private int sysVer;

    /**
     * The eleven arguments are positional and several share a type: two booleans, three ints and
     * six Strings. Swapping two of the same type still compiles, so check the order at each call
     * site.
     */
    public MyMsgTroubleEntity(String time, String avatar, String studentName, String className, String content,
                              boolean isAnswered, boolean isRead, int id, int lessonId, String teachingClassCode, int sysVer) {
        this.time = time;
        this.avatar = avatar;
        this.studentName = studentName;
        this.className = className;
        this.content = content;
        this.isAnswered = isAnswered;
        this.isRead = isRead;
        this.id = id;
        this.lessonId = lessonId;
        this.teachingClassCode = teachingClassCode;
        this.sysVer = sysVer;
    }

    public String getTime() {
        return time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getClassName() {
        return className;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getSysVer() {
        return sysVer;
    }
}
