/*
 * Callback pair that delivers a token as a String, or a failure with no detail.
 */
package com.pribetia.livecenter.network.interface4view;

/**
 * 功能：token
 */

public interface ITokenView {
    void onGetParamToken(String result);
    void onGetParamTokenFail();
}
