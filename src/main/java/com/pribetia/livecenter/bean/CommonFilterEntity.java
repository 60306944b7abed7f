/*
 * Holds a filter option whose code, display name and selected state are all fixed in the
 * constructor, since the class has no setters.
 */
package com.pribetia.livecenter.bean;

/**
 * 筛选项
 */
public class CommonFilterEntity {
    private String code;
    private String name;
    private boolean selected;

    public CommonFilterEntity(String code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
