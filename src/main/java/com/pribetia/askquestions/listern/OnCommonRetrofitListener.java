package com.pribetia.askquestions.listern;

/**
 * The askquestions name of the common request listener: onSuccess(T), onFail(), onFail(String),
 * as declared by the livecenter one.
 */
public interface OnCommonRetrofitListener<T> extends com.pribetia.livecenter.network.listener.OnCommonRetrofitListener<T> {
}
