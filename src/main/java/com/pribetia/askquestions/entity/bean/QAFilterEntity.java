/*
 * Immutable filter option that pairs a code with its display name; both values are set once in the
 * constructor and afterwards can only be read.
 */
package com.pribetia.askquestions.entity.bean;

/**
 * 筛选项：编码和名称（编码为空表示“全部”）
 */
public class QAFilterEntity {
    private String code;
    private String name;

    public QAFilterEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
