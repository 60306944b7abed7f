/*
 * Plain data holder for one chapter-tree node: its level, its own code and parent code, the
 * textbook code and name, and a full name, each with a getter and a setter.
 */
package com.pribetia.askquestions.views.widget.TreeView.bean;

/**
 * 章节树节点的数据：教材（level 0）或章节
 */
public class ResTxtBookChapterDateBeanEntity {
    /**
     * Stored as given; Node works out tree depth from its parent links and does not read this
     * value.
     */
    private int level;
    private String code;
    private String pCode;
    private String tbCode;
    private String tbName;
    private String fullName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getpCode() {
        return pCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public String getTbCode() {
        return tbCode;
    }

    public void setTbCode(String tbCode) {
        this.tbCode = tbCode;
    }

    public String getTbName() {
        return tbName;
    }

    public void setTbName(String tbName) {
        this.tbName = tbName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
