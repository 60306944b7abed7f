/*
 * Carries the filter and sort choices for a question list query: section, subject, grade, chapter,
 * class and resource codes, a keyword, closed, solved and answered flags, a range and a sort
 * order. Instances are made through the nested Builder, which gathers values by chained calls;
 * build then copies them into a new config. The public setters still let any holder of a config
 * change it after it is built.
 */
package com.pribetia.qacenter.common;

public class QAFilterConfig {
    private String classCode;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;
    private String chapterCode;
    private String keyWord;
    private String flagClosed;
    /**
     * An int, so it is 0 when never set; no ORDER_ code in QAConstants is 0.
     */
    private int orderType;
    private String flagSolve;
    /**
     * Held as a string, while the DOUBT_RANGE codes in QAConstants are ints.
     */
    private String range;
    private String flagAnswer;
    private String resourceCode;

    /**
     * Private, so Builder.build is the only way to create a config; all twelve fields are copied,
     * just in a different order from their declarations.
     */
    private QAFilterConfig(Builder builder) {
        sectionCode = builder.sectionCode;
        subjectCode = builder.subjectCode;
        gradeCode = builder.gradeCode;
        chapterCode = builder.chapterCode;
        keyWord = builder.keyWord;
        flagClosed = builder.flagClosed;
        orderType = builder.orderType;
        flagSolve = builder.flagSolve;
        range = builder.range;
        flagAnswer = builder.flagAnswer;
        classCode = builder.classCode;
        resourceCode = builder.resourceCode;
    }

    /**
     * This and the other setters change the built object in place, so a config shared between
     * places is seen changed by all of them.
     */
    public String getFlagSolve() {
        return flagSolve;
    }

    public void setFlagSolve(String flagSolve) {
        this.flagSolve = flagSolve;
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

    public String getFlagClosed() {
        return flagClosed;
    }

    public void setFlagClosed(String flagClosed) {
        this.flagClosed = flagClosed;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getFlagAnswer() {
        return flagAnswer;
    }

    public void setFlagAnswer(String flagAnswer) {
        this.flagAnswer = flagAnswer;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    /**
     * Every field starts as null, or 0 for orderType, and stays so unless its method is called.
     * Each method returns this for chaining, and calling the same method twice keeps the later
     * value.
     */
    public static class Builder {
        private String classCode;
        private String sectionCode;
        private String subjectCode;
        private String gradeCode;
        private String chapterCode;
        private String keyWord;
        private String flagClosed;
        private int orderType;
        private String flagSolve;
        private String range;
        private String flagAnswer;
        private String resourceCode;

        public Builder classCode(String val) {
            classCode = val;
            return this;
        }

        public Builder sectionCode(String val) {
            sectionCode = val;
            return this;
        }

        public Builder subjectCode(String val) {
            subjectCode = val;
            return this;
        }

        public Builder gradeCode(String val) {
            gradeCode = val;
            return this;
        }

        public Builder chapterCode(String val) {
            chapterCode = val;
            return this;
        }

        public Builder keyWord(String val) {
            keyWord = val;
            return this;
        }

        public Builder flagClosed(String val) {
            flagClosed = val;
            return this;
        }

        public Builder orderType(int val) {
            orderType = val;
            return this;
        }

        public Builder flagSolve(String val) {
            flagSolve = val;
            return this;
        }

        public Builder range(String val) {
            range = val;
            return this;
        }

        public Builder flagAnswer(String val) {
            flagAnswer = val;
            return this;
        }

        public Builder resourceCode(String val) {
            resourceCode = val;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new config, so changing the builder
         * afterwards does not affect configs already built. One builder can therefore make several
         * configs that differ in a few fields.
         */
        public QAFilterConfig build() {
            return new QAFilterConfig(this);
        }

    }
}
