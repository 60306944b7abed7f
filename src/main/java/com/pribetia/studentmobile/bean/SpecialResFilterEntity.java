/*
 * Holds a chosen special-type filter as code and name pairs for two levels, plus a maker org code.
 * It has only getters, so the values come from whatever writes the private fields, and the three
 * codes match setters of ResourceFilterConfig.
 */
package com.pribetia.studentmobile.bean;

/**
 * 专题页 getSelect() 返回的特色类筛选结果
 */
public class SpecialResFilterEntity {
    private String resSpecialTypeL1;
    private String resSpecialTypeL1Name;
    private String resSpecialTypeL2;
    private String resSpecialTypeL2Name;
    private String makerOrgCode;

    public String getResSpecialTypeL1() {
        return resSpecialTypeL1;
    }

    public String getResSpecialTypeL1Name() {
        return resSpecialTypeL1Name;
    }

    public String getResSpecialTypeL2() {
        return resSpecialTypeL2;
    }

    public String getResSpecialTypeL2Name() {
        return resSpecialTypeL2Name;
    }

    public String getMakerOrgCode() {
        return makerOrgCode;
    }
}
