/*
 * Backs the screen for building an assembled test through TestAssemblyBiz: it fetches the
 * difficulty levels, asks how many questions match a set of filters, and creates the test. Each
 * request reports success to its own view method. All three share the view's onFail() and
 * onFail(String), so a failure callback does not say which request failed.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.TestAssemblyBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.view.interface4view.ICreateAssemblyTestView;

import java.util.List;

/**
 * 创建组卷测试Presenter层
 */

public class CreateAssemblyTestPresenter {
    /**
     * Held as the concrete TestAssemblyBiz, built from the constructor's Context; the requests
     * here take no Context of their own.
     */
    private TestAssemblyBiz testAssemblyBiz;
    private ICreateAssemblyTestView iCreateAssemblyTestView;

    public CreateAssemblyTestPresenter(Context context, ICreateAssemblyTestView iCreateAssemblyTestView) {
        this.iCreateAssemblyTestView = iCreateAssemblyTestView;
        testAssemblyBiz = new TestAssemblyBiz(context);
    }

    /**
     * 获取难易度列表
     */
    public void getDifficultyList() {
        // The difficulty beans are handed to the view as delivered, with no filtering or sorting.
        testAssemblyBiz.getDifficultyList(new OnCommonRetrofitListener<List<DifficultyListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<DifficultyListEntity.DataBean> difficultyListEntities) {
                iCreateAssemblyTestView.onGetDifficulty(difficultyListEntities);
            }

            @Override
            public void onFail() {
                iCreateAssemblyTestView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iCreateAssemblyTestView.onFail(msg);
            }
        });
    }

    /**
     * 创建组卷
     * @param sectionCodes
     * @param subjectCodes
     * @param gradeCodes
     * @param difficultyCode
     * @param kps
     * @param tcs
     * @param questionCount
     */
    public void createAssembly(String sectionCodes, String subjectCodes,String gradeCodes,String difficultyCode,
                               String kps,String tcs,Integer questionCount) {
        // Codes arrive as strings and questionCount as Integer. They are passed on unchanged, with no
        // parsing or range check here.
        testAssemblyBiz.createAssembly(sectionCodes, subjectCodes, gradeCodes, difficultyCode, kps,
                tcs, questionCount, new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
            // A successful create passes the returned data bean to onCreateSuccess; failures fall
            // through to the shared handlers.
            @Override
            public void onSuccess(AssemblyCreateEntity.DataBean bean) {
                iCreateAssemblyTestView.onCreateSuccess(bean);
            }

            @Override
            public void onFail() {
                iCreateAssemblyTestView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iCreateAssemblyTestView.onFail(msg);
            }
        });
    }

    /**
     * 获取组卷试题数量
     * @param sectionCodes
     * @param subjectCodes
     * @param gradeCodes
     * @param difficultyCode
     * @param kps
     * @param tcs
     */
    public void getAssemblyCount(String sectionCodes, String subjectCodes, String gradeCodes,
                                 String difficultyCode, String kps, String tcs) {
        // Keep the positions aligned with TestAssemblyBiz when editing either call.
        testAssemblyBiz.getAssemblyCount(sectionCodes, subjectCodes, gradeCodes, difficultyCode,
                kps, tcs, new OnCommonRetrofitListener<AssemblyQuestionCountEntity.DataBean>() {
            // Takes the same six filters as createAssembly but not questionCount, and passes the
            // returned count bean to onGetAssemblyCount unread.
            @Override
            public void onSuccess(AssemblyQuestionCountEntity.DataBean o) {
                iCreateAssemblyTestView.onGetAssemblyCount(o);
            }

            @Override
            public void onFail() {
                iCreateAssemblyTestView.onFail();
            }

            @Override
            public void onFail(String msg) {
                // A failure with a message forwards it, and one without calls the message-less
                // onFail; every request here uses the same pair.
                iCreateAssemblyTestView.onFail(msg);
            }
        });
    }
}
