/*
 * Holds query filter values that are built through the nested Builder. Each Builder method records
 * one value and returns the same Builder, so calls can be chained. build() then hands the Builder
 * to the private constructor, which copies every value across through the setters. Each build()
 * yields a new object, so later Builder calls do not change configs already built, but a built
 * config can still be changed through its public setters. Values never set stay null, and
 * orderType stays 0.
 */
package com.pribetia.qacenter.entity;

public class QAFilterConfig {

    //----------------->非辅导员相关
    private String sectionCode;                     //学段code
    private String subjectCode;                     //科目Code
    private String gradeCode;                       //年级
    private String chapterCode;                     //章节
    private String keyWord;                         //搜索关键字
    /**
     * Status-like values here are Strings, so any text, including null, passes through unchecked.
     */
    private String flagClosed;                      //问题状态
    /**
     * An int, so leaving it unset gives 0, which cannot be told apart from deliberately choosing
     * order type 0.
     */
    private int orderType;                          //排列方式
    private String flagSolve;                       //是否解决
    private String range;                         //班级范围
    private String flagAnswer;                      //回答问题
    //----------------->辅导员相关
    private String classCode;                       //班级code

    //----------------->资源相关
    private String resourceCode;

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
     * Private, so build() is the only way to create a config. It copies all twelve Builder values
     * through the setters, so a new field needs a line here as well as a Builder method, or it
     * stays at its default.
     */
    private QAFilterConfig(Builder builder) {
        setSectionCode(builder.sectionCode);
        setSubjectCode(builder.subjectCode);
        setGradeCode(builder.gradeCode);
        setChapterCode(builder.chapterCode);
        setKeyWord(builder.keyWord);
        setFlagClosed(builder.flagClosed);
        setOrderType(builder.orderType);
        setFlagSolve(builder.flagSolve);
        setRange(builder.range);
        setFlagAnswer(builder.flagAnswer);
        setClassCode(builder.classCode);
        setResourceCode(builder.resourceCode);
    }

    /**
     * Mirrors the config fields one for one. A Builder can be reused, and each build() takes a
     * snapshot of its values at that moment. For example, building once after keyWord("a") and
     * again after keyWord("b") gives two configs with different keywords.
     */
    public static class Builder {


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
        private String classCode;
        private String resourceCode;

        /**
         * Assigns through this.classCode rather than a val parameter, but the effect matches the
         * other methods: store the value and return this for chaining.
         */
        public Builder classCode(String classCode) {
            this.classCode = classCode;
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
         * Creates a fresh config on every call with no checks, so an untouched Builder yields
         * all-null strings and an orderType of 0.
         */
        public QAFilterConfig build() {
            return new QAFilterConfig(this);
        }
    }
}
