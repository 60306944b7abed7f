package com.pribetia.studentmobile.bean;

/**
 * One tile of the home grid: icon, label and the count shown on its badge.
 */
public class IndexView {
    private int iconId;
    private String iconName;
    private int infoNum;

    public IndexView(int iconId, String iconName, int infoNum) {
        this.iconId = iconId;
        this.iconName = iconName;
        this.infoNum = infoNum;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }
}
