/*
 * Models one entry on the homework home screen: ids and codes for the test, subject, term and
 * grade, plus its name, timing fields and status, exposed through read-only getters.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * @desc: 作业首页某一项对应的实体类
 */
public class StudentHomeWorkEntity {
    private int testId;
    private int testPublishedId;
    private String testCode;
    private String subjectCode;
    private String subjectName;
    private String termCode;
    private String gradeCode;
    private String testName;
    private int remainTime;
    private String deadLine;
    private int startDeadLine;
    private String startTime;
    private int status;
    private int scenarioType;
    private int exerciseStudentId;

    //生成对象的构造方法
    public StudentHomeWorkEntity(String subjectName, String testName, String startTime, String deadLine) {
        this.subjectName = subjectName;
        this.testName = testName;
        this.startTime = startTime;
        this.deadLine = deadLine;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public int getExerciseStudentId() {
        return exerciseStudentId;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public int getScenarioType() {
        return scenarioType;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getStartDeadLine() {
        return startDeadLine;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTermCode() {
        return termCode;
    }

    public String getTestCode() {
        return testCode;
    }

    public int getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public int getTestPublishedId() {
        return testPublishedId;
    }
}
