/*
 * Shows a question-and-answer detail page in a web view and links that page to native actions.
 * initView builds the page address from the intent's relative path, a URL prefix and a session id,
 * then registers JsInteraction so page scripts can call back into the activity. Those callbacks
 * copy ids and comment text into activity fields and open bottom menus or other activities. Menu
 * choices either call back into the page with javascript: URLs or evaluateJavascript, or send
 * requests through the biz objects and reload the page on success. The isEditComment and
 * isDeleteComment flags decide whether the send button edits or replies and whether a delete
 * reloads the page or closes it.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.askquestions.entity.bean.Attachments;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.biz.AnswerQuestionBiz;
import com.pribetia.askquestions.entity.biz.QuestionBiz;
import com.pribetia.askquestions.entity.interface4biz.IQuestionBiz;
import com.pribetia.askquestions.listern.ConfirmListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.pribetia.utils.CommonUtils;
import com.pribetia.utils.SessionUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members from BaseActivity or its supertypes: mContext, the loading dialog,
 * the toasts and the soft-keyboard listener hooks.
 */
public class QADetailActivity extends BaseActivity {

    public static final int QA_DETAIL_CODE = 1;

    /**
     * Intent extra key for the page path under /questionCenter/; openWindow also uses it to open
     * nested detail pages.
     */
    public static final String URL = "url";

    /**
     * Sort values the page sends to toSortAnswer; the menu passes the same 10 and 20 back to
     * page.sortAnswerActive.
     */
    public static final int TIME = 10;
    public static final int GOOD = 20;

    @BindView(R.id.tv_qa_detail_title)
    TextView tvQaDetailTitle;
    @BindView(R.id.tv_send_pop)
    TextView tvSend;
    /**
     * Holds a QuestionBiz and serves answer updates, replies and question deletion.
     */
    private IQuestionBiz iAnswerQuestionBiz;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Created on the main thread in onCreate, so runnables posted to it from the keyboard listener
     * run on the UI thread.
     */
    private Handler mHandler;

    @BindView(R.id.wv_qa_detail)
    ObserveWebView wvQaDetail;
    private WebViewUtils mWebViewUtil;

    /**
     * These six fields are overwritten by each deleteOrEdit*, toComment call from the page; send
     * and delete actions read whatever the latest callback stored.
     */
    private String doubtId;
    private String doubtAnswerId;
    private String repliedUserCode;
    private String comment;
    private String attachment;
    private String answerId;

    /**
     * Filled by the isAttendance page callback from its JSON.
     */
    private String userCode;
    private String userName;
    private String orgCode;
    private String orgName;
    private String userRole;
    private String userIp;

