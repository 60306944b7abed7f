package com.pribetia.qacenter.common.event;

/**
 * Posted after a question's chapters or catalogue are saved; type 1 = saved. QADetailActivity
 * reloads the question on it.
 */
public class ChapterEvent {

    private int type;

    public ChapterEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
