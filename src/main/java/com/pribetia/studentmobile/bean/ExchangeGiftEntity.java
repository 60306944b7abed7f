/*
 * Holds one gift exchange record as six String fields filled by a single constructor and
 * changeable through setters.
 */
package com.pribetia.studentmobile.bean;

public class ExchangeGiftEntity {

    /**
     * Every value is a String, counts and points included, so numeric use needs parsing, and no
     * range or format is enforced.
     */
    private  String giftTime;
    private  String exchangeState;
    private  String giftName;
    private  String giftNum;
    private  String consumePoint;
    private  String giftImage;

    /**
     * The only constructor takes all six values in field order; because all six share the String
     * type, arguments passed out of order swap fields without any error.
     */
    public ExchangeGiftEntity(String giftTime, String exchangeState, String giftName, String giftNum, String consumePoint, String giftImage) {
        this.giftTime = giftTime;
        this.exchangeState = exchangeState;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.consumePoint = consumePoint;
        this.giftImage = giftImage;
    }

    public String getGiftTime() {
        return giftTime;
    }

    public void setGiftTime(String giftTime) {
        this.giftTime = giftTime;
    }

    public String getExchangeState() {
        return exchangeState;
    }

    public void setExchangeState(String exchangeState) {
        this.exchangeState = exchangeState;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    /**
     * Stores the count as text, so "3" and "03" are kept as different strings.
     */
    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getConsumePoint() {
        return consumePoint;
    }

    public void setConsumePoint(String consumePoint) {
        this.consumePoint = consumePoint;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }
}
