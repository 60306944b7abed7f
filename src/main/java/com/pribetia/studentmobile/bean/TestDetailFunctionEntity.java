/*
 * Both values are fixed in the constructor and there are no setters, so changing an item means
 * building a new instance; icon is kept as a plain int.
 */
package com.pribetia.studentmobile.bean;

/**
 * 详情页右上角功能菜单的一项：名称和图标
 */
public class TestDetailFunctionEntity {
    private String functionName;
    private int icon;

    public TestDetailFunctionEntity(String functionName, int icon) {
        this.functionName = functionName;
        this.icon = icon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getIcon() {
        return icon;
    }
}
