/*
 * Shows a pull-to-refresh list of resources related to the one whose code arrives in the launching
 * intent, and opens a detail screen when an item is tapped. onCreate reads the resource code and
 * type from the extras, builds the presenter, wires the views and listeners, then loads the first
 * page of data; a pull-to-refresh gesture calls the same loadData. The presenter answers through
 * the view callbacks: reloadResourceList fills the adapter and toggles the empty image, while
 * onRefreshComplete and onRefreshFail end the refresh animation. The type value picks which
 * presenter query runs, and any value other than TYPE_DOC or TYPE_TEST loads nothing.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.ResourceListAdapter;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.RelevantResourcePresenter;
import com.pribetia.studentmobile.view.interface4view.IRelevantResourceView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:相关资料或相关试卷推荐类<br>
 */
public class RelevantResourceRecommendActivity extends BaseActivity implements IRelevantResourceView {

    /**
     * 请求相关资料或视频时需要资源编码，存储该资源编码的键值对
     */
    public static final String EXTRAS_KEY_RES_CODE = "res_code";
    /**
     * 存储该资源是否是推荐资料的键值
     */
    public static final String EXTRAS_KEY_WHETHER_RELEVANT = "whether_relevant";
    /**
     * 存储该资料的类型的键值
     */
    public static final String EXTRAS_KEY_RES_DOC_TYPE = "doc_type";
    /**
     * 推荐类型为资料
     */
    public static final int TYPE_DOC = 0;
    /**
     * 推荐类型为试卷
     */
    public static final int TYPE_TEST = 1;
    /**
     * 返回按钮
     */
    private RelativeLayout mRlBackBtn;
    /**
     * 下拉刷新控件
     */
    private PtrFrameLayout ptrFrameLayout;
    /**
     * 列表控件
     */
    private ListView mListView;
    /**
     * 列表的展示适配器
     */
    private ResourceListAdapter mResListAdapter;
    /**
     * Receives this activity as both its context and its view, so its results come back through
     * reloadResourceList and the refresh callbacks below.
     */
    private RelevantResourcePresenter mPresenter;
    /**
     * Empty string when the launching intent has no resource code.
     */
    private String mResCode;
    /**
     * Holds TYPE_DOC, TYPE_TEST, or -1 when the extra is missing; -1 makes loadData skip the
     * request.
     */
    private int mDocType;
    /**
     * Made visible only while the latest loaded list is empty.
     */
    private ImageView ivEmptyView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relevant_res_recommend);
        // Must run before loadData, which switches on mDocType and sends mResCode.
        getResCodeFromIntent();
        mPresenter = new RelevantResourcePresenter(this, this);
        // initView must come before initEvent, since initEvent sets listeners on mRlBackBtn and
        // mListView, which initView assigns.
        initView();
        initEvent();
        loadData();
    }

    private void initEvent() {
        //返回按钮
        mRlBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // The entity is taken from the adapter at the tapped position, so it matches the
                // row that was drawn.
                ResourceEntity entity = (ResourceEntity) parent.getAdapter().getItem(position);
                // View type 0 opens the video screen; view type 1 opens a document screen chosen
                // by doc type; any other view type does nothing.
                switch (entity.getViewType()) {
                    case 0:
                        intent = new Intent(RelevantResourceRecommendActivity.this, VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(EXTRAS_KEY_RES_CODE, entity.getResCode());
                        // Tells the detail screen it was opened from a related-resource
                        // recommendation.
                        bundle.putBoolean(EXTRAS_KEY_WHETHER_RELEVANT, true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 1:
                        // Doc type 2 opens the slide screen and 4 the test screen; every other
                        // value falls through to the document screen, so doc type 3, for example,
                        // opens DocDetailActivity.
                        switch (entity.getDocType()) {
                            case 2:
                                intent = new Intent(RelevantResourceRecommendActivity.this, PPTDetailActivity.class);
                                break;
                            case 4:
                                intent = new Intent(RelevantResourceRecommendActivity.this, TestDetailActivity.class);
                                break;
                            default:
                                intent = new Intent(RelevantResourceRecommendActivity.this, DocDetailActivity.class);
                                break;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString(EXTRAS_KEY_RES_CODE, entity.getResCode());
                        // Unlike the video branch, document screens also get the item title under
                        // "res_name".
                        bundle1.putString("res_name", entity.getTitle());
                        bundle1.putBoolean(EXTRAS_KEY_WHETHER_RELEVANT, true);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取传递页面传递过来的intent资源编码
     */
    private void getResCodeFromIntent() {
        // The launching intent must carry an extras bundle, because the values are read from it
        // directly.
        Bundle bundle = getIntent().getExtras();
        mResCode = bundle.getString(RelevantResourceRecommendActivity.EXTRAS_KEY_RES_CODE, "");
        mDocType = bundle.getInt(EXTRAS_KEY_RES_DOC_TYPE, -1);
    }

    /**
     * 初始化试图
     */
    private void initView() {
        //返回按钮
        mRlBackBtn = (RelativeLayout) findViewById(R.id.rl_res_recommend_back);
        //下拉刷新试图
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame_res_relevant);
        //无数据界面
        ivEmptyView = (ImageView) findViewById(R.id.iv_empty_view);
        //下拉刷新时重新加载数据
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the library's default check finds that the content
                // can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting defers the request to a later pass of the main-thread queue instead of
                // running it inside the refresh callback.
                ptrFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });
        //列表
        mListView = (ListView) findViewById(R.id.lv_relevant_res);
        // The adapter starts empty and is filled later by reloadResourceList through
        // onDataChanged.
        mResListAdapter = new ResourceListAdapter(this, new ArrayList<>());
        mListView.setAdapter(mResListAdapter);
    }

    /**
     * 获取数据并填充列表
     */
    public void loadData() {
        // Both queries send the current resource code with the same fixed extra arguments; only
        // the presenter method differs by type.
        switch (mDocType) {
            case TYPE_DOC:
                mPresenter.loadRelevantDocData(mResCode, null, "6");
                break;
            case TYPE_TEST:
                mPresenter.loadRelevantTestData(mResCode, null, "6");
                break;
            default:
                break;
        }
    }

    @Override
    public void reloadResourceList(List<ResourceEntity> entityList) {
        // The list must not be null. In both branches it is still passed to the adapter, so the
        // adapter always holds the latest result.
        if (entityList.size() == 0) {
            ivEmptyView.setVisibility(View.VISIBLE);
        } else {
            ivEmptyView.setVisibility(View.GONE);
        }
        mResListAdapter.onDataChanged(entityList);
    }

    @Override
    public void onRefreshComplete() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onRefreshFail() {
        // The refresh animation is ended before the failure toast, so the header does not stay
        // pulled down after an error.
        ptrFrameLayout.refreshComplete();
        ToastUtil.shortToast(RelevantResourceRecommendActivity.this, getResources().getString(R.string.str_res_load_fail));
    }
}
