/*
 * Paired success and failure callbacks, one pair for taking the lock and one for releasing it.
 */
package com.pribetia.askquestions.views.iCallView;

/**
 * 排班答疑时获取、释放答疑锁的结果
 */
public interface IQuickAnswerView {
    void getLockSuccess();

    void getLockFailed();

    void releaseLockSuccess();

    void releaseLockFailed();
}
