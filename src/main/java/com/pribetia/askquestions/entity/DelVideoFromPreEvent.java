/*
 * Carries one guId string. The no-argument constructor leaves it null until setGuId is called.
 */
package com.pribetia.askquestions.entity;

public class DelVideoFromPreEvent {
    private String guId;

    public DelVideoFromPreEvent() {
    }

    public DelVideoFromPreEvent(String guId) {
        this.guId = guId;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

}
