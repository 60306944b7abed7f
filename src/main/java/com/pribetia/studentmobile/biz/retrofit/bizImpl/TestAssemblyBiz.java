package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgGradeListEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.studentmobile.bean.retrofit.ResKnowledgePointEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.service.TestAssemblyService;
import com.pribetia.utils.PreferencesUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 测试组卷
 */
public class TestAssemblyBiz extends BaseBiz {
    TestAssemblyService service = retrofit.create(TestAssemblyService.class);
    Context context;

    public TestAssemblyBiz(Context context) {
        super(context);
        this.context = context;
    }

    public void getDifficultyList(final OnCommonRetrofitListener<List<DifficultyListEntity.DataBean>> listener) {
        service.getDifficultyList(PreferencesUtils.getAccount(context)).enqueue(new Callback<DifficultyListEntity>() {
            @Override
            public void onResponse(Call<DifficultyListEntity> call, Response<DifficultyListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<DifficultyListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getGradeList(final OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>> listener) {
        service.getGradeList(PreferencesUtils.getAccount(context)).enqueue(new Callback<OrgGradeListEntity>() {
            @Override
            public void onResponse(Call<OrgGradeListEntity> call, Response<OrgGradeListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<OrgGradeListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getSubjectList(final OnCommonRetrofitListener<List<OrgSubjectListEntity.DataBean>> listener) {
        service.getSubjectList(PreferencesUtils.getAccount(context)).enqueue(new Callback<OrgSubjectListEntity>() {
            @Override
            public void onResponse(Call<OrgSubjectListEntity> call, Response<OrgSubjectListEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<OrgSubjectListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getResTxtBookChapter(String orgGradeId, String gradeId, String subjectId, final OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>> listener) {
        service.getResTxtBookChapter(orgGradeId, gradeId, subjectId, PreferencesUtils.getAccount(context)).enqueue(new Callback<ResTxtBookChapterEntity>() {
            @Override
            public void onResponse(Call<ResTxtBookChapterEntity> call, Response<ResTxtBookChapterEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getResKnowledgePoint(String orgGradeId, String gradeId, String subjectId, final OnCommonRetrofitListener<List<ResKnowledgePointEntity.DataBean>> listener) {
        service.getResKnowledgePoint(orgGradeId, gradeId, subjectId, PreferencesUtils.getAccount(context)).enqueue(new Callback<ResKnowledgePointEntity>() {
            @Override
            public void onResponse(Call<ResKnowledgePointEntity> call, Response<ResKnowledgePointEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResKnowledgePointEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getTCQuestionTypeList(String orgGradeId, String gradeId, String subjectId, String classHourId, String fullNum, String difficulty, final OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean> listener) {
        service.getTCQuestionTypeList(orgGradeId, gradeId, subjectId, classHourId, fullNum, difficulty, PreferencesUtils.getAccount(context)).enqueue(new Callback<KPAndTCQuestionTypeEntity>() {
            @Override
            public void onResponse(Call<KPAndTCQuestionTypeEntity> call, Response<KPAndTCQuestionTypeEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<KPAndTCQuestionTypeEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getKPQuestionTypeList(String orgGradeId, String gradeId, String subjectId, String knowledgeId, String fullNum, String difficulty, final OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean> listener) {
        service.getKPQuestionTypeList(orgGradeId, gradeId, subjectId, knowledgeId, fullNum, difficulty, PreferencesUtils.getAccount(context)).enqueue(new Callback<KPAndTCQuestionTypeEntity>() {
            @Override
            public void onResponse(Call<KPAndTCQuestionTypeEntity> call, Response<KPAndTCQuestionTypeEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<KPAndTCQuestionTypeEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void TCConfirm(String size, String gradeId, String subjectId, String qtIds, String qtRatio, String orgGradeId, String chapterId, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.TCConfirm(size, gradeId, subjectId, qtIds, qtRatio, orgGradeId, chapterId, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void KPConfirm(String size, String gradeId, String subjectId, String qtIds, String qtRatio, String krIds, String krRatio, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.KPConfirm(size, gradeId, subjectId, qtIds, qtRatio, krIds, krRatio, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void createTest(String size, String gradeId, String subjectId, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.createTest(size, gradeId, subjectId, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getAssemblyCount(String orgGradeId, String gradeId, String subjectId, String knlgIds, String quIds, String difficulty, final OnCommonRetrofitListener<AssemblyQuestionCountEntity.DataBean> listener) {
        service.getAssemblyCount(orgGradeId, gradeId, subjectId, knlgIds, quIds, difficulty, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyQuestionCountEntity>() {
            @Override
            public void onResponse(Call<AssemblyQuestionCountEntity> call, Response<AssemblyQuestionCountEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyQuestionCountEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void createAssembly(String size, String orgGradeId, String gradeId, String subjectId, String knlgIds, String quIds, Integer orgId, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.createAssembly(size, orgGradeId, gradeId, subjectId, knlgIds, quIds, orgId, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void createAssemblyFromTest(String paperId, Integer quId, Integer orgId, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.createAssemblyFromTest(paperId, quId, orgId, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
