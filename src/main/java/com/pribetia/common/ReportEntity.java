/*
 * Holds one reason's text and whether it is selected; checked starts false, and only that flag can
 * change after construction.
 */
package com.pribetia.common;

/**
 * 举报/驳回理由的一项：理由文字和是否选中
 */
public class ReportEntity {

    private String content;

    private boolean checked;

    public ReportEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
