/*
 * Fetches the live plan, a paged list of live subjects, and before-class and after-class task
 * lists through LiveService, each as an enqueued Retrofit call reporting to a CommonListener. The
 * session for Constants.defaultServerType is read at each call. The plan and task methods pass
 * only the body's data list to onSuccess, while the subject-list method passes the whole entity so
 * the caller also gets its page information. All four use the same codes: 1001 when a response
 * arrives but its status or body checks fail, and 1002 from onFailure.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.listener.CommonListener;
import com.pribetia.livecenter.network.service.LiveService;
import com.pribetia.utils.SessionUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLiveBiz extends BaseBiz {
    private LiveService service;

    public MyLiveBiz(Context context) {
        super(context);
        service = createService(LiveService.class);
    }

    public void getLivePlan(final CommonListener<List<LivePlanEntity.LivePlanInfoDetail>> listener) {
        // The literals 1 and 4 are fixed arguments to getLivePlan after the session, and callers
        // cannot change them.
        service.getLivePlan(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType), 1, 4)
                .enqueue(new Callback<LivePlanEntity>() {
                    @Override
                    public void onResponse(Call<LivePlanEntity> call, Response<LivePlanEntity> response) {
                        if (response.isSuccessful()) {
                            // Success needs isSuccess true and a non-null data list. An empty list
                            // still counts as success and is passed on as is.
                            if (response.body().isSuccess() && response.body().getData() != null) {
                                listener.onSuccess(response.body().getData());
                            } else {
                                listener.onFail(1001);
                            }
                        } else {
                            listener.onFail(1001);
                        }

                    }

                    @Override
                    public void onFailure(Call<LivePlanEntity> call, Throwable t) {
                        // Transport failure is reported as 1002, distinct from the 1001 used when
                        // a response did arrive.
                        listener.onFail(1002);
                    }
                });
    }

    public void getMyLiveSubjectList(String yearTermCode, int liveStatus, String keyword, int currentPage, int pageShow, final CommonListener<LiveAlbumEntity> listener) {
        // Arguments go to the service in the caller's order, with the session appended last.
        service.getMyLiveSubjectList(yearTermCode, liveStatus, keyword, currentPage, pageShow,
                SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<LiveAlbumEntity>() {
                    @Override
                    public void onResponse(Call<LiveAlbumEntity> call, Response<LiveAlbumEntity> response) {
                        if (response.isSuccessful()) {
                            // Besides isSuccess, both data and page must be non-null. A successful
                            // body without page information is reported as 1001.
                            if (response.body().isSuccess() && response.body().getData() != null && response.body().getPage() != null) {
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(1001);
                            }
                        } else {
                            listener.onFail(1001);
                        }

                    }

                    @Override
                    public void onFailure(Call<LiveAlbumEntity> call, Throwable t) {
                        listener.onFail(1002);
                    }
                });
    }

    public void getLiveBeforeClassTask(final CommonListener<List<LivePlanEntity.LivePlanInfoDetail>> listener) {
        // Same success rule and codes as getLivePlan, but without the fixed extra arguments.
        service.getLiveBeforeClassTask(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<LivePlanEntity>() {
                    @Override
                    public void onResponse(Call<LivePlanEntity> call, Response<LivePlanEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess() && response.body().getData() != null) {
                                listener.onSuccess(response.body().getData());
                            } else {
                                listener.onFail(1001);
                            }
                        } else {
                            listener.onFail(1001);
                        }

                    }

                    @Override
                    public void onFailure(Call<LivePlanEntity> call, Throwable t) {
                        listener.onFail(1002);
                    }
                });
    }

    public void getLiveAfterClassTask(final CommonListener<List<LivePlanEntity.LivePlanInfoDetail>> listener) {
        // Mirrors getLiveBeforeClassTask exactly, including the unwrapping of data and the 1001
        // and 1002 codes.
        service.getLiveAfterClassTask(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<LivePlanEntity>() {
                    @Override
                    public void onResponse(Call<LivePlanEntity> call, Response<LivePlanEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess() && response.body().getData() != null) {
                                listener.onSuccess(response.body().getData());
                            } else {
                                listener.onFail(1001);
                            }
                        } else {
                            listener.onFail(1001);
                        }

                    }

                    @Override
                    public void onFailure(Call<LivePlanEntity> call, Throwable t) {
                        listener.onFail(1002);
                    }
                });
    }
}
