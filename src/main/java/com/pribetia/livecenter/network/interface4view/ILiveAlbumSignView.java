/*
 * Success and failure callbacks for signing up, and a second pair for cancelling a sign-up. The
 * failures carry a message.
 */
package com.pribetia.livecenter.network.interface4view;

/**
 * 功能：专辑报名接口
 */

public interface ILiveAlbumSignView {
    void onSignFail(String s);

    void onSignSuccess();

    void onCancelSignSuccess();

    void onCancelSignFail(String s);
}
