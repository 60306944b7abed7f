/*
 * Mutable holder for one navigation button: an integer class ID, the button text, an integer
 * typeL1ID, a string typeCode and a selected flag, all read and written through plain accessors
 * that do no validation.
 */
package com.pribetia.studentmobile.bean;

public class NavButtonEntity {
    private int classID;
    private String btnText;
    private int typeL1ID;
    private String typeCode;
    private boolean isSelected;

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public int getTypeL1ID() {
        return typeL1ID;
    }

    public void setTypeL1ID(int typeL1ID) {
        this.typeL1ID = typeL1ID;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is named setIsSelected, not setSelected, even though the getter is isSelected;
     * callers change the flag through this name.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
