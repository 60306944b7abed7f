/*
 * Question-and-answer list for one course. onCreate reads the course from the intent, binds the
 * views, asks AnswerQuesListPresenter for the question list and attaches an adapter that starts
 * empty. The presenter reports back through showList, delSuccess and delFail. showList rebuilds
 * two parallel lists: msgList with the raw entries and list with the display entities. They must
 * stay aligned by index, because clicks and removals use the same position in both.
 * Pull-to-refresh requests the list again, tapping a row opens AnswerTroubleActivity for a result,
 * and the ask button submits a new question through the presenter.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.MyMsgTroubleListAdapter;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.MyMsgTroubleEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.common.LoadPictureUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.AnswerQuesListPresenter;
import com.pribetia.studentmobile.view.interface4view.IAnswerQuesListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexAnswerQuesActivity extends BaseActivity implements IAnswerQuesListView {
    /**
     * Request code for AnswerTroubleActivity; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.lv_answerQuestion)
    ListView lvAnswerQues;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ask_question)
    TextView askQuestion;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.ptr_ques)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Extra key under which the clicked display entity is passed to AnswerTroubleActivity; the raw
     * entry goes under "msg".
     */
    public static final String EXTRAS_KEY_MSG_ENTITY = "trouble_msg";

    public MyMsgTroubleListAdapter adapter; //适配器
    public int delItem = 0; //跳转回来后要删除的项
    public ArrayList<MyMsgTroubleEntity> list = new ArrayList<>(); //跳转回来后删除该项
    private List<MyMsgListEntity.Data> msgList = new ArrayList<>(); //消息列表
    private CourseEntity courseEntity;
    private AnswerQuesListPresenter answerQuesListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The course must be in the extras under "course"; it supplies the lesson ids used for
        // loading the list and for asking questions.
        courseEntity = (CourseEntity)getIntent().getExtras().getSerializable("course");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_answer_question);
        ButterKnife.bind(this);
        answerQuesListPresenter = new AnswerQuesListPresenter(this,this);
        setData();
        setupAdapter();
        initEvent();
    }

    // 答疑界面跳转答疑详情界面返回判断是否删除了列表的某条消息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Drops the row only when AnswerTroubleActivity returned its RESULT_CODE with a true
        // "back" extra. The same delItem is removed from both lists so they stay aligned, and
        // because delItem is an int, remove treats it as a position.
        if (requestCode == REQUEST_CODE && resultCode == AnswerTroubleActivity.RESULT_CODE && data.getExtras().getBoolean("back")){
            list.remove(delItem); // 从数据源中去除该项
            msgList.remove(delItem);
            adapter.onDataChanged(list);
        }
    }

    @Override
    public void showList(List<MyMsgListEntity.Data> msgLists) {
        // Ends the pull-to-refresh animation whether or not the result has entries.
        ptrClassicFrameLayout.refreshComplete();
        // On an empty result only the empty view is shown. list, msgList and the adapter keep
        // their previous entries.
        if (msgLists.size() != 0){
            emptyView.setVisibility(View.GONE);
            // Both lists are replaced rather than appended to, so a refresh shows exactly the
            // latest result; for 3 entries, list and msgList each hold items at positions 0 to 2.
            msgList = new ArrayList<>(msgLists);
            list = new ArrayList<>();
            for(int i = 0; i < msgLists.size(); i++){
                // Each display entity takes its fields from the entry at the same index; the
                // avatar goes through LoadPictureUtils and both boolean flags start as false.
                list.add(new MyMsgTroubleEntity(msgLists.get(i).getSubmitTime(),
                        LoadPictureUtils.loadPicture(msgLists.get(i).getStudentAvatarsImg()),
                        msgLists.get(i).getStudentName(), msgLists.get(i).getTeachingClassName(),
                        msgLists.get(i).getContent(),false,false, msgLists.get(i).getId(),
                        msgLists.get(i).getLessonId(),msgLists.get(i).getTeachingClassCode(),
                        msgLists.get(i).getSysVer()));
            }
            adapter.onDataChanged(list);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void delSuccess(int delPosition) {
        list.remove(delPosition);
        msgList.remove(delPosition);
        adapter.onDataChanged(list);
    }

    @Override
    public void delFail() {
        ToastUtil.shortToast(this,"删除失败，请检查网络。");
    }

    private void setData(){
        // Requests the questions for the course's class lesson id; the result comes back through
        // showList.
        answerQuesListPresenter.getStudentQuestionList(this,courseEntity.getClassLessonId());
    }

    private void setupAdapter(){
        // Starts with an empty list so the ListView has an adapter before the first result
        // arrives.
        adapter = new MyMsgTroubleListAdapter(this, new ArrayList<>());
        lvAnswerQues.setAdapter(adapter);
    }

    private void initEvent(){
        // 列表的点击事件
        lvAnswerQues.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent();
                Bundle bundle = new Bundle(); // 声明bundle对象
                // Position i indexes both the adapter and msgList, which works only while the two
                // lists stay aligned.
                bundle.putSerializable(EXTRAS_KEY_MSG_ENTITY, (MyMsgTroubleEntity)lvAnswerQues.getAdapter().getItem(i));
                bundle.putSerializable("msg",(Serializable)msgList.get(i));
                it.putExtras(bundle);
                it.setClass(IndexAnswerQuesActivity.this, AnswerTroubleActivity.class);
                startActivityForResult(it,REQUEST_CODE); // 跳转
                // Set right after the launch; the result arrives later, so the position is already
                // stored when onActivityResult runs.
                delItem = i; // 标记回来要删除的项
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list cannot scroll further up, so pulling in the
                // middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvAnswerQues, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Posts the reload to the view's message queue instead of running it inside the
                // refresh callback.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                    }
                });
            }
        });

        // 返回键的点击事件
        rlBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent it = getIntent();
                setResult(RESULT_CANCELED,it);
                finish();
            }
        });

        // 提问按钮的点击事件
        askQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(IndexAnswerQuesActivity.this)
                        .title("请输入问题")
                        .negativeText("取消")
                        .positiveText("提交")
                        .negativeColorRes(R.color.col_green)
                        .positiveColorRes(R.color.col_green)
                        .inputRange(0,200)
                        .input(null,null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The dialog's input range starts at 0, so empty text reaches this
                                // callback; trimming also rejects text made only of spaces.
                                if (input.toString().trim().equals("")){
                                    ToastUtil.shortToast(IndexAnswerQuesActivity.this,"问题不能为空");
                                } else {
                                    // Submits the untrimmed text together with the course's lesson
                                    // id and class lesson id.
                                    answerQuesListPresenter.getBasic(IndexAnswerQuesActivity.this,
                                            courseEntity.getLessonId(),
                                            courseEntity.getClassLessonId(),
                                            input.toString());
                                }
                            }
                        })
                        .show();
            }
        });
    }
}
