/*
 * Callback pair that delivers a LiveQAQusDeleteEntity on success, or an int error code on failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveQAQusDeleteEntity;

public interface IDeleteLiveQAView {
	public void deleteLiveQASuccess(LiveQAQusDeleteEntity deleteEntity);
	public void deleteLiveQAFailed(int errcode);
}
