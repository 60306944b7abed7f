/*
 * Holds one row of the points history. Gain and use records fill actionName and actionPoints, and
 * exchange records fill the gift fields. The other group keeps its defaults (null or 0) because
 * setters store values as given. type tells gain from use, so callers read the group that matches
 * the screen.
 */
package com.pribetia.studentmobile.bean;

/**
 * 积分记录：获取/使用记录用 action 字段，兑换记录用礼物字段
 */
public class PointRecordEntity {
    private String time;
    private String actionName;
    /**
     * actionPoints is stored as given. The sign of the change comes from type, not from this
     * value.
     */
    private int actionPoints;
    /**
     * PointBiz.ACHIEVE_RECORD (1) or PointBiz.USE_RECORD (-1).
     */
    private int type;
    /**
     * These four fields describe an exchange: points spent, gift name, image and quantity.
     */
    private int consumePoints;
    private String giftName;
    private String image;
    /**
     * giftNum reads 0 on rows that are not exchange records, so a 0 does not by itself mean an
     * exchange of nothing.
     */
    private int giftNum;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getActionPoints() {
        return actionPoints;
    }

    public void setActionPoints(int actionPoints) {
        this.actionPoints = actionPoints;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getConsumePoints() {
        return consumePoints;
    }

    public void setConsumePoints(int consumePoints) {
        this.consumePoints = consumePoints;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
