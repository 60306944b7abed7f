/*
 * Shows a pull-to-refresh list of subjects with wrong homework for a chosen grade and term, and
 * opens a detail screen when a subject is tapped. onCreateView creates the presenter, binds the
 * views and asks the presenter for both the grade list and the subject list. The presenter answers
 * through the IWrongHomeworkView callbacks setGradeList, setSubject and onFail. The grade and term
 * codes start from stored preferences and are replaced when the user picks an entry in the grade
 * popup, which becomes clickable only after setGradeList has built it. Every reload goes through
 * getSubject with the current codes, whether triggered by a pull-down, a resume, the empty-view
 * icon, a grade pick or an OK result from the detail screen.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.GradeListAdapter;
import com.pribetia.studentmobile.adapter.WrongHomeworkListAdapter;
import com.pribetia.studentmobile.bean.GradeInfoEntity;
import com.pribetia.studentmobile.bean.WrongHomeworkInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongHomeworkListEntity;
import com.pribetia.studentmobile.common.GradeMapUtils;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.WrongHomeworkPresenter;
import com.pribetia.studentmobile.view.activity.WrongHomeworkDetailActivity;
import com.pribetia.studentmobile.view.interface4view.IWrongHomeworkView;
import com.pribetia.utils.PreferencesUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class WrongHomeworkFragment extends BaseFragment implements IWrongHomeworkView {
    @BindView(R.id.lv_wrong_homework)
    ListView lvSubject;
    @BindView(R.id.ptr_frame_wrong_homework)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Intent extra key under which the detail screen receives a whole WrongHomeworkInfoEntity, not
     * a bare code string.
     */
    public static final String SUBJECT_CODE = "subjectCode";

    @BindView(R.id.ll_grade_type_select)
    LinearLayout llGradePop;

    @BindView(R.id.iv_grade_type_arrow)
    ImageView mIvDropArrow;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.img_empty)
    ImageView ivEmpty;

    private WrongHomeworkListAdapter adapter;
    private GradeListAdapter gradeListAdapter;
    private WrongHomeworkPresenter presenter;
    private LinearLayout llGradeList;
    private PopupWindow pw;
    /**
     * True only while the grade popup is showing; it is reset by the popup's dismiss listener, not
     * by hidePopWindow itself.
     */
    private boolean isDropPopOpen = false;

    private String selectedGradeCode;
    private String selectedTermCode;
    /**
     * Codes sent with every subject request and copied into the detail entity; they are read from
     * preferences at start and overwritten by selectGrade.
     */
    private String gradeCode;
    private String termCode;

    /**
     * Request code for the detail screen; onActivityResult checks only the result code, not this
     * value.
     */
    private static final int RESULT_CODE = 1;
    private ArrayList<WrongHomeworkListEntity.DataBean> list = new ArrayList<>();
    private View rootView;

    private View emptyView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second onCreateView on the same instance returns the view already built, skipping
        // inflation, binding and the initial requests.
        if (rootView != null) {
            return rootView;
        }
        // The presenter must exist before initData and getSubject below, since both call into it.
        presenter=new WrongHomeworkPresenter(getContext(),this);
        rootView = inflater.inflate(R.layout.fragment_wrong_homework, container, false);
        ButterKnife.bind(this, rootView);

        initView();
        // Kept unclickable until setupPop has built the popup, so taps before the grade list
        // arrives do nothing.
        llGradePop.setClickable(false);
        initData();
        initEvent();
        // setSubject and setGradeList write into the adapters created here.
        setupAdapter();
        getSubject();

        return rootView;
    }

    /**
     * Starts the grade list request and reads the current grade and term codes from preferences;
     * initView has already set the same two fields from the same source.
     */
    private void initData() {
        presenter.getGradeList(getActivity());
        gradeCode = PreferencesUtils.getGradeCode(getActivity());
        termCode = PreferencesUtils.getTermCode(getActivity());
    }

    public void setupAdapter() {
            // Both adapters start with empty lists; their data arrives later through setSubject
            // and setGradeList.
            adapter = new WrongHomeworkListAdapter(new ArrayList<WrongHomeworkListEntity.DataBean>(), getActivity());
            gradeListAdapter = new GradeListAdapter(new ArrayList<>(), getActivity(), this);
            lvSubject.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from the detail screen reloads the list; a cancelled or other result
        // leaves it as it is.
        if (resultCode == Activity.RESULT_OK) {
            getSubject();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and runs onRefreshBegin, so every return to this
        // screen reloads the subjects.
        ptrFrameLayout.autoRefresh();
    }

    public void initView() {
        StatusBarUtil.setPaddingSmart(getActivity(), llTitle);
        //下拉刷新
        ptrFrameLayout.setLastUpdateTimeRelateObject(WrongHomeworkFragment.this);
        // A pull starts only when the list cannot scroll further up; onRefreshBegin posts the
        // reload to the layout so it runs on a later pass of the UI thread rather than inside the
        // refresh callback.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        getSubject();
                    }
                });
            }
        });
        //无数据时显示空视图，点击图标重新加载
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.res_empty_view_with_icon, null);
        ((ImageView) emptyView.findViewById(R.id.iv_res_empty_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSubject();
            }
        });
        ((ViewGroup) lvSubject.getParent()).addView(emptyView);
        lvSubject.setEmptyView(emptyView);

        // The label key is the grade code followed directly by the term code, e.g. grade "7" and
        // term "1" are looked up as "71".
        tvGrade.setText(GradeMapUtils.getTermGradeMap(PreferencesUtils.getGradeCode(getActivity()) + PreferencesUtils.getTermCode(getActivity())));
        gradeCode = PreferencesUtils.getGradeCode(getActivity());
        termCode = PreferencesUtils.getTermCode(getActivity());
    }

    public void initEvent() {
        llGradePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPopCheck(view);
            }
        });
        lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Intent intent = new Intent(getContext(), WrongHomeworkDetailActivity.class);
                // The tapped row supplies only the subject; grade and term come from the
                // fragment's current fields, so a grade picked in the popup carries into the
                // detail screen.
                WrongHomeworkListEntity.DataBean dataBean = (WrongHomeworkListEntity.DataBean) adapterView.getAdapter().getItem(pos);
                WrongHomeworkInfoEntity entity = new WrongHomeworkInfoEntity();
                entity.setGradeCode(gradeCode);
                entity.setSubjectCode(dataBean.getSubjectCode());
                entity.setSubjectName(dataBean.getSubjectName());
                entity.setTermCode(termCode);
                intent.putExtra(SUBJECT_CODE, entity);
                // Started for a result so that an OK result triggers the reload in
                // onActivityResult.
                startActivityForResult(intent, RESULT_CODE);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                // The back icon finishes the hosting activity; if the context is not an Activity,
                // the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public void startLoadingView() {
    }

    @Override
    public void stopLoadingView() {
    }

    @Override
    public void setSubject(ArrayList<WrongHomeworkListEntity.DataBean> list) {
        // An empty result shows the empty-state image; in both cases the adapter gets the new list
        // and the refresh header is closed.
        if (list.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.onDataChanged(list);
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onFail() {
        // Both failure callbacks close the refresh header so it does not stay open; the list keeps
        // the data it already had.
        ToastUtil.shortToast(getActivity(), "加载失败，请检查网络连接");
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onFail(String error) {
        ToastUtil.shortToast(getActivity(), "请求失败，请稍后再试");
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void setGradeList(ArrayList<GradeInfoEntity> data) {
        // Each new grade list rebuilds the popup in setupPop, replacing the previous pw.
        gradeListAdapter.onDataChanged(data);

        setupPop();
    }

    @Override
    public void selectGrade(String gradeCode1, String termCode1, int position) {
        // Marks the row, closes the popup, shows the chosen entry's name, then reloads with the
        // passed codes; position must index the grade adapter's current data.
        gradeListAdapter.selectGrade(position);
        hidePopWindow(pw);
        GradeInfoEntity item = (GradeInfoEntity) gradeListAdapter.getItem(position);
        tvGrade.setText(item.getGradeTermName());
        gradeCode = gradeCode1;
        termCode = termCode1;
        getSubject();
    }


    public void getSubject() {
        presenter.getSubject(getActivity(), termCode, gradeCode);
    }

    public void clickPopCheck(View v) {
        // the grade popup exists only after the grade list has loaded
        if (pw == null) {
            return;
        }
        // Taps toggle the popup: when open it is hidden, otherwise it drops down below the tapped
        // view with the selected arrow icon; the flag and arrow are reset by the dismiss listener.
        if (isDropPopOpen) {
            hidePopWindow(pw);
        } else {
            mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow_selected);
            pw.showAsDropDown(v);
            isDropPopOpen = true;
        }
    }

    public void hidePopWindow(final PopupWindow pw) {
        // Dismissing fires the listener set in setupPop, which clears isDropPopOpen and restores
        // the plain arrow.
        pw.dismiss();
    }

    public void setupPop() {
        // Each call inflates a new layout; rows are added only if its list container has no
        // children yet, one row per grade entry.
        View pop = LayoutInflater.from(getActivity()).inflate(
                R.layout.grade_pop, null);
        llGradeList = (LinearLayout) pop.findViewById(R.id.ll_gradeList);
        if (llGradeList.getChildCount() == 0) {
            for (int i = 0; i < gradeListAdapter.getCount(); i++) {
                llGradeList.addView(gradeListAdapter.getView(i, null, null));
            }
        }
        // The adapter is given the container that holds the rows it just produced.
        gradeListAdapter.setGradeList(llGradeList);
        // The focusable flag, together with the transparent background set below, lets a tap
        // outside or the back key dismiss the popup and so run the dismiss listener.
        pw = new PopupWindow(pop, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                isDropPopOpen = false;
                mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow);
            }
        });
        // Only from here on can the grade selector open the popup.
        llGradePop.setClickable(true);
    }

}
