/*
 * Event that carries a new filter configuration together with the id of the list it targets. Each
 * list compares targetId with its own value (1, 2 or 3, as the class comment gives) to tell
 * whether the change is meant for it.
 */
package com.pribetia.askquestions.entity.event;

import com.pribetia.askquestions.entity.bean.QAFilterConfig;

/**
 * 筛选条件变化，targetId 指明哪个列表：1 我的提问，2 班级问答，3 精品问答
 */
public class QAFilterChangeBus {
    private QAFilterConfig filterConfig;
    private int targetId;

    public QAFilterChangeBus(QAFilterConfig filterConfig, int targetId) {
        this.filterConfig = filterConfig;
        this.targetId = targetId;
    }

    public QAFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public int getTargetId() {
        return targetId;
    }
}
