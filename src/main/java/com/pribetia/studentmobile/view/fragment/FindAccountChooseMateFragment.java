/*
 * Shows the classmates of the user found in the previous step as a three-column grid and asks the
 * presenter to check which one the user picked. The host activity calls loadData with the entity
 * from the previous page, which triggers the class list request; the presenter answers through
 * onGetClassMateSuccess, the loading-view methods and isNextButtonClickAble. Next sends the
 * adapter's selected student code for checking, and onCheckMateSuccess hands the recovered login
 * account to the activity before switching to page 2. The presenter and views are created in
 * onCreateView, so loadData only works after the view exists, and Next and Change both read the
 * entity loadData stored.
 */
package com.pribetia.studentmobile.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.FindAccountChooseMateAdapter;
import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.FindAccountChooseMatePresenter;
import com.pribetia.studentmobile.view.activity.FindAccountActivity;
import com.pribetia.studentmobile.view.interface4view.IFindAccountChooseMateView;
import com.pribetia.studentmobile.widget.LVCircularJump;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回账号，选择班级同学名单
 */
public class FindAccountChooseMateFragment extends BaseFragment implements IFindAccountChooseMateView {
    @BindView(R.id.rv_mate)
    RecyclerView rvMate;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.lv_loading)
    LVCircularJump mlvCircularJump;
    @BindView(R.id.btn_last_step)
    Button btnLastStep;
    /**
     * entity is null until loadData runs; the Next and Change handlers both dereference it.
     */
    private View rootView;
    private FindAccountMateInfoEntity entity;
    private FindAccountChooseMatePresenter presenter;
    private FindAccountChooseMateAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's own layout parameters are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_find_account_choose_mate, null);
        ButterKnife.bind(this, rootView);
        presenter = new FindAccountChooseMatePresenter(getContext(), this);
        setupAdapter();
        initEvent();
        // Must come after initEvent, because setting a click listener makes the button clickable
        // again; Next stays off until isNextButtonClickAble(true) arrives.
        btnNext.setClickable(false);
        return rootView;
    }

    /**
     * Keeps the user entity for later clicks and immediately requests the classmate list with it.
     */
    public void loadData(FindAccountMateInfoEntity entity) {
        this.entity = entity;
        initData();
    }

    private void initEvent() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the org code and user code from the loaded entity together with whatever
                // student code the adapter currently reports as selected.
                presenter.checkMate(entity.getOrgCode(), entity.getUserCode(), adapter.getSelectedStudentCode());
            }
        });
        btnLastStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FindAccountActivity) getActivity()).gotoPage(0);
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is switched off before a new list is requested, so it stays off until the
                // view is told to enable it again.
                setBtnUnClickable();
                initData();
            }
        });

    }

    private void setupAdapter() {
        // Starts with an empty list that onGetClassMateSuccess later replaces; the fragment is
        // passed in as the view the adapter reports to.
        adapter = new FindAccountChooseMateAdapter(getActivity(), new ArrayList<FindAccountMateInfoEntity>(), this);
        // Three columns laid out top to bottom; with nine classmates that gives three rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvMate.setLayoutManager(layoutManager);
        // The RecyclerView's size is not recalculated when the adapter's contents change.
        rvMate.setHasFixedSize(true);
        rvMate.setAdapter(adapter);
    }

    private void initData() {
        // Sends the six identifying values of the stored entity; a null entity here throws before
        // any request is made.
        presenter.getClassMateList(entity.getOrgCode(), entity.getGradeCode(), entity.getAdminClassCode(),
                entity.getUserName(), entity.getUserCode(), entity.getStudentNumber());
    }

    public static FindAccountChooseMateFragment newInstance() {
        FindAccountChooseMateFragment fragment = new FindAccountChooseMateFragment();
        return fragment;
    }

    @Override
    public void onGetClassMateSuccess(List<FindAccountMateInfoEntity> list) {
        // Replaces the adapter's contents with the list the presenter returned.
        adapter.setList(list);
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(getActivity(), "连接失败，请稍后再试");
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.shortToast(getActivity(), msg);
    }

    @Override
    public void isNextButtonClickAble(boolean b) {
        // Both branches change clickability, background and text colour together, so the button's
        // look matches its state.
        if (b)
            setBtnClickable();
        else
            setBtnUnClickable();
    }

    @Override
    public void startLoadingView() {
        // The loading animation starts before it becomes visible, and stopLoadingView stops it
        // before hiding it.
        mlvCircularJump.startAnim();
        mlvCircularJump.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        mlvCircularJump.stopAnim();
        mlvCircularJump.setVisibility(View.GONE);
    }

    @Override
    public void onCheckMateSuccess(FindAccountSuccessEntity entity) {
        ((FindAccountActivity) getActivity()).findAccountSuccess(entity.getData().getLoginAccount());
        ((FindAccountActivity) getActivity()).gotoPage(2);
    }

    private void setBtnClickable() {
        // Clickable state plus a white-on-solid style; setBtnUnClickable below is the gray
        // counterpart.
        btnNext.setClickable(true);
        btnNext.setBackgroundResource(R.drawable.shape_button_background);
        btnNext.setTextColor(getResources().getColor(R.color.col_white));
    }

    private void setBtnUnClickable() {
        btnNext.setClickable(false);
        btnNext.setBackgroundResource(R.drawable.shape_button_light_gray);
        btnNext.setTextColor(getResources().getColor(R.color.col_text_gray));
    }
}
