/*
 * Holds three strings for one list row, given to the constructor or the setters and read back
 * unchanged.
 */
package com.pribetia.studentmobile.bean.retrofit;

public class HomeworkInsideListEntity {
    private String  teachingClass ,timePeriod ,unReadNum;

    public String getTeachingClass() {
        return teachingClass;
    }

    public void setTeachingClass(String teachingClass) {
        this.teachingClass = teachingClass;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all three values, any of which may be null.
     */
    public HomeworkInsideListEntity(String teachingClass, String timePeriod, String unReadNum) {
        this.teachingClass = teachingClass;
        this.timePeriod = timePeriod;
        this.unReadNum = unReadNum;
    }
}
