/*
 * Collects the school, grade, class, name and optional student number used to recover an account,
 * then moves the host activity to the classmate page. Picking the school starts
 * LoginSearchSchoolActivity for a result; that result stores the org code and asks the presenter
 * for the class list, which comes back to onGetClassList and fills the grade and class wheels in a
 * popup. Next is enabled once the school flag, class flag and name flag are all true. On Next, an
 * empty code field sends a duplicate-name check, otherwise a code check; either success passes the
 * returned entity to the activity and switches to page 1.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.FindAccountUserMsgPresenter;
import com.pribetia.studentmobile.view.activity.FindAccountActivity;
import com.pribetia.studentmobile.view.activity.LoginSearchSchoolActivity;
import com.pribetia.studentmobile.view.interface4view.IFindAccountUserMsgView;
import com.wangjie.wheelview.WheelView;

import java.util.List;
import java.util.Map;

/**
 * 找回账号，输入用户信息
 */
public class FindAccountUserMsgFragment extends BaseFragment implements IFindAccountUserMsgView {

    /**
     * Extra key sent to the school search screen; the value put under it is 1, the same as
     * FIND_ACCOUNT.
     */
    public static final String Type = "type";
    public static final int FIND_ACCOUNT = 1;
    /**
     * Request code passed to startActivityForResult for the school search.
     */
    private static final int RESULT_SCHOOL_CODE = 1;
    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_grade_name)
    TextView tvGradeName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private View rootView;
    private FindAccountUserMsgPresenter presenter;
    private String orgCode;
    private String orgName;
    private WheelView wvClass;
    private WheelView wvGrade;
    private PopupWindow classPop;
    private View classPopView;
    /**
     * The three flags are combined in isBtnClickAble; only the name flag is ever set back to
     * false.
     */
    private boolean isSchoolSelected;
    private boolean isClassSelected;
    private boolean isNameEntered;
    /**
     * Index of the selected class within the current grade's lists, counted from 0.
     */
    private int classPosition = 0;
    private boolean isNameRepeat = false;
    private FindAccountChooseMateFragment findAccountChooseMateFragment;
    /**
     * Keyed by grade name; for a grade, the class names here and the entries in map must be in the
     * same order, because classPosition indexes both.
     */
    Map<String, List<String>> classNameMap;
    List<String> gradeList;
    Map<String, List<FindAccountClassListEntity.DataBean>> map;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new FindAccountUserMsgPresenter(getContext(), this);
        rootView = inflater.inflate(R.layout.fragment_find_account_user_msg, null);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return is read as the school pick; the request code is not compared.
        if (resultCode == Activity.RESULT_OK) {
            Bundle extraData = data.getExtras();
            orgCode = extraData.getString(LoginSearchSchoolActivity.ORG_CODE);
            orgName = extraData.getString(LoginSearchSchoolActivity.ORG_NAME);
            tvSchoolName.setText(orgName);
            isSchoolSelected = true;
            // May enable Next right away if a class and name were already set.
            isBtnClickAble();
            // The class list arrives later through onGetClassList.
            presenter.getClassList(orgCode);
        }
    }

    public static FindAccountUserMsgFragment newInstance() {
        final FindAccountUserMsgFragment fragment = new FindAccountUserMsgFragment();
        return fragment;
    }

    private void initEvent() {
        etName.addTextChangedListener(nameTextWatcher);
        rlSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginSearchSchoolActivity.class);
                intent.putExtra(Type, 1);
                // The result comes back to onActivityResult above.
                startActivityForResult(intent, RESULT_SCHOOL_CODE);
            }
        });
        rlClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is only shown once a school has set orgCode.
                if (orgCode == null) {
                    ToastUtil.shortToast(getActivity(), "请先选择学校");
                } else
                    classPop.showAsDropDown(v);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: school, grade, name, then the code field decides which
                // request is sent. For example, with grade "Grade 2" shown and classPosition 1,
                // the codes come from map.get("Grade 2").get(1).
                if (orgCode == null)
                    ToastUtil.shortToast(getActivity(), "请先选择学校");
                else if (tvGradeName.getText().toString().length() == 0) {
                    ToastUtil.shortToast(getActivity(), "请先选择班级");
                } else if (etName.getText().toString().length() == 0) {
                    ToastUtil.shortToast(getActivity(), "请输入姓名");
                } else if (etCode.getText().toString().length() == 0) {
                    presenter.checkIsNameRepeat(orgCode, map.get(tvGradeName.getText().toString()).get(classPosition).getGradeCode(),
                            map.get(tvGradeName.getText().toString()).get(classPosition).getClassCode(), etName.getText().toString());
                } else {
                    presenter.checkCode(orgCode, map.get(tvGradeName.getText().toString()).get(classPosition).getGradeCode(),
                            map.get(tvGradeName.getText().toString()).get(classPosition).getClassCode(), etName.getText().toString(),
                            etCode.getText().toString());
                }
            }
        });
        // Placed after setOnClickListener, which would otherwise leave the button clickable before
        // any input.
        btnNext.setClickable(false);
    }

    private void isBtnClickAble() {
        // Only ever enables the button; the text watcher is what disables it when the name is
        // cleared.
        if (isSchoolSelected && isClassSelected && isNameEntered) {
            btnNext.setTextColor(getResources().getColor(R.color.col_white));
            btnNext.setBackgroundResource(R.drawable.shape_login_button);
            btnNext.setClickable(true);
        }
    }


    private void initView() {
        classPopView = LayoutInflater.from(getActivity()).inflate(R.layout.find_account_class_pop, null);
        wvClass = (WheelView) classPopView.findViewById(R.id.wv_class);
        wvGrade = (WheelView) classPopView.findViewById(R.id.wv_grade);
        // Focusable popup, full width and as tall as its wheels; it is opened below the class row.
        classPop = new PopupWindow(classPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        classPop.setBackgroundDrawable(getResources().getDrawable(R.color.col_white));
        // The wheels are given an offset of 1, and the class wheel's reported index is reduced by
        // one to index the class lists.
        wvClass.setOffset(1);
        wvGrade.setOffset(1);

        wvGrade.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Changing grade refills the class wheel and resets the selection to that grade's
                // first class; a grade missing from classNameMap throws here.
                tvGradeName.setText(item);
                setWvClassItems(classNameMap.get(item));
                classPosition = 0;
                tvClassName.setText(classNameMap.get(item).get(0));
            }
        });
        wvClass.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                tvClassName.setText(item);
                // Example: the first class is reported as index 1, so classPosition becomes 0.
                classPosition = selectedIndex - 1;
            }
        });
    }

    private void setWvClassItems(final List<String> items) {
        ((FindAccountActivity) getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wvClass.setItems(items);
            }
        });
    }

    private void gotoNextPage(FindAccountMateInfoEntity entity) {
        ((FindAccountActivity) getActivity()).loadFindAccountChooseMateFragmentData(entity);
        ((FindAccountActivity) getActivity()).gotoPage(1);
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
    public void onGetClassList(List<String> list, Map<String, List<FindAccountClassListEntity.DataBean>> map, Map<String, List<String>> classNameMap) {
        // Stores the grade list and both maps, then shows the first grade and its first class as
        // the default choice.
        wvGrade.setItems(list);
        gradeList = list;
        this.classNameMap = classNameMap;
        this.map = map;
        classPosition = 0;
        // An empty grade list or a first grade with no classes throws here; the exception is
        // printed and the method carries on.
        try {
            wvClass.setItems(classNameMap.get(list.get(0)));
            tvGradeName.setText(list.get(0));
            tvClassName.setText(classNameMap.get(list.get(0)).get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marks the class as chosen and tries to enable Next.
        isClassSelected = true;
        isBtnClickAble();
    }

    @Override
    public void onCheckIsNameRepeat(Boolean isSuccess, FindAccountMateInfoEntity entity) {
        // A false result means the class has a duplicate name; the hint is hidden and the user is
        // told to enter a student number, which sends the code check on the next tap.
        if (isSuccess) {
            gotoNextPage(entity);
        } else {
            tvHint.setVisibility(View.GONE);
            ToastUtil.shortToast(getActivity(), "班内存在重名同学，请输入学号");
        }
    }

    @Override
    public void checkCodeSuccess(FindAccountMateInfoEntity entity) {
        // The code check succeeded, so the returned entity goes straight to the next page.
        gotoNextPage(entity);
    }

    /**
     * Only afterTextChanged is used, so the name flag follows every edit to the name field.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.toString() == null || s.toString().equals("")) {
                // An empty name disables Next and restores the gray style at once, whatever the
                // other two flags are.
                isNameEntered = false;
                btnNext.setTextColor(getResources().getColor(R.color.col_text_gray));
                btnNext.setBackgroundResource(R.drawable.shape_button_light_gray);
                btnNext.setClickable(false);
            } else {
                // Any non-empty text counts as an entered name; Next turns on only if school and
                // class are also set.
                isNameEntered = true;
                isBtnClickAble();
            }
        }
    };



}
