/*
 * Resource linked to a question while asking, read from the caller's JSON into these fields. It
 * holds only getters and setters. chapterArrayList carries a list of Chapter entries alongside the
 * resource's code, name, type, subject and URL.
 */
package com.pribetia.askquestions.entity.bean;

import java.util.ArrayList;

/**
 * 提问时关联的资源（由调用方以 JSON 传入）
 */
public class RelativeResource {
    private String resCode;
    private String resName;
    private String resTypeL1;
    private String subjectCode;
    private String subjectName;
    private String url;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that class; it stays null
     * until set, so readers must check it before iterating.
     */
    private ArrayList<Chapter> chapterArrayList;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(String resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Chapter> getChapterArrayList() {
        return chapterArrayList;
    }

    public void setChapterArrayList(ArrayList<Chapter> chapterArrayList) {
        this.chapterArrayList = chapterArrayList;
    }
}
