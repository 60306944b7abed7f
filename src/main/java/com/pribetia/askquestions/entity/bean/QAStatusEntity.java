/*
 * Immutable status filter option; code is a boxed Integer so that null can mean all statuses, and
 * only getters expose the two values.
 */
package com.pribetia.askquestions.entity.bean;

/**
 * 问题状态筛选项：名称和状态值（null 表示全部）
 */
public class QAStatusEntity {
    private String statusName;
    private Integer code;

    public QAStatusEntity(String statusName, Integer code) {
        this.statusName = statusName;
        this.code = code;
    }

    public String getStatusName() {
        return statusName;
    }

    public Integer getCode() {
        return code;
    }
}
