/*
 * Callback pair for a report: a CheckEntity on success, or an int error code on failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.CheckEntity;

public interface ILiveQAReportView {
	public void reportSuccess(CheckEntity entity);
	public void reportFailed(int errcode);
}
