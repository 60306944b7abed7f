/*
 * Event object that holds one refresh flag, set by the constructor and read or changed through
 * isRefresh and setRefresh. Its fields match RefreshEvaluateBus, but it is a separate type.
 */
package com.pribetia.studentmobile.bean.eventbus;

public class RefreshQuestionBankBus {
    private boolean isRefresh;

    public RefreshQuestionBankBus(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
