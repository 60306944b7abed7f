package com.pribetia.qacenter.entity;

/**
 * One row of CommonPopDialog: icon, text and the action type the click handler switches on
 * (4 = delete; 1 and 2 = set and cancel featured).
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
