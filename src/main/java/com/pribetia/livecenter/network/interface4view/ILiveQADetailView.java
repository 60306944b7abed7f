/*
 * Two success and failure pairs: one delivers a LiveQAAnswerEntity list result, the other a
 * LiveQADetailEntity. Every failure reports an int error code.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.bean.LiveQADetailEntity;

public interface ILiveQADetailView {
	public void getLiveQADeatilListSuccess(LiveQAAnswerEntity entity);
	public void getLiveQADetailListFailed(int errcode);

	public void getLiveQADetailSuccess(LiveQADetailEntity entity);
	public void getLiveQADetailFailed(int errcode);
}
