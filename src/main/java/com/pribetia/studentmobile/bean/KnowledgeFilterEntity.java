/*
 * Plain mutable holder for two string codes, tbcCodes and kpCode, stored and returned by its
 * accessors without any checks.
 */
package com.pribetia.studentmobile.bean;

public class KnowledgeFilterEntity {
    private String tbcCodes;
    private String kpCode;

    public String getTbcCodes() {
        return tbcCodes;
    }

    public void setTbcCodes(String tbcCodes) {
        this.tbcCodes = tbcCodes;
    }

    public String getKpCode() {
        return kpCode;
    }

    public void setKpCode(String kpCode) {
        this.kpCode = kpCode;
    }
}
