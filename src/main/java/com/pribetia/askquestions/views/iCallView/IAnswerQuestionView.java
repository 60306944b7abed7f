/*
 * Callbacks that report whether a save succeeded, optionally with a failure message.
 */
package com.pribetia.askquestions.views.iCallView;

public interface IAnswerQuestionView {
    void onSaveSuccess();

    void onSaveFailed();

    void onSaveFailed(String msg);
}
