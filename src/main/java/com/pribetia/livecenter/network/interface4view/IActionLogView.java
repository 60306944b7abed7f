/*
 * Callback pair for an action log submit: success takes no argument, and failure carries an int
 * error code.
 */
package com.pribetia.livecenter.network.interface4view;

public interface IActionLogView {
	public void actionLogSubmitSuccess();
	public void actionLogSubmitFailed(int errcode);
}
