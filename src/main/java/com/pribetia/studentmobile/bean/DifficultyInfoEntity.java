/*
 * Pairs a difficulty label with its code; the setters store values as given, with no checks.
 */
package com.pribetia.studentmobile.bean;

/**
 * One difficulty level of the wrong-question filter.
 */
public class DifficultyInfoEntity {
    private String difficultyLevel;
    private String code;


    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
