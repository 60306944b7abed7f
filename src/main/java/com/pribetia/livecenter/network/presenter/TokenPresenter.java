/*
 * Requests a token for a parameter key through LiveBiz and passes the token string, or a failure
 * signal, to an ITokenView. A response counts only when no error occurs, isSuccess() is true and
 * its data object is present.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.TokenCheckEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ITokenView;

import rx.Observer;

public class TokenPresenter {
    private LiveBiz liveBiz;

    private ITokenView iTokenView;

    private Context context;

    public TokenPresenter(Context context, ITokenView iTokenView) {
        this.context = context;
        this.iTokenView = iTokenView;
        this.liveBiz = new LiveBiz(context);
    }

    /**
     * 获取token
     */
    public void getParamToken(String paramKey) {
        // paramKey is forwarded unchanged. The view must be non-null, because no callback checks
        // it.
        liveBiz.getParamToken(paramKey).subscribe(new Observer<TokenCheckEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iTokenView.onGetParamTokenFail();
            }

            @Override
            public void onNext(TokenCheckEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    TokenCheckEntity.TokenData tokenData = entity.getData();
                    // A successful response with null data is still treated as a failure. Non-null
                    // data with a null token is passed on as null.
                    if (tokenData != null) {
                        iTokenView.onGetParamToken(tokenData.getToken());
                    } else {
                        iTokenView.onGetParamTokenFail();
                    }
                } else {
                    iTokenView.onGetParamTokenFail();
                }
            }
        });
    }
}
