/*
 * Fetches teaching-resource listings and filter buttons from ResourceService through Retrofit, and
 * turns each server record into a ResourceEntity or NavButtonEntity for the caller's listener.
 * loadResData picks a list loader from the config's base type and first-level type code. It runs
 * that loader on a new thread whose only job is to build and enqueue the call, so results arrive
 * later through the enqueued callbacks. Each list loader copies the title, counts and resource
 * code, builds a maker/organisation source string and cuts the make time to the text before its
 * first space. It then tags the entity with a view type: 0 for video and special media, 1 for
 * documents and tests. Every request sends the account read by PreferencesUtils, using either the
 * context passed in or the one kept by this object.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.NavButtonEntity;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.bean.ResourceFilterConfig;
import com.pribetia.studentmobile.bean.retrofit.DocInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.DocumentListEntity;
import com.pribetia.studentmobile.bean.retrofit.QuestionTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTypeL2Entity;
import com.pribetia.studentmobile.bean.retrofit.SpecialMediaListEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.TestListEntity;
import com.pribetia.studentmobile.bean.retrofit.VideoListEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IResourceBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNavButtonLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResourceLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.service.ResourceService;
import com.pribetia.utils.LoadVideoImgUtils;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResourceBiz extends BaseBiz implements IResourceBiz {
    /**
     * Looked up once, when the class is loaded, and shared by every instance.
     */
    private static LoginUserMsgApplication mApp = LoginUserMsgApplication.getInstance();
    private static ResourceBiz instance = null;
    /**
     * Kept from the constructor. The list and button loaders read the account through it, while
     * getDocType and getTestInfo use the context they are given instead.
     */
    private Context mContext;
    Retrofit retrofit;
    /**
     * Built once in the constructor by BaseBiz.createService; every request in this class goes
     * through this proxy.
     */
    ResourceService resourceService;
    public static final int TYPE_CODE_ALL = 0;
    //全部
    public static final String TYPE_NAME_ALL = "全部";
    /**
     * Java requires the super call first. createService, inherited from BaseBiz, then builds the
     * service proxy that the loaders rely on.
     */
    public ResourceBiz(Context context) {
        super(context);
        this.mContext = context;
        resourceService = createService(ResourceService.class);
    }

    /**
     * Dispatches on base type: 0 means a per-type listing chosen by first-level code, and 1 means
     * the special-media listing. Any other base type, or a first-level code other than 10, 20 or
     * 30, starts no request, and the listener is not called.
     */
    @Override
    public void loadResData(final ResourceFilterConfig filterConfig, final OnResourceLoadedListener loadedListener) {
        // The worker thread only creates the Call and enqueues it, so it ends almost at once; the
        // listener is reached from the Retrofit callback, not from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (filterConfig.getBaseType() == 0) {
                    // The first-level codes 10, 20 and 30 are the same ones loadDocButton uses to
                    // group its buttons, per the inline comments for video, document and exam.
                    switch (filterConfig.getResTypeL1()) {
                        case 10:
                            loadVideos(filterConfig, loadedListener);//视频
                            break;
                        case 20:
                            loadDocuments(filterConfig, loadedListener);//文档资源
                            break;
                        case 30:
                            loadExams(filterConfig, loadedListener);//考试
                            break;
                    }
                }else if(filterConfig.getBaseType() == 1){
                    loadSpecialMediaData(filterConfig,loadedListener);
                }

            }
        }).start();

    }

    /**
     * Builds the second-level type buttons for the three first-level groups. The list starts with
     * three preselected "all" buttons, then adds one unselected button per matching server type,
     * each carrying its server code as the type code.
     */
    @Override
    public void loadDocButton(final ResourceFilterConfig filterConfig, final OnNavButtonLoadedListener loadedListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request carries only the account; the returned list covers all first-level
                // groups at once and is split into groups below.
                Call<ResTypeL2Entity> call = resourceService.getResTypeL2List(PreferencesUtils.getAccount(mContext));
                call.enqueue(new Callback<ResTypeL2Entity>() {

                    @Override
                    public void onResponse(Call<ResTypeL2Entity> call, Response<ResTypeL2Entity> response) {
                        ResTypeL2Entity entity = response.body();
                        // With a null body or a false success flag, the method returns without
                        // calling the listener, and the empty onFailure below also calls nothing.
                        if (entity == null) return;
                        if (entity.isSuccess()) {
                            List<NavButtonEntity>  navButtonlist = new ArrayList<>();
                            List<ResTypeL2Entity.ResTypeL2> resTypeL2List = entity.getData();
                            //添加全部按钮
                            NavButtonEntity navbtnAll1 = new NavButtonEntity();
                            navbtnAll1.setBtnText(TYPE_NAME_ALL);
                            navbtnAll1.setIsSelected(true);
                            navbtnAll1.setClassID(0);
                            navbtnAll1.setTypeCode(null);
                            navbtnAll1.setTypeL1ID(10);
                            navButtonlist.add(navbtnAll1);

                            NavButtonEntity navbtnAll2 = new NavButtonEntity();
                            navbtnAll2.setBtnText(TYPE_NAME_ALL);
                            navbtnAll2.setIsSelected(true);
                            navbtnAll2.setClassID(1);
                            navbtnAll2.setTypeCode(null);
                            navbtnAll2.setTypeL1ID(20);
                            navButtonlist.add(navbtnAll2);

                            NavButtonEntity navbtnAll3 = new NavButtonEntity();
                            navbtnAll3.setBtnText(TYPE_NAME_ALL);
                            navbtnAll3.setIsSelected(true);
                            navbtnAll3.setClassID(2);
                            navbtnAll3.setTypeCode(null);
                            navbtnAll3.setTypeL1ID(30);
                            navButtonlist.add(navbtnAll3);

                            // Server types with any other first-level code are dropped; the kept
                            // ones keep the server's order after the "all" buttons.
                            for(ResTypeL2Entity.ResTypeL2 resTypeL2 : resTypeL2List){
                                if(resTypeL2.getCodeL1() == 10 || resTypeL2.getCodeL1() == 20 || resTypeL2.getCodeL1() == 30){
                                    NavButtonEntity navbtn = new NavButtonEntity();
                                    navbtn.setBtnText(resTypeL2.getName());
                                    navbtn.setIsSelected(false);
                                    navbtn.setTypeL1ID(resTypeL2.getCodeL1());
                                    navbtn.setTypeCode(resTypeL2.getCode());
                                    // Class ID is the group index: 10 maps to 0, 20 to 1 and 30 to
                                    // 2, the same numbers the "all" buttons use. For example, a
                                    // type with first-level code 20 gets class ID 1, beside the
                                    // second "all" button.
                                    switch (resTypeL2.getCodeL1()){
                                        case 10:
                                            navbtn.setClassID(0);
                                            break;
                                        case 20:
                                            navbtn.setClassID(1);
                                            break;
                                        case 30:
                                            navbtn.setClassID(2);
                                            break;
                                    }
                                    navButtonlist.add(navbtn);
                                }
                            }
                            // Called inside onResponse, so the listener runs on whatever thread
                            // Retrofit delivers callbacks on.
                            loadedListener.loadSuccess(navButtonlist);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResTypeL2Entity> call, Throwable t) {
                    }
                });
            }
        }).start();
    }

    /**
     * Question-type buttons form one group with class ID 3 and first-level ID 50. A single
     * preselected "all" button leads, followed by the server's question types for the config's
     * subject.
     */
    @Override
    public void loadQuesButton(final ResourceFilterConfig filterConfig, final OnNavButtonLoadedListener loadedListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call<QuestionTypeEntity> call = resourceService.getQuestionTypeList(PreferencesUtils.getAccount(mContext));
                call.enqueue(new Callback<QuestionTypeEntity>() {
                    @Override
                    public void onResponse(Call<QuestionTypeEntity> call, Response<QuestionTypeEntity> response) {
                        QuestionTypeEntity entity = response.body();
                        // As in loadDocButton, a null body, a false flag or a transport failure
                        // leaves the listener uncalled.
                        if (entity == null) return;
                        if (entity.isSuccess()) {
                            List<NavButtonEntity>  navButtonlist = new ArrayList<>();
                            List<QuestionTypeEntity.QuestionType> questionTypeList = entity.getData();
                            //添加全部按钮
                            NavButtonEntity navbtnAll1 = new NavButtonEntity();
                            navbtnAll1.setBtnText(TYPE_NAME_ALL);
                            navbtnAll1.setIsSelected(true);
                            navbtnAll1.setClassID(3);
                            navbtnAll1.setTypeCode(null);
                            navbtnAll1.setTypeL1ID(50);
                            navButtonlist.add(navbtnAll1);

                            //loadQuesButton方法中筛选当前科目的按钮类型
                            for(QuestionTypeEntity.QuestionType questionType:questionTypeList){
                                // equals is called on the server's subject code. For a config
                                // subject code "S", only types whose code is "S" are kept; with no
                                // match, the list holds just the "all" button.
                                if(questionType.getSubjectCode().equals(filterConfig.getSubjectCode())){
                                    NavButtonEntity navbtn = new NavButtonEntity();
                                    navbtn.setBtnText(questionType.getName());
                                    navbtn.setIsSelected(false);
                                    navbtn.setTypeL1ID(50);
                                    navbtn.setTypeCode(questionType.getCode());
                                    navbtn.setClassID(3);
                                    navButtonlist.add(navbtn);
                                }
                            }
                            // Even with no matching type, the listener still gets a one-element
                            // list rather than an empty one.
                            loadedListener.loadSuccess(navButtonlist);
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionTypeEntity> call, Throwable t) {
                    }
                });
            }
        }).start();
    }

    /**
     * Unlike loadResData, this enqueues on the caller's thread with no extra thread. The mapping
     * matches loadDocuments: view type 1 and a doc type taken from the suffix.
     */
    @Override
    public void loadRelevantDocData(String resCode, String pageNo, String pageSize, final OnResourceLoadedListener loadedListener) {
        // Filled only inside onResponse and handed to the listener once; each call makes its own
        // list, so separate requests share no state.
        final List<ResourceEntity> entityList = new ArrayList<>();
        Call<DocumentListEntity> call = resourceService.getDocRelevantList(resCode, pageNo, pageSize, PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<DocumentListEntity>() {
            @Override
            public void onResponse(Call<DocumentListEntity> call, Response<DocumentListEntity> response) {
                DocumentListEntity entity = response.body();
                // A null body, as Retrofit gives for a non-2xx response, reaches loadFailed too.
                if(entity == null){ loadedListener.loadFailed(); return; }
                if (entity.isSuccess()) {
                    List<DocumentListEntity.DocumentInfo> docInfoList = entity.getData();
                    for (DocumentListEntity.DocumentInfo docInfo : docInfoList) {
                        ResourceEntity resEntity = new ResourceEntity();
                        resEntity.setTitle(docInfo.getResName());
                        resEntity.setAccessCount(docInfo.getBrowseCount());
                        resEntity.setRefCount(docInfo.getReferCount());
                        resEntity.setUploadDate(docInfo.getMakeTime());
                        resEntity.setResCode(docInfo.getResCode());
                        // The suffix is trimmed before each comparison, so " .docx" still maps to
                        // 0; .xls/.xlsx give 1, .ppt/.pptx give 2 and .pdf gives 3. The match is
                        // case sensitive, so ".PDF" matches no branch and setDocType is not called
                        // for that entity.
                        if (docInfo.getSuffix().trim().equals(".doc") || docInfo.getSuffix().trim().equals(".docx")) {
                            resEntity.setDocType(0);
                        } else if (docInfo.getSuffix().trim().equals(".xls") || docInfo.getSuffix().trim().equals(".xlsx")) {
                            resEntity.setDocType(1);
                        } else if (docInfo.getSuffix().trim().equals(".ppt") || docInfo.getSuffix().trim().equals(".pptx")) {
                            resEntity.setDocType(2);
                        } else if (docInfo.getSuffix().trim().equals(".pdf")) {
                            resEntity.setDocType(3);
                        }
                        //判断作者为空为已知  资源来源
                        String maker = "未知作者";
                        String org = "未知学校";
                        if(docInfo.getMakerName() != null && !docInfo.getMakerName().equals("")){
                            maker  = docInfo.getMakerName().trim();
                        }
                        if(docInfo.getMakerOrgName()!=null && !docInfo.getMakerOrgName().equals("")){
                            org = docInfo.getMakerOrgName().trim();
                        }
                        resEntity.setSource(maker + "/" + org);
                        resEntity.setGoodCount(docInfo.getGoodCount());
                        // The upload date set earlier from the raw make time is overwritten here
                        // with the text before the first space. "day time" becomes "day", a value
                        // with no space is kept whole, and a value starting with a space yields an
                        // empty date.
                        String[] timeSplitStrings = docInfo.getMakeTime().split(" ");
                        if (timeSplitStrings.length > 1) {
                            resEntity.setUploadDate(timeSplitStrings[0]);
                        } else {
                            resEntity.setUploadDate(docInfo.getMakeTime());
                        }
                        // View type 1 is the one every document and test entity gets; video and
                        // special media use 0.
                        resEntity.setViewType(1);
                        entityList.add(resEntity);
                    }
                    // An empty data list still reaches loadSuccess, with an empty list.
                    loadedListener.loadSuccess(entityList);
                } else {
                    loadedListener.loadFailed();
                }
            }

            @Override
            public void onFailure(Call<DocumentListEntity> call, Throwable t) {
                // Retrofit calls onFailure for transport or conversion errors; the listener gets
                // the same no-argument loadFailed as for a false success flag.
                loadedListener.loadFailed();
            }
        });
    }
    /**
     * Same flow as loadRelevantDocData but for tests. There is no suffix check: doc type is fixed
     * at 4. Unlike loadExams, the system version and objective flag are not copied.
     */
    @Override
    public void loadRelevantTestData(String resCode, String pageNo, String pageSize, final OnResourceLoadedListener loadedListener) {

        final List<ResourceEntity> entityList = new ArrayList<>();
        Call<TestListEntity> call = resourceService.getTestRelevantList(resCode, pageNo, pageSize, PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<TestListEntity>() {
            @Override
            public void onResponse(Call<TestListEntity> call, Response<TestListEntity> response) {
                TestListEntity entity = response.body();
                // A null body and a false success flag both end in loadFailed, so the caller
                // cannot tell them apart.
                if(entity == null){ loadedListener.loadFailed(); return; }
                if (entity.isSuccess()) {
                    List<TestListEntity.TestInfo> testInfoList = entity.getData();
                    for (TestListEntity.TestInfo testInfo : testInfoList) {
                        ResourceEntity resEntity = new ResourceEntity();
                        resEntity.setTitle(testInfo.getTestName());
                        resEntity.setAccessCount(testInfo.getBrowseCount());
                        resEntity.setRefCount(testInfo.getReferCount());
                        resEntity.setUploadDate(testInfo.getMakeTime());
                        resEntity.setResCode(testInfo.getTestCode());
                        String maker = "未知作者";
                        String org = "未知学校";
                        if(testInfo.getMakerName() != null && !testInfo.getMakerName().equals("")){
                            maker  = testInfo.getMakerName().trim();
                        }
                        if(testInfo.getMakerOrgName()!=null && !testInfo.getMakerOrgName().equals("")){
                            org = testInfo.getMakerOrgName().trim();
                        }
                        resEntity.setSource(maker + "/" + org);
                        resEntity.setGoodCount(testInfo.getGoodCount());
                        // Same date cut as the document path; the upload date written first from
                        // the raw make time is replaced here.
                        String[] timeSplitStrings = testInfo.getMakeTime().split(" ");
                        if (timeSplitStrings.length > 1) {
                            resEntity.setUploadDate(timeSplitStrings[0]);
                        } else {
                            resEntity.setUploadDate(testInfo.getMakeTime());
                        }
                        // Doc type 4 is set for every test, after the suffix-derived types 0 to 3
                        // used for documents.
                        resEntity.setDocType(4);
                        resEntity.setViewType(1);
                        entityList.add(resEntity);
                    }
                    loadedListener.loadSuccess(entityList);
                } else {
                    loadedListener.loadFailed();
                }
            }
            @Override
            public void onFailure(Call<TestListEntity> call, Throwable t) {
                loadedListener.loadFailed();
            }
        });
    }



    /**
     * Gives 2 for a .ppt or .pptx suffix and 0 for every other suffix, .pdf and spreadsheets
     * included, along with the resource name. Here the suffix is compared without trimming, unlike
     * in the listing loaders.
     */
    @Override
    public void getDocType(final Context context, String resCode, final OnDocTypeListener listener) {
       //通过查询后缀判断文件类型
       Call<DocInfoEntity> call = resourceService.getDocInfo(resCode, PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<DocInfoEntity>() {
            @Override
            public void onResponse(Call<DocInfoEntity> call, Response<DocInfoEntity> response) {
                // isSuccessful is checked first, so body() is only read for 2xx responses. A
                // non-2xx response or a false success flag both go to onFail.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    if (response.body().getData().getSuffix().equals(".ppt") || response.body().getData().getSuffix().equals(".pptx")) {
                        listener.onSuccess(2, response.body().getData().getResName());
                    } else {
                        listener.onSuccess(0, response.body().getData().getResName());
                    }
                } else {
                    listener.onFail();
                }
            }
            @Override
            public void onFailure(Call<DocInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Has three outcomes: the data on success, the server's business message when the flag is
     * false, and the no-argument onFail for a non-2xx response or a transport error.
     */
    @Override
    public void getTestInfo(Context context,String resCode, final OnCommonRetrofitListener<TestInfoEntity.DataBean> listener) {
        Call<TestInfoEntity> call = resourceService.getTestInfo(resCode,PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<TestInfoEntity>() {
            @Override
            public void onResponse(Call<TestInfoEntity> call, Response<TestInfoEntity> response) {
                // The two onFail overloads let the caller tell a server-side refusal, which
                // carries a message, from an HTTP or network failure, which carries none.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    }else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }
            @Override
            public void onFailure(Call<TestInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * The account goes first and the keyword last. Since the arguments are positional, their order
     * must stay in step with getDocumentList's parameter list, or filters land in the wrong query
     * fields.
     */
    private void loadDocuments(ResourceFilterConfig filterConfig, final OnResourceLoadedListener loadedListener) {
        final List<ResourceEntity> entityList = new ArrayList<>();
       Call<DocumentListEntity> call = resourceService.getDocumentList
                (PreferencesUtils.getAccount(mContext), filterConfig.getSectionCode() , filterConfig.getGradeCode(), filterConfig.getSubjectCode(),
                 filterConfig.getTbvCode(), filterConfig.getTbcCodes(), filterConfig.getKpCodes(), filterConfig.getShareLevel(),
                 filterConfig.getSortType(), filterConfig.getResTypeL2(), filterConfig.getPageNo(), filterConfig.getPageSize(),
                 filterConfig.getKeyword());
             call.enqueue(new Callback<DocumentListEntity>() {
            @Override
            public void onResponse(Call<DocumentListEntity> call, Response<DocumentListEntity> response) {
                DocumentListEntity entity = response.body();
                // For a non-2xx response Retrofit leaves the body null, and that is reported as
                // loadFailed.
                if(entity == null){ loadedListener.loadFailed(); return; }
                if (entity.isSuccess()) {
                    List<DocumentListEntity.DocumentInfo> docInfoList = entity.getData();
                    for (DocumentListEntity.DocumentInfo docInfo : docInfoList) {
                        ResourceEntity resEntity = new ResourceEntity();
                        resEntity.setTitle(docInfo.getResName());
                        resEntity.setAccessCount(docInfo.getBrowseCount());
                        resEntity.setRefCount(docInfo.getReferCount());
                        //判断作者为空为已知  资源来源
                        String maker = "未知作者";
                        String org = "未知学校";
                        if(docInfo.getMakerName() != null && !docInfo.getMakerName().equals("")){
                            maker  = docInfo.getMakerName().trim();
                        }
                        if(docInfo.getMakerOrgName()!=null && !docInfo.getMakerOrgName().equals("")){
                            org = docInfo.getMakerOrgName().trim();
                        }
                        resEntity.setSource(maker + "/" + org);
                        resEntity.setGoodCount(docInfo.getGoodCount());

                        // The date cut happens before the resource code and doc type are set here,
                        // unlike the related-documents path, but the result is the same.
                        String[] timeSplitStrings = docInfo.getMakeTime().split(" ");
                        if (timeSplitStrings.length > 1) {
                            resEntity.setUploadDate(timeSplitStrings[0]);
                        } else {
                            resEntity.setUploadDate(docInfo.getMakeTime());
                        }
                        resEntity.setResCode(docInfo.getResCode());
                        // A suffix outside the four known groups leaves the doc type at whatever
                        // ResourceEntity holds by default.
                        if (docInfo.getSuffix().trim().equals(".doc") || docInfo.getSuffix().trim().equals(".docx")) {
                            resEntity.setDocType(0);
                        } else if (docInfo.getSuffix().trim().equals(".xls") || docInfo.getSuffix().trim().equals(".xlsx")) {
                            resEntity.setDocType(1);
                        } else if (docInfo.getSuffix().trim().equals(".ppt") || docInfo.getSuffix().trim().equals(".pptx")) {
                            resEntity.setDocType(2);
                        } else if (docInfo.getSuffix().trim().equals(".pdf")) {
                            resEntity.setDocType(3);
                        }
                        // View type 1 marks document rows; loadVideos and loadSpecialMediaData use
                        // 0.
                        resEntity.setViewType(1);
                        entityList.add(resEntity);
                    }
                    loadedListener.loadSuccess(entityList);
                } else {
                    loadedListener.loadFailed();
                }
            }
            @Override
            public void onFailure(Call<DocumentListEntity> call, Throwable t) {

                loadedListener.loadFailed();
            }
        });
    }

    /**
     * Sends the same thirteen filter values, in the same order as loadDocuments, but to
     * getTestList. Each test becomes doc type 4 with view type 1.
     */
    private void loadExams(ResourceFilterConfig resourceFilterConfig, final OnResourceLoadedListener loadedListener) {
        final List<ResourceEntity> entityList = new ArrayList<>();
        Call<TestListEntity> call = resourceService.getTestList
                (PreferencesUtils.getAccount(mContext), resourceFilterConfig.getSectionCode(), resourceFilterConfig.getGradeCode(), resourceFilterConfig.getSubjectCode(),
                        resourceFilterConfig.getTbvCode(), resourceFilterConfig.getTbcCodes(),resourceFilterConfig.getKpCodes(),resourceFilterConfig.getShareLevel(),
                        resourceFilterConfig.getSortType(), resourceFilterConfig.getResTypeL2(), resourceFilterConfig.getPageNo(), resourceFilterConfig.getPageSize(),
                        resourceFilterConfig.getKeyword());
        call.enqueue(new Callback<TestListEntity>() {
            @Override
            public void onResponse(Call<TestListEntity> call, Response<TestListEntity> response) {
                TestListEntity entity = response.body();
                if(entity == null){ loadedListener.loadFailed(); return; }
                if (entity.isSuccess()) {
                    List<TestListEntity.TestInfo> testInfoList = entity.getData();
                    for (TestListEntity.TestInfo testInfo : testInfoList) {
                        ResourceEntity resEntity = new ResourceEntity();
                        resEntity.setTitle(testInfo.getTestName());
                        resEntity.setAccessCount(testInfo.getBrowseCount());
                        resEntity.setRefCount(testInfo.getReferCount());
                        //判断作者为空为已知  资源来源
                        String maker = "未知作者";
                        String org = "未知学校";
                        if(testInfo.getMakerName() != null && !testInfo.getMakerName().equals("")){
                            maker  = testInfo.getMakerName().trim();
                        }
                        if(testInfo.getMakerOrgName()!=null && !testInfo.getMakerOrgName().equals("")){
                            org = testInfo.getMakerOrgName().trim();
                        }
                        resEntity.setSource(maker + "/" + org);
                        resEntity.setGoodCount(testInfo.getGoodCount());
                        String[] timeSplitStrings = testInfo.getMakeTime().split(" ");
                        if (timeSplitStrings.length > 1) {
                            resEntity.setUploadDate(timeSplitStrings[0]);
                        } else {
                            resEntity.setUploadDate(testInfo.getMakeTime());
                        }
                        resEntity.setResCode(testInfo.getTestCode());
                        resEntity.setDocType(4);
                        resEntity.setViewType(1);
                        // The system version and objective flag are copied only on this path; the
                        // related-tests loader leaves them unset.
                        resEntity.setSysVersion(testInfo.getSysVersion());
                        resEntity.setFlagObjective(testInfo.getFlagObjective());
                        entityList.add(resEntity);
                    }
                    loadedListener.loadSuccess(entityList);
                } else {
                    loadedListener.loadFailed();
                }
            }
            @Override
            public void onFailure(Call<TestListEntity> call, Throwable t) {
                loadedListener.loadFailed();
            }
        });
    }

    /**
     * Same filters and order as loadDocuments, sent to getVideoList. Each video becomes view type
     * 0 with a cover URL, and gets no doc type.
     */
    private void loadVideos(ResourceFilterConfig filterConfig, final OnResourceLoadedListener loadedListener) {

        final List<ResourceEntity> entityList = new ArrayList<>();
        Call<VideoListEntity> call = resourceService.getVideoList
                (PreferencesUtils.getAccount(mContext), filterConfig.getSectionCode() , filterConfig.getGradeCode(), filterConfig.getSubjectCode(),
                        filterConfig.getTbvCode(), filterConfig.getTbcCodes(), filterConfig.getKpCodes(), filterConfig.getShareLevel(),
                        filterConfig.getSortType(), filterConfig.getResTypeL2(), filterConfig.getPageNo(), filterConfig.getPageSize(),
                        filterConfig.getKeyword());
        call.enqueue(new Callback<VideoListEntity>() {
            @Override
            public void onResponse(Call<VideoListEntity> call, Response<VideoListEntity> response) {
                VideoListEntity entity = response.body();
                if(entity == null){ loadedListener.loadFailed(); return; }
                if (entity.isSuccess()) {
                    List<VideoListEntity.Video> videoList = entity.getData();
                    for (VideoListEntity.Video video : videoList) {
                        ResourceEntity resEntity = new ResourceEntity();
                        resEntity.setTitle(video.getResName());
                        resEntity.setAccessCount(video.getBrowseCount());
                        resEntity.setRefCount(video.getReferCount());
                        resEntity.setResCode(video.getResCode());
                        //判断作者为空为已知  资源来源
                        String maker = "未知作者";
                        String org = "未知学校";
                        if(video.getMakerName() != null && !video.getMakerName().equals("")){
                             maker  = video.getMakerName().trim();
                        }
                        if(video.getMakerOrgName()!=null && !video.getMakerOrgName().equals("")){
                            org = video.getMakerOrgName().trim();
                        }
                        resEntity.setSource(maker + "/" + org);

                        resEntity.setGoodCount(video.getGoodCount());
                        // TextUtils.isEmpty covers null and "". Only this loader checks the make
                        // time before splitting it; an empty one gives an empty upload date.
                        if(!TextUtils.isEmpty(video.getMakeTime())) {
                            String[] timeSplitStrings = video.getMakeTime().split(" ");
                            if (timeSplitStrings.length > 1) {
                                resEntity.setUploadDate(timeSplitStrings[0]);
                            } else {
                                resEntity.setUploadDate(video.getMakeTime());
                            }
                        }else {
                            resEntity.setUploadDate("");
                        }
                        //优先加载封面 没有的话就加载缩略图
                        if(video.getCoverPath() != null && !video.getCoverPath().equals("")){
                            resEntity.setCoverUrl(LoadVideoImgUtils.loadCoverPtah(mContext,video.getCoverPath()));
                        }else {
                            resEntity.setCoverUrl(LoadVideoImgUtils.loadThumbnailPath(mContext,video.getThumbnailPath()));
                        }
                        // View type 0 groups videos with special media, which share the cover URL
                        // field.
                        resEntity.setViewType(0);
                        entityList.add(resEntity);
                    }
                    loadedListener.loadSuccess(entityList);
                } else {
                    loadedListener.loadFailed();
                }
            }

            @Override
            public void onFailure(Call<VideoListEntity> call, Throwable t) {
                loadedListener.loadFailed();
            }
        });
    }

    /**
     * Public, so it can be called directly as well as through loadResData with base type 1. The
     * first argument is the fixed value 30. Then come special types L1 and L2, keyword, sort type,
     * maker organisation code, page number and page size, and the account last.
     */
    @Override
    public void loadSpecialMediaData(ResourceFilterConfig filterConfig, final OnResourceLoadedListener loadedListener) {
        final List<ResourceEntity> entityList = new ArrayList<>();
        Call<SpecialMediaListEntity>call = resourceService.getSpecialMediaList(30, filterConfig.getResSpecialTypeL1(), filterConfig.getResSpecialTypeL2(),
                filterConfig.getKeyword(), filterConfig.getSortType(), filterConfig.getMakerOrgCode(), filterConfig.getPageNo(),
                filterConfig.getPageSize(), PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<SpecialMediaListEntity>() {
            @Override
            public void onResponse(Call<SpecialMediaListEntity> call, Response<SpecialMediaListEntity> response) {
                SpecialMediaListEntity entity = response.body();
                // Same failure handling as the other listing loaders: a null body, a false flag
                // and a transport error all end in loadFailed.
                if(entity == null){ loadedListener.loadFailed(); return; }
                if (entity.isSuccess()) {
                    List<SpecialMediaListEntity.MediaInfo> mediaInfoList = entity.getData();
                    for (SpecialMediaListEntity.MediaInfo mediaInfo : mediaInfoList) {
                        ResourceEntity resEntity = new ResourceEntity();
                        resEntity.setTitle(mediaInfo.getResName());
                        resEntity.setAccessCount(mediaInfo.getBrowseCount());
                        resEntity.setRefCount(mediaInfo.getReferCount());
                        //判断作者为空为已知  资源来源
                        String maker = "未知作者";
                        String org = "未知学校";
                        if(mediaInfo.getMakerName() != null && !mediaInfo.getMakerName().equals("")){
                            maker  = mediaInfo.getMakerName().trim();
                        }
                        if(mediaInfo.getMakerOrgName()!=null && !mediaInfo.getMakerOrgName().equals("")){
                            org = mediaInfo.getMakerOrgName().trim();
                        }
                        resEntity.setSource(maker + "/" + org);
                        resEntity.setGoodCount(mediaInfo.getGoodCount());
                        //优先加载封面 没有的话就加载缩略图
                        if(mediaInfo.getCoverPath() != null && !mediaInfo.getCoverPath().equals("")){
                            resEntity.setCoverUrl(LoadVideoImgUtils.loadCoverPtah(mContext,mediaInfo.getCoverPath()));
                        }else {
                            resEntity.setCoverUrl(LoadVideoImgUtils.loadThumbnailPath(mContext,mediaInfo.getThumbnailPath()));
                        }
                        // The make time is split without the empty check that loadVideos has; the
                        // date keeps the text before the first space.
                        String[] timeSplitStrings = mediaInfo.getMakeTime().split(" ");
                        if (timeSplitStrings.length > 1) {
                            resEntity.setUploadDate(timeSplitStrings[0]);
                        } else {
                            resEntity.setUploadDate(mediaInfo.getMakeTime());
                        }
                        resEntity.setResCode(mediaInfo.getResCode());
                        // View type 0, as for videos, and no doc type is set.
                        resEntity.setViewType(0);
                        entityList.add(resEntity);
                    }
                    loadedListener.loadSuccess(entityList);
                } else {
                    loadedListener.loadFailed();
                }
            }
            @Override
            public void onFailure(Call<SpecialMediaListEntity> call, Throwable t) {
                loadedListener.loadFailed();
            }
        });
    }

}
