/*
 * Wraps the live Q&A detail endpoints as asynchronous Retrofit calls that report back through a
 * CommonListener: load a question, list its answers, report content, delete a question or an
 * answer, and adopt an answer. The constructor reads the city flag once and uses it to choose
 * which of each paired service method every request calls, the city one or the branch one. It also
 * reads the session id for the matching server type, and every request sends that stored value.
 * Each method enqueues its call and maps the outcome to onSuccess with the body, or to onFail with
 * an integer code. Every onFailure path passes 1002, and most server-side rejections pass 1001,
 * with the exceptions noted on those methods.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.bean.CheckEntity;
import com.pribetia.livecenter.bean.LiveAnswerAdoptEntity;
import com.pribetia.livecenter.bean.LiveDeleteAnswerEntity;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.bean.LiveQADetailEntity;
import com.pribetia.livecenter.bean.LiveQAQusDeleteEntity;
import com.pribetia.livecenter.network.listener.CommonListener;
import com.pribetia.livecenter.network.service.LiveAnsDetaileService;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveQADetailBiz extends BaseBiz {

    private LiveAnsDetaileService service;
    /**
     * Read once in the constructor and never refreshed, so every later request sends the session
     * that existed when this instance was built.
     */
    private String sessionId;
    /**
     * Set only by the constructor. It decides, in every request method, whether the city or the
     * branch service method is called.
     */
    private boolean isCity = false;

    public LiveQADetailBiz(Context context, String url, boolean city) {
        super(context, url);
        this.isCity = city;
        service = createService(LiveAnsDetaileService.class);
        // True maps to CITY and false to BRANCH, so the session matches the endpoint family that
        // isCity selects in each method.
        CommonConstant.ServerType serverType = city ? CommonConstant.ServerType.CITY : CommonConstant.ServerType.BRANCH;
        sessionId = SessionUtils.getSessionByServerType(context, serverType);
    }


    //直播问答详情
    public void getLiveQADetail(String questionId, final CommonListener<LiveQADetailEntity> listener) {
        Call<LiveQADetailEntity> call;
        // The same city/branch split appears in each method, and both variants receive the same
        // arguments in the same order.
        if (isCity) {
            call = service.getCityLiveQADetail(questionId,sessionId);
        } else {
            call = service.getBranchLiveQADetail(questionId,sessionId);
        }
        call.enqueue(new Callback<LiveQADetailEntity>() {
            @Override
            public void onResponse(Call<LiveQADetailEntity> call, Response<LiveQADetailEntity> response) {
                // A 2xx status alone is not success. The body must be non-null and must carry
                // either code 1 or isSuccess true, and missing any of the three gives
                // onFail(1001).
                if (response.isSuccessful()) {
                    LiveQADetailEntity body = response.body();
                    if (body != null) {
                        // Either check is enough on its own. For example, a body with code 1 but
                        // isSuccess false still reaches onSuccess.
                        if (body.getCode() == 1 || body.isSuccess()) {
                            listener.onSuccess(body);
                        } else {
                            listener.onFail(1001);
                        }
                    } else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LiveQADetailEntity> call, Throwable t) {
                // Retrofit calls onFailure when no usable response was obtained, such as a network
                // error, and every method in this class reports that case as 1002.
                listener.onFail(1002);
            }
        });
    }

    //直播问答举报
    public void reportLiveQA(String doubtCode, String doubtReplyCode,
                             int checkSourceType, int checkSourceTypeDetail, String orgCode,
                             String userCode, String sectionCode,
                             String gradeCode, String subjectCode,
                             String content, int attachmentCount,
                             String contentTime, String impeachReason,
                             String branchCode, final CommonListener<CheckEntity> listener) {
        // Forwards all fourteen report fields unchanged and in the caller's order, with the stored
        // session id appended last.
        Call<CheckEntity> call;
        if (isCity) {
            call = service.reportCityContent(doubtCode, doubtReplyCode, checkSourceType, checkSourceTypeDetail,
                    orgCode, userCode, sectionCode,
                    gradeCode, subjectCode, content,
                    attachmentCount, contentTime, impeachReason, branchCode,sessionId);
        } else {
            call = service.reportBranchContent(doubtCode, doubtReplyCode, checkSourceType, checkSourceTypeDetail,
                    orgCode, userCode, sectionCode,
                    gradeCode, subjectCode, content,
                    attachmentCount, contentTime, impeachReason, branchCode,sessionId);
        }
        call.enqueue(new Callback<CheckEntity>() {
            @Override
            public void onResponse(Call<CheckEntity> call, Response<CheckEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A body that fails both checks gives onFail(0) here, unlike the 1001 used
                        // for a null body or a non-2xx status. A caller can therefore tell a
                        // rejected report apart from a bad response.
                        if (response.body().isSuccess() || response.body().getCode() == 1) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFail(0);
                        }
                    } else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<CheckEntity> call, Throwable t) {
                listener.onFail(1002);
            }
        });
    }

    //获取直播问答列表

    public void getLiveQAListDetail(String doubtCode, final CommonListener<LiveQAAnswerEntity> listener) {
        // Every failure path in this method passes 1002: non-2xx, null body, rejected body and
        // transport failure alike. The code alone therefore cannot tell a server rejection from a
        // network error.
        Call<LiveQAAnswerEntity> call;
        if (isCity) {
            call = service.getCityQAList(doubtCode,sessionId);
        } else {
            call = service.getBranchQAList(doubtCode,sessionId);
        }
        call.enqueue(new Callback<LiveQAAnswerEntity>() {
            @Override
            public void onResponse(Call<LiveQAAnswerEntity> call, Response<LiveQAAnswerEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body()!=null) {
                        // The unbraced if/else governs only the single listener call on each side.
                        // Adding a second statement to either branch would need braces.
                        if(response.body().isSuccess() || response.body().getCode() == 1)
                        listener.onSuccess(response.body());
                        else
                        listener.onFail(1002);
                    }else {
                        listener.onFail(1002);
                    }
                } else {
                    listener.onFail(1002);
                }
            }

            @Override
            public void onFailure(Call<LiveQAAnswerEntity> call, Throwable t) {
                listener.onFail(1002);
            }
        });
    }

    //删除直播问答的问题
    public void deleteLiveQA(String id, final CommonListener<LiveQAQusDeleteEntity> listener) {
        // Deletes the question identified by id. The outcome mapping matches getLiveQADetail: 1001
        // for non-2xx, a null body or a rejected body, and 1002 for transport failure.
        Call<LiveQAQusDeleteEntity> call;
        if (isCity) {
            call = service.deleteCityQA(id,sessionId);
        } else {
            call = service.deleteBranchQA(id,sessionId);
        }
        call.enqueue(new Callback<LiveQAQusDeleteEntity>() {
            @Override
            public void onResponse(Call<LiveQAQusDeleteEntity> call, Response<LiveQAQusDeleteEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body()!=null) {
                        if(response.body().isSuccess() || response.body().getCode() == 1)
                        listener.onSuccess(response.body());
                        else
                        listener.onFail(1001);
                    }else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LiveQAQusDeleteEntity> call, Throwable t) {
                listener.onFail(1002);
            }
        });
    }

    //删除答案
    public void deleteLiveAnswer(String doubtReplyCode, String doubtCode, final CommonListener<LiveDeleteAnswerEntity> listener) {
        Call<LiveDeleteAnswerEntity> call;
        if (isCity) {
            // The parameters come in the reverse order of adoptLiveAnswer, doubtReplyCode first, but
            // the service method takes doubtCode first.
            call = service.deletCityeAnswer(doubtCode, doubtReplyCode,sessionId);
        } else {
            // The branch endpoint receives the same reordered pair as the city one, doubtCode
            // first and then doubtReplyCode.
            call = service.deletBrancheAnswer(doubtCode, doubtReplyCode,sessionId);
        }
        call.enqueue(new Callback<LiveDeleteAnswerEntity>() {
            @Override
            public void onResponse(Call<LiveDeleteAnswerEntity> call, Response<LiveDeleteAnswerEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body()!=null) {
                        // A success needs isSuccess true or code 1. Any other 2xx body, or a null
                        // body, gives 1001.
                        if(response.body().isSuccess() || response.body().getCode() == 1)
                        listener.onSuccess(response.body());
                        else
                        listener.onFail(1001);
                    }else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LiveDeleteAnswerEntity> call, Throwable t) {
                listener.onFail(1002);
            }
        });
    }

    //采用答案
    public void adoptLiveAnswer(String doubtCode, String doubtReplyCode, final CommonListener<LiveAnswerAdoptEntity> listener) {
        // Takes doubtCode and doubtReplyCode in the same order the service uses. Callers switching
        // between this and deleteLiveAnswer must swap the argument order.
        Call<LiveAnswerAdoptEntity> call;
        if (isCity) {
            // Here the parameters come in the order the service method takes them, the reverse of
            // deleteLiveAnswer.
            call = service.adoptCityAnswer(doubtCode, doubtReplyCode,sessionId);
        } else {
            call = service.adoptBranchAnswer(doubtCode, doubtReplyCode,sessionId);
        }
        call.enqueue(new Callback<LiveAnswerAdoptEntity>() {
            @Override
            public void onResponse(Call<LiveAnswerAdoptEntity> call, Response<LiveAnswerAdoptEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body()!=null) {
                        // Same success rule as the other methods: isSuccess true or code 1 reaches
                        // onSuccess, and anything else from a 2xx response gives 1001.
                        if(response.body().isSuccess() || response.body().getCode() == 1)
                        listener.onSuccess(response.body());
                        else
                        listener.onFail(1001);
                    }else {
                        listener.onFail(1001);
                    }
                } else {
                    listener.onFail(1001);
                }
            }

            @Override
            public void onFailure(Call<LiveAnswerAdoptEntity> call, Throwable t) {
                // Transport failure is reported as 1002, the same as in every other method here.
                listener.onFail(1002);
            }
        });
    }
}
