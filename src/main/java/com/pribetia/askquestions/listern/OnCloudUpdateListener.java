package com.pribetia.askquestions.listern;

/**
 * The askquestions name of the cloud upload listener: onSuccess(T), onFail(), onContinue() (send
 * the next chunk), as declared by the livecenter one.
 */
public interface OnCloudUpdateListener<T> extends com.pribetia.livecenter.network.listener.OnCloudUpdateListener<T> {
}
