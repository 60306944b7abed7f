/*
 * Lists recommended resources in a pull-to-refresh ListView, with loading fetched through
 * RecommendResPresenter, which reports back through the IRecommendResView callbacks here. onCreate
 * binds the annotated fields with ButterKnife, creates the presenter, starts a first load, then
 * attaches listeners, the refresh handler and the adapter. The change button and a pull-down both
 * call loadRes again. Tapping a row opens the video detail screen for that resource.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.RecommendResAdapter;
import com.pribetia.studentmobile.bean.RecommendResInfoEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.RecommendResPresenter;
import com.pribetia.studentmobile.view.interface4view.IRecommendResView;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class RecommendResActivity extends BaseActivity implements IRecommendResView {
    /**
     * These fields are package-visible because the binding class assigns them directly.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.lv_recommend_res)
    ListView lvRecommendRes;
    @BindView(R.id.ptr_recommend_res)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.lv_loading)
    LVCircularJump loadingBar;
    @BindView(R.id.img_empty)
    ImageView empty;
    private RecommendResAdapter recommendResAdapter;
    private RecommendResPresenter recommendResPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_res);
        ButterKnife.bind(this);
        // The activity is passed both as the context and as the view that receives the callbacks.
        recommendResPresenter = new RecommendResPresenter(this, this);
        loadRes();
        initEvent();
        initView();
    }

    public void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRes();
            }
        });
        lvRecommendRes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's entity is read from the adapter by position, and only its resource
                // code is forwarded.
                RecommendResInfoEntity recommendResInfoEntity = (RecommendResInfoEntity) parent.getAdapter().getItem(position);
                Intent intent = new Intent(RecommendResActivity.this, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("res_code", recommendResInfoEntity.getResCode());
                // Marks the opened detail screen as reached from a recommendation, under the same
                // key PPTDetailActivity reads.
                bundle.putBoolean("whether_relevant", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public void initView() {
        // Keys the header's last-refresh time to this activity.
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, as decided
                // by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The load is posted to run after the current callback returns, not inside the
                // refresh callback itself.
                ptrFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadRes();
                    }
                });
            }
        });
        recommendResAdapter = new RecommendResAdapter(this, new ArrayList<RecommendResInfoEntity>());
        lvRecommendRes.setAdapter(recommendResAdapter);
    }

    public void loadRes() {
        recommendResPresenter.getRecommendResList(this);
    }

    @Override
    public void loadSuccess(ArrayList<RecommendResInfoEntity> entities) {
        // An empty result shows the empty image. The list is handed to the adapter in both cases.
        if (entities.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        recommendResAdapter.onDataChanged(entities);
    }

    @Override
    public void loadFail() {
        ToastUtil.shortToast(RecommendResActivity.this, getResources().getString(R.string.str_res_load_fail));
        // The failure path stops the refresh indicator itself. On success the presenter is
        // expected to call onRefreshComplete.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showLoadingBar() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingBar() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        ptrFrameLayout.refreshComplete();
    }
}
