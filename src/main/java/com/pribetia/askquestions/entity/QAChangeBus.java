/*
 * Carries a change of kind type, one of the constants from ANSWER to ADD, together with either a
 * QADetailBean or a doubtId, depending on the constructor. Whatever a constructor does not set
 * stays null or 0.
 */
package com.pribetia.askquestions.entity;

import com.pribetia.askquestions.entity.bean.QADetailBean;

public class QAChangeBus {

    /**
     * 回答提问
     */
    public static final int ANSWER = 1;
    /**
     * 回复对话
     */
    public static final int REPLY = 2;
    /**
     * 删除对话
     */
    public static final int DELETE_QUES = 3;
    /**
     * 更新item
     */
    public static final int UPDATE_ITEM = 4;
    /**
     * 添加item
     */
    public static final int ADD = 5;

    /**
     * Always returns 1, the value of ANSWER.
     */
    public static int getANSWER() {
        return ANSWER;
    }

    /**
     * 回复和回答共用此实体
     */

    private QADetailBean qaDetailBean;

    private int doubtId;

    public QADetailBean getQaDetailBean() {
        return qaDetailBean;
    }

    public void setQaDetailBean(QADetailBean qaDetailBean) {
        this.qaDetailBean = qaDetailBean;
    }

    /**
     * Used for answer and reply changes, which carry the full bean. doubtId stays 0.
     */
    public QAChangeBus(int type, QADetailBean qaDetailBean) {
        this.qaDetailBean = qaDetailBean;
        this.type = type;
    }

    /**
     * Used when only an id is needed, for example with DELETE_QUES. qaDetailBean stays null.
     */
    public QAChangeBus(int type, int doubtId) {
        this.type = type;
        this.doubtId = doubtId;
    }

    public int getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(int doubtId) {
        this.doubtId = doubtId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public QAChangeBus(int type) {
        this.type = type;
    }

    private int type;
}
