/*
 * Declares the operations a question view delegates, including delete keyed by a
 * QuestionView.ViewType and good and goodCancel, which report through a GoodCallback.
 */
package com.pribetia.qacenter.viewmodel;

import com.pribetia.qacenter.view.widgets.QuestionView;
import com.pribetia.qacenter.viewmodel.callback.GoodCallback;

public interface IQuestionViewVM {
    void answer();
    void delete(QuestionView.ViewType viewType);
    void good(GoodCallback callback);
    void goodCancel(GoodCallback callback);
    void edit();
    void adopt();
    void report();
    boolean isMyAsk();
}
