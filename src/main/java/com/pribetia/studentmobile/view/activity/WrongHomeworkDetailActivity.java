/*
 * Shows a tab pager of wrong-homework pages with a filter bar for question type, difficulty and
 * knowledge point, and keeps every chosen filter in the shared config object. onCreate binds
 * views, reads the subject from the intent, asks the presenter for the difficulty and type lists,
 * and wires the listeners. The presenter answers through setDifficultList, setHomeworkType or
 * onFail. Every filter change leaves cut mode through cancelCutWrongHomework, which posts config
 * on the default EventBus so subscribers reload with the new filters. The cut button switches
 * between cutWrongHomework and cancelCutWrongHomework, but only after onPageFinished has reported
 * that cutting is allowed.
 */
package com.pribetia.studentmobile.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.DifficultLevelAdapter;
import com.pribetia.studentmobile.adapter.SubjectTypeAdapter;
import com.pribetia.studentmobile.adapter.WrongHomeworkPageAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.DifficultyInfoEntity;
import com.pribetia.studentmobile.bean.KnowledgeFilterEntity;
import com.pribetia.studentmobile.bean.SubjectTypeEntity;
import com.pribetia.studentmobile.bean.WrongHomeworkConfig;
import com.pribetia.studentmobile.bean.WrongHomeworkEventClass;
import com.pribetia.studentmobile.bean.WrongHomeworkInfoEntity;
import com.pribetia.studentmobile.widget.NoScrollViewPager;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.WrongHomeworkDetailPresenter;
import com.pribetia.studentmobile.view.fragment.CuttedHomeworkFragment;
import com.pribetia.studentmobile.view.fragment.StarWrongHomeworkFragment;
import com.pribetia.studentmobile.view.fragment.UnCutWrongFragment;
import com.pribetia.studentmobile.view.interface4view.IWrongHomeworkDetailView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the refresh listener for the three fragment types, so any of them can ask this
 * activity to leave cut mode or reload.
 */
