/*
 * Holds one homework's data: identity, subject, timing, answering progress, permissions,
 * submission and correction results. Each field has a getter and a setter that store values as
 * given, with no checks and no links between fields, so keeping values consistent is up to the
 * code that fills them. The object is Serializable so it can be passed between screens as an
 * extra. Because passing it as an extra serializes it, the receiving screen works on a copy;
 * changes made there do not reach the sender's instance.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

/**
 * One homework as the lists and the homework page show it. Serializable: it travels in the "homework" extra.
 */
public class HomeWorkEntity implements Serializable {
    /**
     * homeworkId and exerciseStudentId are separate ints. Unset ints read as 0, which cannot be
     * told apart from a real 0.
     */
    private int homeworkId;
    private String homeworkName;
    private String subjectName;
    private String subjectCode;
    private int scenarioType;
    private int exerciseStudentId;
    /**
     * answerDuration and answerDurationTotal are plain ints with no unit recorded here. Any limit
     * between them is not enforced by this class.
     */
    private int answerDuration;
    /**
     * answerProgress is a float as given, with no range check. correctRate is the same.
     */
    private float answerProgress;
    private int answerDurationTotal;
    /**
     * startTime, deadline, submitTime and evaluateFinishTime are kept as text; any parsing or
     * comparison is left to callers.
     */
    private String startTime;
    private String deadline;
    private int remainTime;
    /**
     * These permission values are ints, not booleans, so any value beyond 0 or 1 passes through
     * unchanged.
     */
    private int allowAnswerAfterDeadline;
    private int allowLookAnalysisMinutes;
    private int allowLookAnswerMinutes;
    private String testCode;
    private int startDealLine;
    private int publishMode;
    private String submitTime;
    private int status;
    private float correctRate;
    /**
     * evaluateFinishTime stays null until a value is set.
     */
    private String evaluateFinishTime;


    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(int scenarioType) {
        this.scenarioType = scenarioType;
    }

    public int getExerciseStudentId() {
        return exerciseStudentId;
    }

    public void setExerciseStudentId(int exerciseStudentId) {
        this.exerciseStudentId = exerciseStudentId;
    }

    public int getAnswerDuration() {
        return answerDuration;
    }

    public void setAnswerDuration(int answerDuration) {
        this.answerDuration = answerDuration;
    }

    public float getAnswerProgress() {
        return answerProgress;
    }

    public void setAnswerProgress(float answerProgress) {
        this.answerProgress = answerProgress;
    }

    public int getAnswerDurationTotal() {
        return answerDurationTotal;
    }

    public void setAnswerDurationTotal(int answerDurationTotal) {
        this.answerDurationTotal = answerDurationTotal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getAllowAnswerAfterDeadline() {
        return allowAnswerAfterDeadline;
    }

    public void setAllowAnswerAfterDeadline(int allowAnswerAfterDeadline) {
        this.allowAnswerAfterDeadline = allowAnswerAfterDeadline;
    }

    public int getAllowLookAnalysisMinutes() {
        return allowLookAnalysisMinutes;
    }

    public void setAllowLookAnalysisMinutes(int allowLookAnalysisMinutes) {
        this.allowLookAnalysisMinutes = allowLookAnalysisMinutes;
    }

    public int getAllowLookAnswerMinutes() {
        return allowLookAnswerMinutes;
    }

    public void setAllowLookAnswerMinutes(int allowLookAnswerMinutes) {
        this.allowLookAnswerMinutes = allowLookAnswerMinutes;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public int getStartDealLine() {
        return startDealLine;
    }

    public void setStartDealLine(int startDealLine) {
        this.startDealLine = startDealLine;
    }

    public int getPublishMode() {
        return publishMode;
    }

    public void setPublishMode(int publishMode) {
        this.publishMode = publishMode;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getEvaluateFinishTime() {
        return evaluateFinishTime;
    }

    public void setEvaluateFinishTime(String evaluateFinishTime) {
        this.evaluateFinishTime = evaluateFinishTime;
    }
}
