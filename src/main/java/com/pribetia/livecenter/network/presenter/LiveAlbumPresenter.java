/*
 * Presenter for the live album list, turning three LiveBiz observables into ILiveAlbumView
 * callbacks. getLiveAlbum pages through albums filtered by term, range, status, section, subject,
 * grade and keyword, while getYearTerm and getGrade load the filter options. Each method
 * subscribes to the observable LiveBiz returns and reacts only in onNext or onError, since every
 * onCompleted is empty. getGrade also reads the stored section code through the Context given at
 * construction, so the grade list the view sees depends on that preference.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class LiveAlbumPresenter {
    private LiveBiz liveBiz;
    private ILiveAlbumView iLiveAlbumView;
    private Context context;

    public LiveAlbumPresenter(Context mContext, ILiveAlbumView mILiveAlbumView) {
        context = mContext;
        iLiveAlbumView = mILiveAlbumView;
        liveBiz = new LiveBiz(mContext);
    }

    /**
     * requestNum and isLoadMore are not sent to LiveBiz. They are only echoed back to the view
     * so it can tell which request a result belongs to and whether it was a load-more.
     */
    public void getLiveAlbum(final int requestNum, final String yearTermCode, final boolean isLoadMore,
                             int liveRange, int liveStatus, String sectionCode, String subjectCode,
                             String gradeCode, String keyword, int pageNo, int pageSize) {
        liveBiz.getLiveAlbum(yearTermCode,
                liveRange,
                liveStatus,
                sectionCode,
                subjectCode,
                gradeCode,
                keyword,
                pageNo,
                pageSize).subscribe(new Observer<LiveAlbumEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A thrown error is reported the same way as an unsuccessful response below:
                // load-more failures go to onLoadMoreFail, and any other request goes to
                // onGetLiveAlbumListFail.
                if (isLoadMore) {
                    iLiveAlbumView.onLoadMoreFail();
                } else {
                    iLiveAlbumView.onGetLiveAlbumListFail();
                }
            }

            @Override
            public void onNext(LiveAlbumEntity liveAlbumEntity) {
                // A null entity counts as a failure, the same as isSuccess() returning false.
                if (liveAlbumEntity != null && liveAlbumEntity.isSuccess()) {
                    iLiveAlbumView.onGetLiveAlbumList(isLoadMore, liveAlbumEntity, requestNum);
                } else {
                    if (isLoadMore) {
                        iLiveAlbumView.onLoadMoreFail();
                    } else {
                        iLiveAlbumView.onGetLiveAlbumListFail();
                    }
                }
            }
        });
    }

    public void getYearTerm() {
        liveBiz.getYearTerm().subscribe(new Observer<YearTermEntity>() {
            @Override
            public void onCompleted() {

            }

            // Errors are swallowed here, and a null or unsuccessful response is skipped too, so
            // the view receives nothing when the term list cannot be loaded.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(YearTermEntity yearTermEntity) {
                if (yearTermEntity != null && yearTermEntity.isSuccess()) {
                    iLiveAlbumView.onGetYearTermList(yearTermEntity.getData());
                }
            }
        });
    }

    public void getGrade() {
        liveBiz.getGrade().subscribe(new Observer<GradeEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GradeEntity gradeEntity) {
                if (gradeEntity != null && gradeEntity.isSuccess()) {
                    List<GradeEntity.GradeEntityDetail> list = gradeEntity.getData();
                    List<GradeEntity.GradeEntityDetail> gradeEntities = new ArrayList<>();
                    // Only grades whose section code equals the stored one are kept, and
                    // TextUtils.equals also treats two nulls as equal. For example, with stored
                    // section S1 and grades from S1 and S2, only the S1 grades reach the view; if
                    // none match, an empty list is still delivered.
                    String sectionCode = PreferencesUtils.getSectionCode(context);
                    for (GradeEntity.GradeEntityDetail gradeEntityDetail : list) {
                        if (TextUtils.equals(gradeEntityDetail.getSectionCode(), sectionCode)) {
                            gradeEntities.add(gradeEntityDetail);
                        }
                    }
                    iLiveAlbumView.onGetGradeList(gradeEntities);
                }
            }
        });
    }
}
