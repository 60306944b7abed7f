/*
 * Fetches one page of the current user's questions for a live course and passes it to an
 * ILiveMyQueView. The constructor resolves the base URL for the given server type and builds the
 * doubt client with it, while the superclass constructor refreshes the shared section, subject and
 * grade codes. Results are tagged with the caller's load-more flag.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.entity.biz.LiveAndPlaybackDoubtBiz;
import com.pribetia.askquestions.views.iCallView.ILiveMyQueView;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;

import rx.Observer;

public class AskQuestionPresenter extends BasePresenter {

    private Context mContext;
    private ILiveMyQueView mLiveMyQueView;
    private LiveAndPlaybackDoubtBiz liveAndPlaybackDoubtBiz;

    public AskQuestionPresenter(ILiveMyQueView iLive, Context context, CommonConstant.ServerType mServerType) {
        super(context);
        this.mContext = context;
        // The server type selects the base URL, and the same type is also handed to the client.
        String liveBaseUrl = ServerUrlUtils.getServerUrlBaseByType(mServerType);
        liveAndPlaybackDoubtBiz = new LiveAndPlaybackDoubtBiz(mContext, liveBaseUrl, mServerType);
        this.mLiveMyQueView = iLive;
    }

    /**
     * @param pageIndex pageIndex
     * @param pageSize  pageSize
     */
    public void onGetMyQuestionList(String liveCourseCode, int pageIndex, int pageSize,
                                    final boolean isLoadMore) {

        liveAndPlaybackDoubtBiz.getliveMyDoubtList(liveCourseCode, pageIndex, pageSize).
                subscribe(new Observer<MyQuestionEntity>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        mLiveMyQueView.onGetMyQueFail("");
                    }
                    @Override
                    public void onNext(MyQuestionEntity myQueEntity) {
                        // A null response is dropped with no view callback, so the view gets
                        // neither list nor failure.
                        if(myQueEntity==null){
                            return;
                        }
                        // Failure needs both isSuccess false and a code other than 1, so a
                        // response with code 1 is shown as a list even when isSuccess is false.
                        if (!myQueEntity.isSuccess()&&myQueEntity.getCode()!=1){
                            mLiveMyQueView.onGetMyQueFail(myQueEntity.getBizMsg());
                        }else{
                            // isLoadMore is passed back unchanged so the view can tell a further
                            // page from a first load.
                            mLiveMyQueView.onGetMyQueList(isLoadMore,myQueEntity);
                        }
                    }
                });
    }
}
