/*
 * Handles the answer lock for scheduled Q&A. getLock, modifyLockTime and releaseLock each send an
 * asynchronous request that carries the current session, the platform code and the question id.
 * getLock and releaseLock report to the IQuickAnswerView through paired success and failure
 * methods, while modifyLockTime discards its outcome. Per the class comment, callers take the lock
 * before answering, renew it while answering and release it on leaving.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.askquestions.entity.bean.LockEntity;
import com.pribetia.askquestions.entity.service.AnswerQuestionService;
import com.pribetia.askquestions.views.iCallView.IQuickAnswerView;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 排班答疑的答疑锁：回答前获取，回答期间维持，离开时释放，保证同一问题同一时间只有一人回答。
 */
public class LockPresenter extends BaseBiz {

    private IQuickAnswerView view;
    private AnswerQuestionService service;

    public LockPresenter(Context context, IQuickAnswerView view) {
        super(context);
        this.view = view;
        // Created after super so that the service uses the base URL and client that BaseBiz set
        // up.
        service = createService(AnswerQuestionService.class);
    }

    private String session() {
        // Read on every request, so a session refreshed between getLock and releaseLock is still
        // used.
        return SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType);
    }

    /**
     * 获取答疑锁
     */
    public void getLock(String platformCode, String doubtId, String userCode, String userName, String ip) {
        service.getLock(session(), platformCode, doubtId, userCode, userName, ip).enqueue(new Callback<LockEntity>() {
            @Override
            public void onResponse(Call<LockEntity> call, Response<LockEntity> response) {
                // Needs both a 2xx status and a body whose success flag is true; the && ensures
                // the body is read only for 2xx responses, and every other case counts as a failed
                // lock.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    view.getLockSuccess();
                } else {
                    view.getLockFailed();
                }
            }

            @Override
            public void onFailure(Call<LockEntity> call, Throwable t) {
                // A network failure is reported exactly like a refused lock, so the view cannot
                // tell the two apart.
                view.getLockFailed();
            }
        });
    }

    /**
     * 维持锁，结果不回传
     */
    public void modifyLockTime(String platformCode, String doubtId) {
        // Both callbacks are empty, so the view hears nothing whether the renewal succeeds or
        // fails.
        service.modifyLockTime(session(), platformCode, doubtId).enqueue(new Callback<LockEntity>() {
            @Override
            public void onResponse(Call<LockEntity> call, Response<LockEntity> response) {
            }

            @Override
            public void onFailure(Call<LockEntity> call, Throwable t) {
            }
        });
    }

    /**
     * 释放答疑锁
     */
    public void releaseLock(String platformCode, String doubtId, String userName, String ip) {
        service.releaseLock(session(), platformCode, doubtId, userName, ip).enqueue(new Callback<LockEntity>() {
            @Override
            public void onResponse(Call<LockEntity> call, Response<LockEntity> response) {
                // Same two-level check as getLock: HTTP status first, then the body's success
                // flag.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    view.releaseLockSuccess();
                } else {
                    view.releaseLockFailed();
                }
            }

            @Override
            public void onFailure(Call<LockEntity> call, Throwable t) {
                // Transport failures also end in releaseLockFailed, the same as a refusal from the
                // server.
                view.releaseLockFailed();
            }
        });
    }
}
