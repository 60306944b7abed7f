/*
 * Handles pre-class guided study for a live course: saving watch progress, loading study details,
 * reading the live status and saving points, all through one LiveBiz. The constructors choose
 * which listeners are stored. IPrevStudyView receives progress and detail results, ISavePoints
 * receives points results, and getLiveStatus takes its own OnLiveStatue on each call. The first
 * two methods subscribe RxJava Observers, while the last two pass an OnCommonRetrofitListener to
 * LiveBiz. Stored listeners are called without null checks, so each method needs a constructor
 * that set its listener.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.bean.SavePointsEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.IPrevStudyView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

import rx.Observer;

/**
 * 课前导学观看的逻辑的处理
 */

public class LivePrevStudyPresenter {
    private LiveBiz liveBiz ;
    private IPrevStudyView iPrevStudyView;
    /**
     * Set only by the constructors that take ISavePoints, and used only by savePoints.
     */
    private ISavePoints onSavePoints;
    private Context context;

    public LivePrevStudyPresenter(Context context, ISavePoints onSavePoints) {
        this(context);
        this.onSavePoints = onSavePoints;
    }

    /**
     * Base constructor that every other constructor chains to. It stores the context and creates
     * the LiveBiz.
     */
    public LivePrevStudyPresenter(Context context) {
        this.context=context;
        liveBiz=new LiveBiz(context);
    }

    public LivePrevStudyPresenter(Context context, IPrevStudyView iPrevStudyView, ISavePoints onSavePoints) {
       this(context);
        this.onSavePoints = onSavePoints;
        this.iPrevStudyView = iPrevStudyView;
    }

    public LivePrevStudyPresenter(Context context, IPrevStudyView iPrevStudyView) {
        this(context);
        liveBiz=new LiveBiz(context);
        this.iPrevStudyView = iPrevStudyView;
    }

    /**
     * Callback for getLiveStatus. It is supplied on each call rather than stored in a field.
     */
    public interface OnLiveStatue{
        void getLiveStatusSuccess(int status);
        void getLiveStatusFailed();
    }
    /**
     *  保存进度
     */
   public void savePrevStudyStatus(final int status,String liveId){
       // A null response or an unsuccessful response gives the same fixed failure text as a
       // transport error.
       liveBiz.savePrevStudyStatus(status,liveId).subscribe(new Observer<CommonEntity>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
            iPrevStudyView.onSaveStatusFail("保存进度失败");
           }

           @Override
           public void onNext(CommonEntity commonEntity) {
            if (commonEntity!=null&&commonEntity.isSuccess()){
                iPrevStudyView.onSaveStatusSuccess();
            }else {
                iPrevStudyView.onSaveStatusFail("保存进度失败");
            }
           }
       });
   }

    /**
     *  课前导学观看的详情
     */
    public void getPrevStudyInfo( final boolean isFirstTime, String liveId){
        // isFirstTime is not sent to the server; it is returned unchanged with the data so the
        // view can tell its first load from a later one.
        liveBiz.getPrevStudyInfo(liveId).subscribe(new Observer<LivePreStudyInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iPrevStudyView.onFail("获取课前导学观看详情失败");
            }

            @Override
            public void onNext(LivePreStudyInfoEntity livePreStudyInfoEntity) {
                if (livePreStudyInfoEntity!=null&& livePreStudyInfoEntity.isSuccess()){
                    iPrevStudyView.onGetPrevStudyInfo(isFirstTime,livePreStudyInfoEntity.getData());
                }else {
                    iPrevStudyView.onFail("获取课前导学观看详情失败");
                }
            }
        });
    }
    /**
     * 获取直播状态
     */
    public void getLiveStatus(String liveCourseCode, final OnLiveStatue onLiveStatue){
        // Only the message-less onFail reaches getLiveStatusFailed. onFail(String) is empty, so a
        // failure that comes with a business message produces no callback to onLiveStatue.
        liveBiz.getLiveStatus(liveCourseCode, new OnCommonRetrofitListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                onLiveStatue.getLiveStatusSuccess(integer);
            }
            @Override
            public void onFail() {
                onLiveStatue.getLiveStatusFailed();
            }

            @Override
            public void onFail(String bizMsg) {

            }
        });
    }

    /**
     *  保存积分
     *
     */
    public void savePoints(int pointsId,String liveId){
        // This works the opposite way from getLiveStatus: the message-carrying onFail is forwarded
        // to saveFailed, and the message-less onFail does nothing.
        liveBiz.savePoints(pointsId,liveId, new OnCommonRetrofitListener<SavePointsEntity>() {
            @Override
            public void onSuccess(SavePointsEntity savePointsEntity) {
                onSavePoints.saveSuccess(savePointsEntity);
            }
            @Override
            public void onFail() {

            }
            @Override
            public void onFail(String bizMsg) {
                onSavePoints.saveFailed(bizMsg);
            }
        });
    }


    /**
     * Listener for savePoints results. A constructor stores it, and savePoints calls it with the
     * entity or the server's message.
     */
    public interface ISavePoints {

        void saveSuccess(SavePointsEntity savePointsEntity);
        void saveFailed(String msg);
    }
}
