/*
 * Event object that carries one refresh flag. The flag is given at construction and can be read or
 * replaced through isRefresh and setRefresh.
 */
package com.pribetia.studentmobile.bean.eventbus;

public class RefreshEvaluateBus {
    private boolean isRefresh;

    public RefreshEvaluateBus(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
