/*
 * Holds one course lesson's data as a plain mutable bean: each private field has a getter and a
 * setter, and nothing inside the class computes, checks or links values. Numeric ids and counters
 * are primitives, so an unset one reads as 0. The Object-typed fields start as null and keep
 * whatever type the caller or a deserializer stores. It implements Serializable, so an instance
 * and its fields can be written out together with Java serialization.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

public class CourseEntity implements Serializable {

    /**
     * Public int constants shared with callers; nothing in this class stores or checks either
     * value, so a field holding one gets no validation here.
     */
    public static final int UNFINISHED = 10;
    public static final int FINISHED = 20;

    private int classLessonId;
    private int lessonId;
    private int lessonModel;
    private String lessonName;
    private int lessonProgressId;
    /**
     * remainingTime is a bare int with no unit fixed here; it reads 0 until set.
     */
    private int remainingTime;
    /**
     * Begin and end times are kept as the raw strings given, with no parsing and no check that the
     * end follows the begin.
     */
    private String studyTimeBegin;
    private String studyTimeEnd;
    private int subjectCode;
    private String subjectName;
    private String teacherCode;
    /**
     * These Object-typed fields accept any value, null included, and null is their default; a
     * reader must check the type and cast to whatever was stored.
     */
    private Object teachingClassCode;
    private Object studentCode;
    private Object studentName;
    private Object studentNumber;
    private Object avatarsImg;
    private Object studentQaCount;
    private Object orgCode;
    private Object finishTime;
    /**
     * studyProgress is a float with no range enforced, so a setter call with any value, including
     * a negative one, is stored unchanged.
     */
    private float studyProgress;

    public int getClassLessonId() {
        return classLessonId;
    }

    public void setClassLessonId(int classLessonId) {
        this.classLessonId = classLessonId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonModel() {
        return lessonModel;
    }

    public void setLessonModel(int lessonModel) {
        this.lessonModel = lessonModel;
    }

    public int getLessonProgressId() {
        return lessonProgressId;
    }

    public void setLessonProgressId(int lessonProgressId) {
        this.lessonProgressId = lessonProgressId;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getStudyTimeBegin() {
        return studyTimeBegin;
    }

    /**
     * The only method that writes studyTimeBegin; it stores the string as given, null included.
     */
    public void setStudtTimeBegin(String studyTimeBegin) {
        this.studyTimeBegin = studyTimeBegin;
    }

    public String getStudyTimeEnd() {
        return studyTimeEnd;
    }

    public void setStudyTimeEnd(String studyTimeEnd) {
        this.studyTimeEnd = studyTimeEnd;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTeacherCode() {
        return teacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    /**
     * Returns the stored reference itself, so a caller holding a mutable object shares it with
     * this entity.
     */
    public Object getTeachingClassCode() {
        return teachingClassCode;
    }

    public void setTeachingClassCode(Object teachingClassCode) {
        this.teachingClassCode = teachingClassCode;
    }

    public Object getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(Object studentCode) {
        this.studentCode = studentCode;
    }

    public Object getStudentName() {
        return studentName;
    }

    public void setStudentName(Object studentName) {
        this.studentName = studentName;
    }

    public Object getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(Object studentNumber) {
        this.studentNumber = studentNumber;
    }

    public Object getAvatarsImg() {
        return avatarsImg;
    }

    public void setAvatarsImg(Object avatarsImg) {
        this.avatarsImg = avatarsImg;
    }

    public Object getStudentQaCount() {
        return studentQaCount;
    }

    public void setStudentQaCount(Object studentQaCount) {
        this.studentQaCount = studentQaCount;
    }

    public Object getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(Object orgCode) {
        this.orgCode = orgCode;
    }

    public Object getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Object finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Returns the progress exactly as last set, or 0.0 if it was never set.
     */
    public float getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(float studyProgress) {
        this.studyProgress = studyProgress;
    }
}
