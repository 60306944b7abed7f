/*
 * Callback pair that delivers a QuestionAndActivityBean on success, or an int error code on
 * failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;

public interface IActionView {
	public void requestActionSuccess(QuestionAndActivityBean qaaBean);
	public void requestActionFailed(int errcode);
					
}
