/*
 * Handles live Q&A detail work through one LiveQADetailBiz: fetching a question, fetching its
 * answer list, reporting it and deleting it. Each public constructor stores one of three views and
 * chains to the private constructor, which picks the server type, resolves the base URL and builds
 * the biz object. Requests pass a CommonListener whose onSuccess and onFail(code) go straight to
 * the stored view without null checks. Detail and answer-list calls therefore need the
 * ILiveQADetailView constructor, report needs ILiveQAReportView, and delete needs
 * IDeleteLiveQAView.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.CheckEntity;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.bean.LiveQADetailEntity;
import com.pribetia.livecenter.bean.LiveQAQusDeleteEntity;
import com.pribetia.livecenter.network.biz.LiveQADetailBiz;
import com.pribetia.livecenter.network.interface4view.IDeleteLiveQAView;
import com.pribetia.livecenter.network.interface4view.ILiveQADetailView;
import com.pribetia.livecenter.network.interface4view.ILiveQAReportView;
import com.pribetia.livecenter.network.listener.CommonListener;
import com.pribetia.utils.PreferencesUtils;

/**
 * 直播答疑详情的统一逻辑处理
 * 获取问题详情、问题回复列表，举报，删除问题
 */
public class LiveQADetailPresenter {

    private Context context;
    private LiveQADetailBiz biz;
    private ILiveQADetailView iLiveQADetailView;
    private IDeleteLiveQAView iDeleteLiveQAView;
  private ILiveQAReportView iLiveQAReportView;

    /**
     * 初始化
     *
     * @param context         上下文对象
     * @param isCityServerUrl 是否是城市服务
     * @param ILiveQADetailView 获取回复列表的view
     */
    public LiveQADetailPresenter(Context context, boolean isCityServerUrl, ILiveQADetailView ILiveQADetailView) {
        this(context, isCityServerUrl);
        this.iLiveQADetailView = ILiveQADetailView;
    }

    /**
     * 初始化
     *
     * @param context         上下文对象
     * @param isCityServerUrl 是否是城市服务
     * @param iLiveQAReportView 举报的view
     */
    public LiveQADetailPresenter(Context context, boolean isCityServerUrl, ILiveQAReportView iLiveQAReportView) {
        this(context, isCityServerUrl);
        this.iLiveQAReportView = iLiveQAReportView;
    }

    /**
     * 初始化
     *
     * @param context         上下文对象
     * @param isCityServerUrl 是否是城市服务
     * @param iDeleteLiveQAView 删除问题的view
     */
    public LiveQADetailPresenter(Context context, boolean isCityServerUrl, IDeleteLiveQAView iDeleteLiveQAView) {
        this(context, isCityServerUrl);
        this.iDeleteLiveQAView = iDeleteLiveQAView;
    }

    /**
     * 初始化
     *
     * @param context         上下文对象
     * @param isCityServerUrl 是否是城市服务
     */
    private LiveQADetailPresenter(Context context, boolean isCityServerUrl) {
        this.context = context;
        // true maps to CITY and false to BRANCH. The raw flag is also passed to LiveQADetailBiz
        // along with the resolved base URL.
        CommonConstant.ServerType serverType = isCityServerUrl ? CommonConstant.ServerType.CITY : CommonConstant.ServerType.BRANCH;
        String baseUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        biz = new LiveQADetailBiz(context, baseUrl, isCityServerUrl);
    }

    /**
     * 获取问答问题详情
     *
     * @param quId 问答问题ID
     */
    public void getLiveQADetail(String quId) {
        biz.getLiveQADetail(quId, new CommonListener<LiveQADetailEntity>() {
            @Override
            public void onSuccess(LiveQADetailEntity dataBean) {
                iLiveQADetailView.getLiveQADetailSuccess(dataBean);
            }

            @Override
            public void onFail(int code) {
                iLiveQADetailView.getLiveQADetailFailed(code);
            }
        });
    }

    /**
     * 获取问答问题详情下的回答列表
     *
     * @param quId 问答问题ID
     */
    public void getLiveQADeatilList(String quId) {
        // Uses the same view as getLiveQADetail. Failures carry an int code from the biz layer
        // rather than a message.
        biz.getLiveQAListDetail(quId, new CommonListener<LiveQAAnswerEntity>() {
            @Override
            public void onSuccess(LiveQAAnswerEntity dataBean) {
                iLiveQADetailView.getLiveQADeatilListSuccess(dataBean);
            }

            @Override
            public void onFail(int code) {
                iLiveQADetailView.getLiveQADetailListFailed(code);
            }
        });
    }

    /**
     * 举报
     *
     * @param quId                         问题Id
     * @param liveCourseQuestionAnswerVo   问题详情
     * @param checkSourceType              操作方式，为10时理由为空字符串
     * @param reportContent                举报的具体内容
     * @param checkSourceTypeDetail        举报类型
     */
    public void report(String quId, LiveQADetailEntity.DataBean liveCourseQuestionAnswerVo, int checkSourceType, String reportContent, int checkSourceTypeDetail) {
        // The doubtReplyCode is an empty string only when checkSourceType is 10. Every other value
        // sends null.
        String doubtReplyCode = checkSourceType == 10 ? "" : null;
        // Most fields are copied from the question entity. The attachment count is the size of
        // getLiveCourseDoubtAttachmentVos(), so that list must be non-null; two attachments send
        // 2. The area code from PreferencesUtils is converted to a String with String.valueOf
        // before it is sent.
        biz.reportLiveQA(quId, doubtReplyCode, checkSourceType, checkSourceTypeDetail, liveCourseQuestionAnswerVo.getOrgCode(), liveCourseQuestionAnswerVo.getUserCode(),
                liveCourseQuestionAnswerVo.getSectionCode(), liveCourseQuestionAnswerVo.getGradeCode(), liveCourseQuestionAnswerVo.getSubjectCode(),
                liveCourseQuestionAnswerVo.getContent(), liveCourseQuestionAnswerVo.getLiveCourseDoubtAttachmentVos().size(),
                liveCourseQuestionAnswerVo.getSubmitTime(), reportContent,
                String.valueOf(PreferencesUtils.getAreaCode(context)), new CommonListener<CheckEntity>() {
                    @Override
                    public void onSuccess(CheckEntity dataBean) {
                        iLiveQAReportView.reportSuccess(dataBean);
                    }

                    @Override
                    public void onFail(int code) {
                        iLiveQAReportView.reportFailed(code);
                    }
                });
    }

    /**
     * 删除问题
     *
     * @param qaId 问题ID
     */
    public void deleteLiveQA(String qaId) {
        // Results go to IDeleteLiveQAView, which only its matching constructor sets.
        biz.deleteLiveQA(qaId, new CommonListener<LiveQAQusDeleteEntity>() {
            @Override
            public void onSuccess(LiveQAQusDeleteEntity dataBean) {
                iDeleteLiveQAView.deleteLiveQASuccess(dataBean);
            }

            @Override
            public void onFail(int code) {
                iDeleteLiveQAView.deleteLiveQAFailed(code);
            }
        });
    }
}
