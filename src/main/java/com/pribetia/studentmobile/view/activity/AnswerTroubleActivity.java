/*
 * Shows a student's question and, if one exists, the teacher's answer as a chat list. onCreate
 * reads the serializable extras, binds the views and fills the ChatAdapter with the question and
 * the optional answer that getMsgEntityFromIntent builds. Leaving by the back button or the back
 * key goes through back, which returns RESULT_CODE with the isDel flag under the key "back". The
 * presenter reports a failed send through onFail.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.ChatAdapter;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.MessageEntity;
import com.pribetia.studentmobile.bean.MyMsgTroubleEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.AnswerTroublePresenter;
import com.pribetia.studentmobile.view.interface4view.IAnswerTroubleView;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;

public class AnswerTroubleActivity extends BaseActivity implements IAnswerTroubleView {
    @BindView(R.id.tv_answerQue_name)
    TextView tvName;
    @BindView(R.id.rl_answerQes_back)
    RelativeLayout rlBack;
    @BindView(R.id.lv_chat)
    ListView lvChat;
    @BindView(R.id.ll_trouble_fromCourse)
    LinearLayout llFromCourse;

    private CourseEntity courseEntity;
    private AnswerTroublePresenter presenter;
    private ChatAdapter chatAdapter;
    ArrayList<MessageEntity> list = new ArrayList<MessageEntity>();
    @BindView(R.id.rl_trouble_state)
    RelativeLayout rlTroubleState;
    private boolean isDel = false;
    private boolean isShow = false;
    private boolean isSendable = false;
    private boolean isAnswerable = true;
    private int id;
    private int type;
    private int sysVer;
    private MyMsgListEntity.Data answerMsg;
    public static final int RESULT_CODE = 1;
    private MyMsgTroubleEntity mMsgTroubleEntity;
    private String answerContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the course extra before super.onCreate; getExtras must not be null here, or this
        // line throws.
        courseEntity = (CourseEntity) getIntent().getExtras().getSerializable("course");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_trouble);
        ButterKnife.bind(this);
        presenter = new AnswerTroublePresenter(this, this);
        initEvent();
        //这个地方不要转换方法，不然adapterlist会为空
        setupAdapter();
        // loadChatData at the end of this call uses chatAdapter, so setupAdapter must run first.
        getMsgEntityFromIntent();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AnswerTroubleActivity.class);
        context.startActivity(intent);
    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void setupAdapter() {
        // The adapter starts empty; rows arrive only through loadChatData.
        chatAdapter = new ChatAdapter(this, new ArrayList<MessageEntity>());
        lvChat.setAdapter(chatAdapter);
    }

    @Override
    public void loadChatData(ArrayList<MessageEntity> data) {
        chatAdapter.onDataChanged(data);
    }

    @Override
    public void hideBottomBar() {

    }

    @Override
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("back", isDel);
        // The caller sees RESULT_CODE, which is 1, with "back" set to isDel, whichever way the
        // screen closes.
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onFail() {
        // Hides the soft keyboard for the whole window, then shows a short toast saying the send
        // failed.
        InputMethodManager imm = (
                InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE
        );
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    this.getWindow().getDecorView().getWindowToken(), 0
            );
        }
        ToastUtil.shortToast(this, "发送失败，请检查网络。");
    }

    public void getMsgEntityFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Both the "trouble_msg" and "msg" extras are required; if either is missing, the
        // dereferences below throw.
        mMsgTroubleEntity = (MyMsgTroubleEntity) bundle.getSerializable("trouble_msg");
        answerMsg = (MyMsgListEntity.Data) bundle.getSerializable("msg");
        // The question row uses the user's own stored avatar and 0; the reply row below uses the
        // teacher avatar and 1.
        MessageEntity entity = new MessageEntity(mMsgTroubleEntity.getContent(), mMsgTroubleEntity.getTime(),
                PreferencesUtils.getAvatarsImg(this), 0, true);
        list.add(entity);
        // An answer counts as present only when its content is non-null and non-empty; then it is
        // added and isAnswerable turns false.
        if (answerMsg.getAnswerContent() != null && !answerMsg.getAnswerContent().equals("")) {

            String answerAvatars = answerMsg.getTeacherAvatarsImg();
            if (TextUtils.isEmpty(answerAvatars)) {
                answerAvatars = "";
            } else {
                // Relative avatar paths are joined to the base upload server URL with exactly one
                // slash, so "a.png" and "/a.png" both become the base URL plus "/a.png"; http URLs
                // are kept, and empty ones become "".
                if (!answerAvatars.startsWith("http")) {
                    if (answerAvatars.startsWith("/")) {
                        answerAvatars = ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + answerAvatars;
                    } else {
                        answerAvatars = ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + "/" + answerAvatars;
                    }
                }
            }

            MessageEntity entity1 = new MessageEntity(answerMsg.getAnswerContent(), answerMsg.getAnswerTime(),
                    answerAvatars, 1, true);
            list.add(entity1);
            isAnswerable = false;
        }
        // The list is passed whole to the adapter once both rows are in it.
        loadChatData(list);
        id = mMsgTroubleEntity.getId();
        // type is fixed at 1, while id and sysVer come from the question entity.
        type = 1;
        sysVer = mMsgTroubleEntity.getSysVer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back so the result is set; returning false for every key
        // without calling super skips the base class key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return false;
    }

}
