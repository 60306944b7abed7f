/*
 * Loads one page of evaluations for the stored account and splits it by status for the caller, and
 * deletes a single evaluation record. getEvaluateList builds new EvaluateInfoEntity objects from
 * the server items and passes them on with the server's total page count. When type is UN_COMPLETE
 * it keeps items whose status equals UN_COMPLETE; otherwise it keeps all other items. Filtering
 * happens on the client after paging, so a page handed to the listener can hold fewer than
 * pageSize items, or none. deleteEvaluate reports true, the server's bizMsg, or a bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.EvaluateListEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IEvaluateListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.studentmobile.biz.retrofit.service.EvaluateService;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description: 测评列表
 **/
public class EvaluateListBiz extends BaseBiz implements IEvaluateListBiz {
    /**
     * Status code of an unfinished evaluation, and also the type value that selects the unfinished
     * list.
     */
    public static final int UN_COMPLETE = 10;
    /**
     * Any type other than UN_COMPLETE, this value included, selects the finished branch of the
     * filter.
     */
    public static final int COMPLETED = 30;
    Retrofit retrofit;
    EvaluateService service;
    private Context mContext;

    public EvaluateListBiz(Context context) {
        super(context);
        this.mContext = context;
        service = createService(EvaluateService.class);
    }

    @Override
    public void getEvaluateList(final int type, Context context, String termCode, String gradeCode, String subjectCode, int pageNo,
                                int pageSize, int flagFinish, final OnHomeworkListListener<ArrayList<EvaluateInfoEntity>> listener) {
        // flagFinish is sent to the server, while type only drives the local filter applied to the
        // reply.
        Call<EvaluateListEntity> call = service.getEvaluateList(PreferencesUtils.getAccount(context), termCode, gradeCode, subjectCode, pageNo, pageSize, flagFinish);
        call.enqueue(new Callback<EvaluateListEntity>() {
            @Override
            public void onResponse(Call<EvaluateListEntity> call, Response<EvaluateListEntity> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // A new list is built on each call, so the listener gets an empty list when no
                    // item matches.
                    ArrayList<EvaluateInfoEntity> list = new ArrayList<>();
                    if (type == UN_COMPLETE) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // An entity is created for every item, but only those with a matching
                            // status are added.
                            EvaluateInfoEntity entity = new EvaluateInfoEntity();
                            if (response.body().getData().get(i).getStatus() == UN_COMPLETE) {
                                // Unfinished copies also carry the answer count and answer
                                // progress, which the finished branch does not set.
                                entity.setCorrectRate(response.body().getData().get(i).getCorrectRate());
                                entity.setCreateTime(response.body().getData().get(i).getCreateTime());
                                entity.setEvaluateCode(response.body().getData().get(i).getEvaluateCode());
                                entity.setEvaluateId(response.body().getData().get(i).getEvaluateId());
                                entity.setEvaluateName(response.body().getData().get(i).getEvaluateName());
                                entity.setEvaluateStudentAnswerCount(response.body().getData().get(i).getEvaluateStudentAnswerCount());
                                entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                entity.setEvaluateStudentId(response.body().getData().get(i).getEvaluateStudentId());
                                entity.setAnswerProgress(response.body().getData().get(i).getAnswerProgress());
                                list.add(entity);
                            }

                        }
                    } else {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            EvaluateInfoEntity entity = new EvaluateInfoEntity();
                            // Items with status 30, or any code other than 10, fall into this
                            // branch.
                            if (response.body().getData().get(i).getStatus() != UN_COMPLETE) {
                                // Only eight fields are copied; the answer count and answer
                                // progress stay at the entity's defaults.
                                entity.setCorrectRate(response.body().getData().get(i).getCorrectRate());
                                entity.setCreateTime(response.body().getData().get(i).getCreateTime());
                                entity.setEvaluateCode(response.body().getData().get(i).getEvaluateCode());
                                entity.setEvaluateId(response.body().getData().get(i).getEvaluateId());
                                entity.setEvaluateName(response.body().getData().get(i).getEvaluateName());
                                entity.setSubjectName(response.body().getData().get(i).getSubjectName());
                                entity.setSubjectCode(response.body().getData().get(i).getSubjectCode());
                                entity.setEvaluateStudentId(response.body().getData().get(i).getEvaluateStudentId());
                                list.add(entity);
                            }

                        }
                    }
                    // The total page count comes unchanged from the server and is not recomputed
                    // after filtering.
                    listener.onSuccess(list, response.body().getPage().getTotalPageCount());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<EvaluateListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void deleteEvaluate(Integer evaluateStudentId, final OnCommonRetrofitListener listener) {
        // The account is read through the context kept by the constructor.
        Call<CommonEntity> call = service.deleteEvaluate(PreferencesUtils.getAccount(mContext), evaluateStudentId);
        call.enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    // A business rejection passes the server's bizMsg so the caller can show it,
                    // while transport failures use the no-argument onFail.
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                listener.onFail();
            }
        });

    }
}
