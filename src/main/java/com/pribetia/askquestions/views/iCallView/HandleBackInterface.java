/*
 * Lets a component respond to a back press and report the outcome.
 */
package com.pribetia.askquestions.views.iCallView;

public interface HandleBackInterface{
    /**
     * 当前activity中的所有fragment回退事件
     */
    boolean onBackPressed();
}
