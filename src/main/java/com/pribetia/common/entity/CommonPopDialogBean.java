/*
 * Holds one menu entry's icon resource, label and type code; the label is fixed at construction,
 * while the icon and type have setters.
 */
package com.pribetia.common.entity;

/**
 * 弹出菜单的一项：图标、文字和类型（点击时按类型区分操作）
 */
public class CommonPopDialogBean {

    private int iconRes;

    private String name;

    private int type;

    public CommonPopDialogBean(int iconRes, String name, int type) {
        this.iconRes = iconRes;
        this.name = name;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
