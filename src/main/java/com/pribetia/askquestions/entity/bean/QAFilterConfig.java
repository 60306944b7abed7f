/*
 * Collects the filters and sort order for a Q&A list query. Instances come only from
 * Builder.build, because the constructor is private. The builder gathers values through chained
 * calls, and build copies them into a new object whose setters can still change them afterwards.
 * resourceCode has no builder method, so it can be filled only through setResourceCode after
 * building.
 */
package com.pribetia.askquestions.entity.bean;

/**
 * 问答列表的筛选与排序条件
 */
public class QAFilterConfig {
    private String classCode;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;
    private String chapterCode;
    private String keyWord;
    /**
     * orderType and range are ints that stay 0 when the builder never sets them; every String
     * field stays null when unset.
     */
    private int orderType;
    private int range;
    /**
     * A String here, while the response beans hold flagSolve as an Integer, so values must be
     * converted when moving between them.
     */
    private String flagSolve;
    private String resourceCode;

    /**
     * Copies each builder field except resourceCode, which has no builder counterpart and so
     * starts null. Because the copy happens at build time, later calls on the same builder do not
     * alter objects already built.
     */
    private QAFilterConfig(Builder builder) {
        sectionCode = builder.sectionCode;
        subjectCode = builder.subjectCode;
        gradeCode = builder.gradeCode;
        chapterCode = builder.chapterCode;
        keyWord = builder.keyWord;
        orderType = builder.orderType;
        range = builder.range;
        flagSolve = builder.flagSolve;
        classCode = builder.classCode;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getFlagSolve() {
        return flagSolve;
    }

    public void setFlagSolve(String flagSolve) {
        this.flagSolve = flagSolve;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    /**
     * Each method stores its argument and returns this so calls chain. For example, new
     * Builder().subjectCode(s).orderType(1).build() gives orderType 1, range 0 and null for every
     * other string.
     */
    public static class Builder {
        private String classCode;
        private String sectionCode;
        private String subjectCode;
        private String gradeCode;
        private String chapterCode;
        private String keyWord;
        private int orderType;
        private int range;
        private String flagSolve;

        public Builder classCode(String classCode) {
            this.classCode = classCode;
            return this;
        }

        public Builder sectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
            return this;
        }

        public Builder subjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
            return this;
        }

        public Builder gradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
            return this;
        }

        public Builder chapterCode(String chapterCode) {
            this.chapterCode = chapterCode;
            return this;
        }

        public Builder keyWord(String keyWord) {
            this.keyWord = keyWord;
            return this;
        }

        /**
         * Accepts any int, including negatives; no range is checked here or in the constructor.
         */
        public Builder orderType(int orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder range(int range) {
            this.range = range;
            return this;
        }

        public Builder flagSolve(String flagSolve) {
            this.flagSolve = flagSolve;
            return this;
        }

        /**
         * Each call creates a new QAFilterConfig from the builder's current values, so one builder
         * can produce several configs that differ only in what was changed between calls.
         */
        public QAFilterConfig build() {
            return new QAFilterConfig(this);
        }
    }
}
