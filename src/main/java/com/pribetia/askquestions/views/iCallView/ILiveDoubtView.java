/*
 * Outcome callbacks for saving a question; one failure form carries a message.
 */
package com.pribetia.askquestions.views.iCallView;

/**
 * 直播课程提问的保存结果
 */
public interface ILiveDoubtView {
    void onSaveSuccess();

    void onSaveFailed();

    void onSaveFailed(String msg);
}
