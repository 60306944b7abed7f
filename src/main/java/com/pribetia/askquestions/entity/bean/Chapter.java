/*
 * A plain holder for a chapter's code, short name and full name. It has one getter and one setter
 * per field and no logic, so every value may be null until set.
 */
package com.pribetia.askquestions.entity.bean;

/**
 * 关联资源上的章节
 */
public class Chapter {
    private String code;
    private String name;
    private String fullName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
