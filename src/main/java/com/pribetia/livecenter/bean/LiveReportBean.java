/*
 * One selectable report reason: fixed text set in the constructor and a selection flag that can
 * change later.
 */
package com.pribetia.livecenter.bean;

/**
 * 举报理由
 */
public class LiveReportBean {
    private boolean select;
    private String content;

    public LiveReportBean(boolean select, String content) {
        this.select = select;
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }
}
