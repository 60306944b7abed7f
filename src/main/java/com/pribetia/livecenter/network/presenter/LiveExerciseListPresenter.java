/*
 * Fetches either the exercise list or the pre-study list through LiveBiz and hands the result to
 * one ILiveExerciseListView. Both methods use the same success test and the same view callbacks,
 * so the callback alone does not show which list arrived.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveExerciseListView;

import rx.Observer;

public class LiveExerciseListPresenter {

    private Context context;
    private LiveBiz liveBiz;
    private ILiveExerciseListView iLiveExerciseListView;

    public LiveExerciseListPresenter(Context context, ILiveExerciseListView iLiveExerciseListView){
        this.context = context;
        liveBiz = new LiveBiz(context);
        this.iLiveExerciseListView = iLiveExerciseListView;
    }

    //获取练习列表
    public void getLiveExerciseList(){
        liveBiz.getLiveExerciseList().subscribe(new Observer<LiveExerciseListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error gets the fixed retry text; server-side failures below prefer
                // bizMsg when it is non-empty.
                iLiveExerciseListView.onGetLiveExerciseListFail("获取列表失败，再试一下吧");
            }

            @Override
            public void onNext(LiveExerciseListEntity entity) {
                // Success needs a non-null entity with isSuccess true; unlike the question
                // presenter, a code of 1 on its own is not accepted.
                if(entity!=null && entity.isSuccess()){
                    iLiveExerciseListView.onGetLiveExerciseList(entity.getData());
                }else{
                    if(entity!=null && !TextUtils.isEmpty(entity.getBizMsg())){
                        iLiveExerciseListView.onGetLiveExerciseListFail(entity.getBizMsg());
                    }else{
                        iLiveExerciseListView.onGetLiveExerciseListFail("获取列表失败，再试一下吧");
                    }
                }
            }
        });
    }

    //获取预习练习列表
    public void getLivePreStudyList(){
        // Handled exactly like getLiveExerciseList; only the LiveBiz request differs.
        liveBiz.getLivePreStudyList().subscribe(new Observer<LiveExerciseListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveExerciseListView.onGetLiveExerciseListFail("获取列表失败，再试一下吧");
            }

            @Override
            public void onNext(LiveExerciseListEntity entity) {
                if(entity!=null && entity.isSuccess()){
                    iLiveExerciseListView.onGetLiveExerciseList(entity.getData());
                }else{
                    if(entity!=null && !TextUtils.isEmpty(entity.getBizMsg())){
                        iLiveExerciseListView.onGetLiveExerciseListFail(entity.getBizMsg());
                    }else{
                        iLiveExerciseListView.onGetLiveExerciseListFail("获取列表失败，再试一下吧");
                    }
                }
            }
        });
    }
}