    private boolean isAttendance;
    private String platformCode;
    private String userInfoJson;
    private boolean isLocalPlatform;
    private String baseUrl;
    /**
     * Set by onPageFinished; getQuestionStatus will not query the page until it is true.
     */
    private boolean isWebViewFinished;
    /**
     * Set only by the page through hideEdit(); when true the answer menu leaves out its edit item.
     */
    private boolean hideEdit = false;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * True only between choosing delete in the comment menu and the delete request finishing; it
     * makes a successful delete reload the page instead of closing the activity.
     */
    private boolean isDeleteComment;
    /**
     * True after choosing edit in the comment menu; the send button then calls updateComment
     * instead of reply, and every update outcome clears it.
     */
    private boolean isEditComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_qa_detail);
        // Must run after setContentView so the bound views exist before initView and initEvent
        // touch them.
        ButterKnife.bind(this);
        mHandler = new Handler();

        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the page fetches its data again
        // when the user returns from screens opened from here.
        wvQaDetail.reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the page's own _pauseVideo function so playback stops when the activity leaves the
        // foreground.
        wvQaDetail.loadUrl("javascript:_pauseVideo()");

    }

    private void initView() {
        iAnswerQuestionBiz = new QuestionBiz(mContext);
        // The extra is a relative path with a query string, for example
        // "studentAnswerDetail.html?id=5".
        String url = getIntent().getStringExtra(URL);
        Log.e("url", "qaurl: " + url);
        // Student answer detail pages get a blank title and no more icon; the contains check also
        // keeps a null path from throwing here.
        if (url != null && url.contains("studentAnswerDetail.html")) {
            tvQaDetailTitle.setText("");
            ivMore.setVisibility(View.GONE);
        }

        mWebViewUtil = new WebViewUtils(this);
        mWebViewUtil.initWebView(wvQaDetail);
        mWebViewUtil.addJsMethodObject(new JsInteraction());

        // The session parameter is appended with '&', so the path must already carry a '?'. With
        // path "a.html?id=5" the result is prefix + "/questionCenter/a.html?id=5&_sessionid4pad_="
        // + session.
        String requestUrl = getWebPagePrefix() + "/questionCenter/" + url + "&_sessionid4pad_=" + SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType);
        wvQaDetail.loadUrl(requestUrl);
        // Installed after loadUrl but before the load can finish, so the first onPageFinished
        // still sets the flag; later reloads leave it true.
        wvQaDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isWebViewFinished = true;
            }
        });
    }


    private void initEvent() {
        // Only the keyboard-hidden case is handled: the comment bar is hidden whenever the
        // keyboard closes, including when the user dismisses it by back press.
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean isKeyBoardShow, int keyBoardHeight) {
                // The callback is marshalled onto the main thread through mHandler before views
                // are changed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isKeyBoardShow) {
                            //输入框消失
                            updateEditTextBodyVisible(View.GONE);
                        }
                    }
                });
            }
        };
        addSoftKeyboardChangedListener(mKeyboardListener);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_send_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_pop:
                // Blank input is rejected after trimming, so "   " counts as empty. The 200 limit
                // is checked on the untrimmed text, so 201 characters, spaces included, are
                // refused.
                if (etContent.getText().toString().trim().equals("")) {
                    shortToast("请输入内容");
                } else if (etContent.getText().toString().length() > 200) {
                    shortToast("最多输入200字");
                } else {
                    if (!TextUtils.isEmpty(etContent.getText().toString())) {
                        showLoadingDialog();
                        // isEditComment was set by the comment menu's edit item; otherwise the
                        // text goes out as a new reply to the ids stored by toComment.
                        if (isEditComment) {
                            updateComment();
                        } else {
                            reply();
                        }
                    }
                }
                break;
            case R.id.iv_more:
                getQuestionStatus();
                break;
        }
    }

    /**
     * Sends the stored answerId with the edited text and the JSON of a freshly built Attachments,
     * not the stored attachment field. Every outcome closes the loading dialog and clears
     * isEditComment, so the next send is a reply unless edit is chosen again.
     */
    private void updateComment() {
        iAnswerQuestionBiz.updateAnswer(this, answerId, etContent.getText().toString(), new Attachments().toJson(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity data) {
                dismissLoadingDialog();
                shortToast("编辑评论成功！");
                // A full reload is used so the page shows the edited text.
                wvQaDetail.reload();
                isEditComment = false;
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                shortToast("编辑评论失败！");
                isEditComment = false;
            }

            @Override
            public void onFail(String str) {
                dismissLoadingDialog();
                shortToast(str);
                isEditComment = false;

            }
        });

    }

    /**
     * Asks the loaded page for the question's status and builds the question menu from it. The
     * script result must be an object with status, doubtId and flagSolve; a missing key or a
     * non-object result lands in the catch and shows an error toast.
     */
    private void getQuestionStatus() {
        if (isWebViewFinished) {
            wvQaDetail.evaluateJavascript("page.returnStatus()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {
                        JSONObject object = new JSONObject(value);
                        String questionStatus = object.getString("status");
                        String doubtId = object.getString("doubtId");
                        // isAutoWrite is true for any flagSolve other than the string "1", for
                        // example "0" or "2".
                        boolean isAutoWrite = !TextUtils.equals(object.getString("flagSolve"), "1");

                        showDeleteOrCloseDialog(questionStatus, doubtId, isAutoWrite);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        shortToast("获取信息出错");
                    }
                }
            });
        } else {
            // Before the first page load ends, tapping the more icon only shows a please-wait
            // toast.
            shortToast("页面加载中，请稍后点击");
        }
    }

    /**
     * Builds the answer menu for an answer owned by the user. Delete asks for confirmation first,
     * then calls deleteAnswer with isDeleteComment untouched, so on success the activity closes
     * when the flag is false.
     */
    private void showDeleteAndAnswerDialog() {
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        // The edit item appears only when the page has not called hideEdit and the answerId stored
        // by deleteOrEditAnswer is non-empty.
        if (!hideEdit && StringUtils.isNotEmpty(answerId)) {
            builder.addItem("编辑回答", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        builder.addItem("删除回答", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDeleteDialog(new ConfirmListener() {
                    @Override
                    public void callBack() {
                        showLoadingDialog();
                        deleteAnswer();
                    }
                });

            }
        });
        builder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * 包含编辑和删除对话框
     */
    private void showDeleteOrEditDialog() {
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        // The edit item appears only when the stored answerId is non-empty.
        if (StringUtils.isNotEmpty(answerId)) {
            builder.addItem("编辑评论", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //显示编辑框并且编辑
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting isEditComment routes the next send to updateComment; the
                            // field is prefilled with the stored comment and the cursor goes to
                            // its end.
                            isEditComment = true;
                            isDeleteComment = false;
                            updateEditTextBodyVisible(View.VISIBLE);
                            etContent.setText(comment);
                            etContent.setSelection(etContent.getText().length());
                        }
                    });

                }
            });
        }
        builder.addItem("删除评论", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDeleteDialog(new ConfirmListener() {
                    @Override
                    public void callBack() {
                        showLoadingDialog();
                        // Set only after the user confirms, so cancelling leaves both flags as
                        // they were.
                        isDeleteComment = true;
                        isEditComment = false;
                        deleteAnswer();
                    }
                });
            }
        });
        builder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * Deletes the item whose id is in doubtAnswerId, using a new AnswerQuestionBiz instead of
     * iAnswerQuestionBiz. On success a comment delete reloads the page and any other delete closes
     * the activity. Both failure paths clear isDeleteComment.
     */
    private void deleteAnswer() {
        AnswerQuestionBiz answerQuestionBiz = new AnswerQuestionBiz(this);
        answerQuestionBiz.deleteAnswer(doubtAnswerId, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity data) {
                dismissLoadingDialog();
                shortToast("删除成功");
                if (isDeleteComment) {
                    wvQaDetail.reload();
                    isDeleteComment = false;
                } else {
                    finish();
                }
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
                isDeleteComment = false;
            }

            @Override
            public void onFail(String str) {
                dismissLoadingDialog();
                shortToast(str);
                isDeleteComment = false;
            }
        });
    }

    /**
     * Builds the question menu from the status string the page returned. Status "0" offers delete
     * and cancel; any other value puts close before delete. Delete confirms, then calls
     * deleteQuestion with the page's doubtId. Close confirms, then leaves the work to the page's
     * closeDoubt function.
     */
    private void showDeleteOrCloseDialog(final String type, final String doubtId, boolean isAutoWrite) {
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        if (type.equals("0")) {
            builder.addItem("删除问题", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("你确定要删除吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    showLoadingDialog();
                                    deleteQuestion(doubtId);
                                }
                            })
                            .show();
                }
            });
            builder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {

            builder.addItem("关闭问题", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("关闭问题后，问题将不能被回答")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    wvQaDetail.loadUrl("javascript:page.closeDoubt()");
                                }
                            })
                            .show();
                }
            }).addItem("删除问题", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("你确定要删除吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    showLoadingDialog();
                                    deleteQuestion(doubtId);
                                }
                            })
                            .show();
                }
            });
            builder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * Leaves answer deletion to the page script. JSONObject.quote turns the id into a JavaScript
     * string literal with quotes and backslashes escaped, so id abc becomes
     * page.deleteAnswer("abc").
     */
    private void showDeleteOrAnswerDialog() {
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        builder.addItem("删除回答", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wvQaDetail.evaluateJavascript("page.deleteAnswer(" + JSONObject.quote(doubtAnswerId) + ")", null);
            }
        });
        builder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * Posts the text as a reply using the doubtId, doubtAnswerId and repliedUserCode stored by
     * toComment, with null attachments and "0" as the last argument. On success the bar is hidden,
     * the text cleared, and the page re-queries answer details instead of reloading fully.
     */
    private void reply() {
        iAnswerQuestionBiz.saveAnswer(mContext, doubtId, doubtAnswerId, repliedUserCode, etContent.getText().toString(), null, "0", new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity data) {
                dismissLoadingDialog();
                shortToast("回复成功");
                llComment.setVisibility(View.GONE);
                etContent.setText("");
                wvQaDetail.loadUrl("javascript:page.queryAnswerDetail()");
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String str) {
                dismissLoadingDialog();
                shortToast(str);
            }
        });
    }

    private void reFreshWebDate() {
        // Asks the page to query the question details again without reloading.
        wvQaDetail.loadUrl("javascript:page.queryDoubtDetail()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the web view's resources are released once the activity
        // is gone.
        wvQaDetail.destroy();
    }

    public class JsInteraction {

        @JavascriptInterface
        public void setFunctionIconVisiable(final boolean isShow) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShow) {
                        ivMore.setVisibility(View.VISIBLE);
                    } else {
                        ivMore.setVisibility(View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void getCommentNum(final String num) {
            QADetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvQaDetailTitle.setText(num + "条回答");
                }
            });
        }

        @JavascriptInterface
        public void openWindow(String str) {
            Intent intent = new Intent(mContext, QADetailActivity.class);
            intent.putExtra(URL, str);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openImg(String json) {
            ArrayList<LocalMedia> images = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                int index = jsonObject.getInt("index");
                JSONArray imgList = jsonObject.getJSONArray("imgList");
                if (imgList != null) {
                    for (int i = 0; i < imgList.length(); i++) {
                        String path = imgList.getJSONObject(i).getString("url");
                        if (StringUtils.isNotEmpty(path)) {
                            LocalMedia image = new LocalMedia();
                            image.setPath(path);
                            images.add(image);
                        }
                    }
                    PicturePreviewActivity.startActivity(QADetailActivity.this, images, index, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toReply(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String doubtIds = jsonObject.getString("doubtId");
                String doubtAnswerIds = jsonObject.getString("doubtAnswerId");
                String repliedUserCodes = jsonObject.getString("repliedUserCode");
                String platformCodes = jsonObject.optString("platformCode");
                Intent intent = new Intent(QADetailActivity.this, MyAnswerActivity.class);
                intent.putExtra("doubt_id", doubtIds);
                intent.putExtra("dpubt_answer_id", doubtAnswerIds);
                intent.putExtra("replied_user_code", repliedUserCodes);
                intent.putExtra("flag_anonymous", "0");
                QADetailActivity.this.startActivityForResult(intent, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toSortAnswer(final int type) {
            /**
             * 10 按时间排序
             * 20 按获赞排序
             */
            BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
            // The current sort item is drawn in colorPrimary; type TIME highlights time order, and
            // any other value, not only GOOD, highlights like order. Either item calls
            // page.sortAnswerActive with 10 or 20.
            if (type == TIME) {
                builder.addItem("按时间排序", getResources().getColor(R.color.colorPrimary), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wvQaDetail.loadUrl("javascript:page.sortAnswerActive(10)");
                    }
                }).addItem("按获赞排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wvQaDetail.loadUrl("javascript:page.sortAnswerActive(20)");
                    }
                });
            } else {
                builder.addItem("按时间排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wvQaDetail.loadUrl("javascript:page.sortAnswerActive(10)");
                    }
                }).addItem("按获赞排序", getResources().getColor(R.color.colorPrimary), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wvQaDetail.loadUrl("javascript:page.sortAnswerActive(20)");
                    }
                });
            }

            builder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            builder.build().show(getSupportFragmentManager());
        }

        @JavascriptInterface
        public void deleteOrEditAnswer(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                doubtId = jsonObject.getString("doubtId");
                doubtAnswerId = jsonObject.getString("answerId");
                repliedUserCode = jsonObject.getString("repliedUserCode");
                answerId = jsonObject.getString("answerId");
                comment = jsonObject.getString("comment");
                attachment = jsonObject.getString("attachment");
                showDeleteAndAnswerDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void deleteOrEditComment(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                doubtId = jsonObject.getString("doubtId");
                doubtAnswerId = jsonObject.getString("answerId");
                repliedUserCode = jsonObject.getString("repliedUserCode");
                answerId = jsonObject.getString("answerId");
                comment = jsonObject.getString("comment");
                attachment = jsonObject.getString("attachment");
                showDeleteOrEditDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toComment(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                doubtId = jsonObject.getString("doubtId");
                doubtAnswerId = jsonObject.getString("answerId");
                repliedUserCode = jsonObject.getString("repliedUserCode");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isDeleteComment = false;
                        isEditComment = false;
                        etContent.setText(null);
                        updateEditTextBodyVisible(View.VISIBLE);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void isAttendance(String info) {
            Log.d("", "isAttendance: " + info);
            try {
                userInfoJson = info;
                JSONObject jsonObject = new JSONObject(info);
                isLocalPlatform = jsonObject.getBoolean("isLocal");
                platformCode = jsonObject.getString("host");
                baseUrl = jsonObject.getString("baseUrl");
                isAttendance = jsonObject.getBoolean("isAttendance");
                userCode = jsonObject.getString("userCode");
                userName = jsonObject.getString("userName");
                orgCode = jsonObject.getString("orgCode");
                orgName = jsonObject.getString("orgName");
                userRole = jsonObject.getString("userRole");
                userIp = jsonObject.getString("userIp");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void answerCount(final String num) {
            QADetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvQaDetailTitle.setText(num + "条回复");
                }
            });
        }

        @JavascriptInterface
        public void openResWindow(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String url = jsonObject.getString("url");
                int resType = jsonObject.optInt("resTypeL1", 0);
                if (resType == 15) {
                    shortToast("暂不支持播放此类型资源");
                } else if (resType == 90) {
                    CommonAgentWebViewActivity.startActivity((Activity) mContext, url);
                } else {
                    ResPreviewActivity.start(mContext, url, resType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void openOutsideLink(String url, String title) {
            OutSideLinkActivity.startActivity((Activity) mContext, url, title, null);
        }

        @JavascriptInterface
        public void hideEdit() {
            hideEdit = true;
        }


        @JavascriptInterface
        public void toReport(String dataType, String objectId, String ObjectName, String userName) {
            ReportActivity.start(mContext, dataType, objectId, ObjectName, userName);
        }
    }


    /**
     * Shows or hides the comment bar together with the keyboard. VISIBLE focuses the field and
     * requests the keyboard 500 ms later, posted through llComment so it runs after the bar is
     * visible and focused. GONE hides the keyboard at once. INVISIBLE changes only the bar.
     */
    private void updateEditTextBodyVisible(int visibility) {
        llComment.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            etContent.requestFocus();
            // 弹出键盘
            llComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showSoftInput(etContent.getContext(), etContent);
                }
            }, 500);

        } else if (View.GONE == visibility) {
            // 隐藏键盘
            CommonUtils.hideSoftInput(etContent.getContext(), etContent);
        }
    }

    /**
     * 删除问题
     */
    private void deleteQuestion(String questionId) {
        // Deletes the question with the given id and closes the activity on success, since the
        // page it showed no longer applies. Failures close the loading dialog and show a toast but
        // keep the page open.
        iAnswerQuestionBiz.deleteQuestion(questionId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                shortToast("删除成功");
                finish();
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String str) {
                dismissLoadingDialog();
                shortToast(str);
            }
        });
    }

    /**
     * 关闭问题
     */
    private void closeQuestion(String questionId) {
        // Sends the same deleteQuestion request with the same callbacks as deleteQuestion.
        iAnswerQuestionBiz.deleteQuestion(questionId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();
                shortToast("删除成功");
                finish();
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String str) {
                dismissLoadingDialog();
                shortToast(str);
            }
        });
    }

    /**
     * Runs the listener only when the positive button is pressed. Cancel or dismiss skips it, so
     * no loading dialog opens and the flags set inside listeners stay unchanged.
     */
    private void showConfirmDeleteDialog(final ConfirmListener listener) {
        new MaterialDialog.Builder(this)
                .content("确认删除？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.callBack();
                    }
                })
                .show();
    }

}
