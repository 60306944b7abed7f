/*
 * Wraps the test-assembly endpoints. These cover reference lists (difficulties, grades, subjects),
 * textbook chapters and knowledge points for a section, grade and subject, question-type
 * breakdowns, question counts, and several ways to create an assembly or test. Each method appends
 * the account stored in preferences for the constructor's Context, enqueues the call
 * asynchronously and unwraps the reply for an OnCommonRetrofitListener. The mapping is the same
 * throughout: a 2xx reply whose body reports success delivers getData(), a business failure
 * delivers the server's message through onFail(String), and a non-2xx status or transport failure
 * calls onFail() with no argument.
 */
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
    /**
     * Relies on the inherited retrofit being set by the time the BaseBiz constructor returns,
     * because instance field initializers run right after super(context). If retrofit is still
     * null at that point, construction fails.
     */
    TestAssemblyService service = retrofit.create(TestAssemblyService.class);
    /**
     * Every request reads the account through this Context at call time, so all calls from one
     * instance use whatever account the preferences hold when each call is made.
     */
    Context context;

    public TestAssemblyBiz(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Takes no filter arguments, so the list depends only on the account. getData() is passed
     * through as-is: unlike the platform search, a null list from the server reaches onSuccess as
     * null.
     */
    public void getDifficultyList(final OnCommonRetrofitListener<List<DifficultyListEntity.DataBean>> listener) {
        service.getDifficultyList(PreferencesUtils.getAccount(context)).enqueue(new Callback<DifficultyListEntity>() {
            @Override
            public void onResponse(Call<DifficultyListEntity> call, Response<DifficultyListEntity> response) {
                // body() is dereferenced only after a 2xx status and is expected to be non-null
                // there. isSuccess is the server's own flag and is separate from the HTTP status.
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

    /**
     * Same request shape and reply mapping as getDifficultyList, here for the grade list; no
     * null-to-empty conversion is done.
     */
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

    /**
     * Subject list for the account; like the other list getters it keeps no per-call state beyond
     * the shared service and context.
     */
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

    /**
     * The parameter order here is section, grade, subject. The question-type and confirm methods
     * below take section, subject, grade, so callers switching between them must reorder their
     * arguments.
     */
    public void getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode, final OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>> listener) {
        service.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, PreferencesUtils.getAccount(context)).enqueue(new Callback<ResTxtBookChapterEntity>() {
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

    /**
     * Knowledge-point counterpart of getResTxtBookChapter, with the same section, grade, subject
     * order and the same reply mapping.
     */
    public void getResKnowledgePoint(String sectionCode, String gradeCode, String subjectCode, final OnCommonRetrofitListener<List<ResKnowledgePointEntity.DataBean>> listener) {
        service.getResKnowledgePoint(sectionCode, gradeCode, subjectCode, PreferencesUtils.getAccount(context)).enqueue(new Callback<ResKnowledgePointEntity>() {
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

    /**
     * tcs, difficultyCode and termCode are forwarded unchanged, with no splitting, validation or
     * encoding here. The listener receives a single DataBean rather than a list.
     */
    public void getTCQuestionTypeList(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String tcs, String termCode, final OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean> listener) {
        service.getTCQuestionTypeList(sectionCode, subjectCode, gradeCode, difficultyCode, tcs, termCode, PreferencesUtils.getAccount(context)).enqueue(new Callback<KPAndTCQuestionTypeEntity>() {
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

    /**
     * Mirror of getTCQuestionTypeList with kps in place of tcs. Both read the reply as
     * KPAndTCQuestionTypeEntity, so one listener type serves both.
     */
    public void getKPQuestionTypeList(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String kps, String termCode, final OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean> listener) {
        service.getKPQuestionTypeList(sectionCode, subjectCode, gradeCode, difficultyCode, kps, termCode, PreferencesUtils.getAccount(context)).enqueue(new Callback<KPAndTCQuestionTypeEntity>() {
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

    /**
     * Its parameters match KPConfirm exactly, including one named kps. They go to the TCConfirm
     * endpoint in the order shown, with the account appended last.
     */
    public void TCConfirm(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String kps, String structureQuestions, String termCode, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.TCConfirm(sectionCode, subjectCode, gradeCode, difficultyCode, kps, structureQuestions, termCode, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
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

    /**
     * Same argument list and reply handling as TCConfirm; only the service endpoint differs.
     */
    public void KPConfirm(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String kps, String structureQuestions, String termCode, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.KPConfirm(sectionCode, subjectCode, gradeCode, difficultyCode, kps, structureQuestions, termCode, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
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

    /**
     * Needs only a subject, a structure list and a dataSource string, each forwarded unchanged.
     * The reply is read as AssemblyCreateEntity, like the other create calls.
     */
    public void createTest(String subjectCode, String structureList, String dataSource, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.createTest(subjectCode, structureList, dataSource, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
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

    /**
     * Takes plural code parameters and both kps and tcs in one request. createAssembly takes these
     * same six selection arguments plus questionCount, so both calls can be fed from one
     * selection.
     */
    public void getAssemblyCount(String sectionCodes, String subjectCodes, String gradeCodes, String difficultyCode, String kps, String tcs, final OnCommonRetrofitListener<AssemblyQuestionCountEntity.DataBean> listener) {
        service.getAssemblyCount(sectionCodes, subjectCodes, gradeCodes, difficultyCode, kps, tcs, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyQuestionCountEntity>() {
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

    /**
     * questionCount is a boxed Integer and is handed to the service call unchanged, null included;
     * this method applies no range check.
     */
    public void createAssembly(String sectionCodes, String subjectCodes, String gradeCodes, String difficultyCode, String kps, String tcs, Integer questionCount, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.createAssembly(sectionCodes, subjectCodes, gradeCodes, difficultyCode, kps, tcs, questionCount, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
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

    /**
     * Works from an existing test identified by testCode. bizVersion and shareLevel are boxed
     * Integers forwarded without checks.
     */
    public void createAssemblyFromTest(String testCode, Integer bizVersion, Integer shareLevel, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        service.createAssemblyFromTest(testCode, bizVersion, shareLevel, PreferencesUtils.getAccount(context)).enqueue(new Callback<AssemblyCreateEntity>() {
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
