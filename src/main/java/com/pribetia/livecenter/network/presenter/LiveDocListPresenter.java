/*
 * Builds the document list for a playback and fetches live course details, reporting both to an
 * ILiveDocListView. getDocList asks a BJLiveBiz, built on each call with a base URL chosen by
 * isTest, for the playback's files. It merges each file with any record that RealmDaoUtils already
 * holds under the same fid. Known records get the fresh download URL and are read again; unknown
 * files become new entities that this code does not store. getLiveCourseInfo goes through the
 * shared LiveBiz and treats a null data bean as a failure.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.bztconfig.utils.BJConfigUtils;
import com.pribetia.livecenter.bean.BJPlaybackDocListEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.network.biz.BJLiveBiz;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveDocListView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.utils.RealmDaoUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveDocListPresenter {

    /**
     * context is kept so that getDocList can build a new BJLiveBiz on each call.
     */
    private Context context;
    private LiveBiz liveBiz;
    private ILiveDocListView iLiveDocListView;


    public LiveDocListPresenter(Context context, ILiveDocListView iLiveDocListView){
        this.iLiveDocListView = iLiveDocListView;
        this.context = context;
        liveBiz = new LiveBiz(context);
    }

    public void getDocList(final String liveCode, String playbackCode, final boolean isTest){
        // A new BJLiveBiz is created for each request because its base URL depends on isTest.
        new BJLiveBiz(context, BJConfigUtils.getBaseUrl(isTest)).getPlaybackDocList(playbackCode, isTest, new OnCommonRetrofitListener<BJPlaybackDocListEntity>() {
            @Override
            public void onSuccess(BJPlaybackDocListEntity bjPlaybackDocListEntity) {
                List<LiveDocRealmEntity> list = new ArrayList<>();
                LiveDocRealmEntity liveDoc;
                for(BJPlaybackDocListEntity.DataBean.ListBean bean:bjPlaybackDocListEntity.getData().getList()){
                    // Whether a record exists is decided only by fid, so a file already stored
                    // under that fid reuses its record instead of getting a new entity.
                    if(RealmDaoUtils.getInstance().isLiveDocExist(bean.getFid())){
                        liveDoc = RealmDaoUtils.getInstance().getAllLiveDocByFid(bean.getFid());
                        RealmDaoUtils.getInstance().updateLiveDocDownloadUrl(liveDoc, bean.getUrl());
                        // The record is fetched again after the URL update, so the list holds the
                        // record as it reads after the write.
                        liveDoc = RealmDaoUtils.getInstance().getAllLiveDocByFid(bean.getFid());
                        list.add(liveDoc);
                    }else{
                        liveDoc = new LiveDocRealmEntity();
                        liveDoc.setFid(bean.getFid());
                        liveDoc.setName(bean.getName());
                        liveDoc.setTotalLong(bean.getSize());
                        liveDoc.setUrl(bean.getUrl());
                        liveDoc.setExt(bean.getExt());
                        // New entries get download type -1 and carry the liveCode passed in;
                        // existing records are not given liveCode here.
                        liveDoc.setDownType(-1);
                        liveDoc.setLiveCode(liveCode);
                        list.add(liveDoc);
                    }
                }
                // The view receives the merged list in the order the server returned the files,
                // with one entry per file.
                iLiveDocListView.onGetDocList(list);
            }

            @Override
            public void onFail() {
                iLiveDocListView.onFail();
            }

            @Override
            public void onFail(String error) {
                iLiveDocListView.onFail(error);
            }
        });
    }

    //获取直播课程详情
    public void getLiveCourseInfo(String courseCode){
        liveBiz.getLiveCourseInfo(courseCode, new OnCommonRetrofitListener<LiveCourseInfoEntity.DataBean>() {
            @Override
            public void onSuccess(LiveCourseInfoEntity.DataBean dataBean) {
                // A success with no data bean is reported through the no-argument onFail, the same
                // call used for a failure without a message.
                if(dataBean!=null){
                    iLiveDocListView.onGetLiveCourseInfo(dataBean);
                }else{
                    iLiveDocListView.onFail();
                }
            }

            @Override
            public void onFail() {
                iLiveDocListView.onFail();
            }

            @Override
            public void onFail(String error) {
                iLiveDocListView.onFail(error);
            }
        });
    }

}