public class WrongHomeworkDetailActivity extends FragmentActivity implements IWrongHomeworkDetailView
        ,UnCutWrongFragment.RefreshUnCutWrongHomeworkListener
		,CuttedHomeworkFragment.RefreshCuttedWrongHomeworkListener
        ,StarWrongHomeworkFragment.RefreshStartWrongHomeworkListener
{
    /**
     * Bundle key under which the current config is handed to KnowledgeFilterActivity.
     */
    public static final String SHOW_ENTITY = "isShow";
    /**
     * Matched in onActivityResult. Its value equals CUT_WRONG_HOMEWORK, but the two are used in
     * unrelated places and never compared with each other.
     */
    public static final int KNOWLEDGE_FILTER_REQUEST_CODE = 2;
    /**
     * Request kinds for reLoadWeb. Only CUT_WRONG_HOMEWORK posts the event with its flag true;
     * LOAD_URL and CANCEL_CUT_WRONG_HOMEWORK both post it with false.
     */
    public static final int LOAD_URL = 1;
    public static final int CUT_WRONG_HOMEWORK = 2;
	public static final int CANCEL_CUT_WRONG_HOMEWORK = 3;

    @BindView(R.id.tl_wrong_homework)
    TabLayout tlWrongHomework;
    @BindView(R.id.vp_wrong_homework)
    NoScrollViewPager vpWrongHomework;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cut_wrong_homework)
    TextView tvCutWrongHomework;
    @BindView(R.id.ll_all_type)
    LinearLayout llAllType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_all_type)
    ImageView ivAllType;
    @BindView(R.id.ll_all_difficult)
    LinearLayout llAllDifficult;
    @BindView(R.id.tv_difficult)
    TextView tvDifficult;
    @BindView(R.id.iv_all_difficult)
    ImageView ivAllDifficult;
    @BindView(R.id.ll_knowledge_point)
    LinearLayout llKnowledgePoint;
    @BindView(R.id.iv_knowledge_point)
    ImageView ivKnowledgePoint;
    @BindView(R.id.lv_subject_type)
    ListView lvSubjectType;
    @BindView(R.id.lv_difficult_level)
    ListView lvDifficultLevel;
    @BindView(R.id.ll_shadow)
    LinearLayout llShadow;
    @BindView(R.id.ll_filter_shadow)
    LinearLayout llFilterShadow;
	@BindView(R.id.rl_tabLayout_cantClick)
	RelativeLayout rlTabCantClick;

    private WrongHomeworkPageAdapter wrongHomeworkPageAdapter;
    private DifficultLevelAdapter difficultLevelAdapter;
    private SubjectTypeAdapter subjectTypeAdapter;
    private WrongHomeworkDetailPresenter presenter;
    /**
     * Set by onPageFinished; while it is false, clicks on the cut button do nothing.
     */
    private boolean cutAble = false;
    /**
     * Read by both touch handlers: while true, touches reach the pager and activity normally, and
     * when false they are consumed.
     */
    private boolean scrollable = true;

    /**
     * Shared filter state. Grade, term and subject come from the intent; type, difficulty,
     * knowledge point and tbcCodes come from the filter bar and KnowledgeFilterActivity. This same
     * object goes into every posted event and into the knowledge filter request.
     */
    public WrongHomeworkConfig config = new WrongHomeworkConfig();
	public String subjectCode;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	Handler handler = new Handler();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_wrong_homework);
        // Must come first, since every later init step touches the bound views.
        ButterKnife.bind(this);
        presenter = new WrongHomeworkDetailPresenter(this,this);
        initWindow();
        // Must run before setData, which reads the subjectCode set here.
        getIntentFromActivity();
        setAdapter();
        setData();
        initEvent();
        // Resets only type, difficulty and knowledge point, so the grade, term, subject and
        // tbcCodes set from the intent stay untouched.
        initConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case KNOWLEDGE_FILTER_REQUEST_CODE:
                // A cancelled filter screen changes nothing. On success the returned JSON supplies
                // the knowledge point and tbcCodes, and leaving cut mode then posts the updated
                // config.
                if(resultCode==RESULT_OK) {
                    Bundle bundle = intent.getExtras();
                    String gson = bundle.getString(KnowledgeFilterActivity.RESULT_KEY);
                    KnowledgeFilterEntity entity = (new Gson()).fromJson(gson, KnowledgeFilterEntity.class);
                    config.setKnowledgePoint(entity.getKpCode());
                    config.setTbcCodes(entity.getTbcCodes());
                    cancelCutWrongHomework();}
                break;
        }
    }

    public void setAdapter()
    {
        wrongHomeworkPageAdapter = new WrongHomeworkPageAdapter(getSupportFragmentManager(), this);
        vpWrongHomework.setAdapter(wrongHomeworkPageAdapter);
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        vpWrongHomework.setOffscreenPageLimit(2);
        //将ViewPager和TabLayout关联起来
        tlWrongHomework.setupWithViewPager(vpWrongHomework);

        // Both lists start empty and are filled only when the presenter calls setDifficultList and
        // setHomeworkType.
        difficultLevelAdapter = new DifficultLevelAdapter(new ArrayList<DifficultyInfoEntity>(),this);
        subjectTypeAdapter = new SubjectTypeAdapter(new ArrayList<SubjectTypeEntity>(),this);
        lvDifficultLevel.setAdapter(difficultLevelAdapter);
        lvSubjectType.setAdapter(subjectTypeAdapter);
    }

    public void initConfig() {
        config.setSubjectType("");
        config.setDifficultCode("");
        config.setKnowledgePoint("");
    }

    public void setData()
    {
        // Starts both lookups; results come back through setDifficultList, setHomeworkType or
        // onFail.
        presenter.getDifficultListLevel(this);
        presenter.getSubjectType(this,subjectCode);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initWindow()
    {
        // The translucent status flag exists only from API 19 on.
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void initEvent()
    {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        llAllType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the other dropdown first keeps at most one list open. The shadow then
                // follows the new state of the type list.
                if(lvDifficultLevel.getVisibility()== View.VISIBLE) {
                    hideDifficult();
                }
                if(lvSubjectType.getVisibility()== View.GONE){
                    showType();
                    llShadow.setVisibility(View.VISIBLE);}
                else {
                    hideType();
                    llShadow.setVisibility(View.GONE);
                }
            }
        });
        llAllDifficult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lvSubjectType.getVisibility()== View.VISIBLE){
                    hideType();
                }
                if(lvDifficultLevel.getVisibility()== View.GONE){
                    showDifficult();
                    llShadow.setVisibility(View.VISIBLE);}
                else {
                    hideDifficult();
                    llShadow.setVisibility(View.GONE);
                }
            }
        });

        // Sends the current config and expects the answer in onActivityResult under
        // KNOWLEDGE_FILTER_REQUEST_CODE.
        llKnowledgePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(SHOW_ENTITY,config );
                intent.putExtras(bundle);
                intent.setClass(WrongHomeworkDetailActivity.this, KnowledgeFilterActivity.class);
                startActivityForResult(intent, KNOWLEDGE_FILTER_REQUEST_CODE);
            }
        });

        lvSubjectType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder prepended in setHomeworkType, so picking it
                // restores the same type code initConfig starts with.
                SubjectTypeEntity subjectType =(SubjectTypeEntity) parent.getAdapter().getItem(position);
                tvType.setText(subjectType.getName());
                config.setSubjectType(subjectType.getCode());
                subjectTypeAdapter.setChosenPosition(position);
                subjectTypeAdapter.notifyDataSetChanged();
                hideType();
                llShadow.setVisibility(View.GONE);
                // Any new filter ends cut mode, which also posts the updated config.
                cancelCutWrongHomework();
            }
        });

        lvDifficultLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DifficultyInfoEntity difficultyInfo =(DifficultyInfoEntity) parent.getAdapter().getItem(position);
                tvDifficult.setText(difficultyInfo.getDifficultyLevel());
                config.setDifficultCode(difficultyInfo.getCode());
                difficultLevelAdapter.setChosenPosition(position);
                difficultLevelAdapter.notifyDataSetChanged();
                hideDifficult();
                llShadow.setVisibility(View.GONE);
                cancelCutWrongHomework();
            }
        });
        // Returning true consumes the touch so the pager cannot be dragged; with scrollable true
        // it returns false and the pager handles the touch itself.
        vpWrongHomework.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !scrollable;
            }
        });
    }
    public void getIntentFromActivity()
    {
        // The entity travels under the extra key "subjectCode", not under SHOW_ENTITY.
        WrongHomeworkInfoEntity wrongInfo = (WrongHomeworkInfoEntity)getIntent().getExtras().getSerializable("subjectCode");
		subjectCode = wrongInfo.getSubjectCode();
		config.setGradeCode(wrongInfo.getGradeCode());
		config.setTermCode(wrongInfo.getTermCode());
		config.setSubjectCode(wrongInfo.getSubjectCode());
		// tbcCodes stays empty until the knowledge filter returns a result.
		config.setTbcCodes("");
        tvTitle.setText(wrongInfo.getSubjectName());
    }

    public void back() {
        // Sets the error-changed flag on the application singleton and reports RESULT_OK on every
        // exit, whether or not anything changed.
        LoginUserMsgApplication.getInstance().setIsErrorChanged(true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through back(), so it has the same effect as the back button
        // in the layout.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setDifficultList(ArrayList<DifficultyInfoEntity> difficultyList) {
        // Prepends a catch-all entry to the given list in place. For example, three levels from
        // the presenter become four, and the placeholder at position 0 is the one the difficulty
        // item click treats as "no filter".
        DifficultyInfoEntity entity = new DifficultyInfoEntity();
        entity.setDifficultyLevel("全部难度");
        entity.setCode("");
        difficultyList.add(0,entity);
        difficultLevelAdapter.onDataChanged(difficultyList);
    }

    @Override
    public void setHomeworkType(ArrayList<SubjectTypeEntity> subjectTypeList) {
        SubjectTypeEntity subjectTypeEntity = new SubjectTypeEntity();
        subjectTypeEntity.setName("全部题型");
        subjectTypeEntity.setCode("");
        subjectTypeEntity.setQuestionType("");
        subjectTypeList.add(0,subjectTypeEntity);
        subjectTypeAdapter.onDataChanged(subjectTypeList);
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(this,"获取失败，请检查网络连接");
    }

    public void hideType() {
        lvSubjectType.setVisibility(View.GONE);
        ivAllType.setImageResource(R.drawable.dropdown_arrow_gray);
    }

    public void showType() {
        lvSubjectType.setVisibility(View.VISIBLE);
        ivAllType.setImageResource(R.drawable.dropdown_arrow_selected_green);
    }

    public void hideDifficult() {
        lvDifficultLevel.setVisibility(View.GONE);
        ivAllDifficult.setImageResource(R.drawable.dropdown_arrow_gray);
    }

    public void showDifficult() {
        lvDifficultLevel.setVisibility(View.VISIBLE);
        ivAllDifficult.setImageResource(R.drawable.dropdown_arrow_selected_green);
    }

    /**
     * Any other request value posts nothing.
     */
    public void reLoadWeb(int request) {
        switch (request) {
            case LOAD_URL:
                EventBus.getDefault().post(new WrongHomeworkEventClass(
                        config,false));
                break;
            case CUT_WRONG_HOMEWORK:
                EventBus.getDefault().post(new WrongHomeworkEventClass(
                        config,true));
                break;
			case CANCEL_CUT_WRONG_HOMEWORK:
				EventBus.getDefault().post(new WrongHomeworkEventClass(
						config,false));
				break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When scrolling is off, returning true swallows the event before default handling runs.
        if (scrollable)
            return super.onTouchEvent(event);
        else return true;
    }

    public void cutWrongHomework() {
		tvCutWrongHomework.setText("取消");
		reLoadWeb(CUT_WRONG_HOMEWORK);
		// Locks paging and shows the layer over the tab bar, so the tabs can't be switched while
		// in cut mode.
		vpWrongHomework.setNoScroll(true);
		rlTabCantClick.setVisibility(View.VISIBLE);
    }

	public void cancelCutWrongHomework() {
		// Restores the exact label that the cut button's click handler compares against to decide
		// the next action.
		tvCutWrongHomework.setText("消灭错题");
		reLoadWeb(CANCEL_CUT_WRONG_HOMEWORK);
		vpWrongHomework.setNoScroll(false);
		rlTabCantClick.setVisibility(View.GONE);
	}

	@Override
	public void refreshWrongHomework() {
		// Posted instead of called directly, so the view changes run on the UI thread whatever
		// thread the fragment calls from.
		handler.post(new Runnable() {
			@Override
			public void run() {
				cancelCutWrongHomework();
			}
		});

	}

	@Override
	public void reloadUrl() {
		reLoadWeb(LOAD_URL);
	}

	@Override
	public void onPageFinished(boolean cutAble) {
		this.cutAble = cutAble;
		// Each call replaces the earlier listener. The label test sets the direction: the label
		// set by cancelCutWrongHomework means enter cut mode, and any other label means cancel.
		tvCutWrongHomework.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (WrongHomeworkDetailActivity.this.cutAble){
					if(tvCutWrongHomework.getText().equals("消灭错题"))
						cutWrongHomework();
					else
						cancelCutWrongHomework();
				}
			}
		});
	}
}
