/*
 * Shows and edits the account's email, WeChat and mobile-number bindings, while
 * AccountSafePresenter does the network work and reports back through the IAccountSafeView
 * callbacks. onCreate binds the views, registers with EventBus, creates the presenter and requests
 * the account info. onGetAccountSafeInfoSuccess then refills the WeChat and mobile lists and the
 * mail row. A RESULT_OK from a started screen, a WeChat bind and a WeChat unbind each ask the
 * presenter for the info again rather than editing the lists locally. WeChat binding runs in
 * steps: an auth event supplies the unionId, the presenter looks up users already holding it, and
 * bindingWx runs, after a confirm dialog if some account does.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.pribetia.common.BottomItemDecoration;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.MobileBindStatusAdapter;
import com.pribetia.studentmobile.adapter.WxBindStatusAdapter;
import com.pribetia.studentmobile.bean.eventbus.NoWxBindEvent;
import com.pribetia.studentmobile.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.studentmobile.presenter.AccountSafePresenter;
import com.pribetia.studentmobile.view.interface4view.IAccountSafeView;
import com.pribetia.utils.AccountUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.wx.login.WxLoginNatObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号安全管理界面
 */
public class AccountSafeActivity extends BaseActivity implements IAccountSafeView {
    //标题栏
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Gets status-bar padding in getData so the title stays below the status bar.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    //邮箱绑定
    @BindView(R.id.rl_mail_binding)
    RelativeLayout rlMailBinding;
    /**
     * Shows the masked address built by AccountUtils, not the raw one.
     */
    @BindView(R.id.tv_mail)
    TextView tvMailNum;
    /**
     * Its text switches between the bound and unbound labels in onGetAccountSafeInfoSuccess.
     */
    @BindView(R.id.tv_change_mail)
    TextView tvMailChange;
    //第三方登录
    @BindView(R.id.ll_third_party_login)
    LinearLayout llThirdPartyLogin;
    @BindView(R.id.rcv_wx_bind_list)
    RecyclerView rcvWXList;
    /**
     * Hidden once wxList reaches MAX_SIZE.
     */
    @BindView(R.id.ll_bind_more_wx)
    LinearLayout llBindMoreWX;
    @BindView(R.id.rcv_mobile_bind_list)
    RecyclerView rcvMobileList;
    /**
     * Hidden once mobileList reaches MAX_SIZE.
     */
    @BindView(R.id.ll_bind_more_mobile)
    LinearLayout llBindMoreMobile;


    /**
     * Extra key carrying the tapped phone number to MobileIsBindingedActivity.
     */
    public static final String PHONE_NUM = "phone_num";
    public static final String HAVE_BINDING = "已绑定";
    public static final String UN_BINDING = "未绑定";
    /**
     * Serves both as the TYPE extra value and as a request code; onActivityResult does not check
     * the request code, so any RESULT_OK refreshes.
     */
    public static final int BINDING_MOBILE = 1;
    public static final int BINDING_MAIL = 2;
    public static final int RESET_PASSWORD = 3;
    public static final int RESET_PASSWORD_MAIL = 4;
    /**
     * Extra key telling the started screen which flow to run; values are the constants above.
     */
    public static final String TYPE = "type";
    /**
     * Extra key for the unmasked mail address.
     */
    public static final String MAIL_NUM = "mail_num";
    //绑定邮箱
    private boolean isMailBinding = false;
    //邮箱
    private String mailNum = null;

    /**
     * Both adapters are created on the first list fill and reused; each holds the same list
     * instance that the init methods clear and refill in place.
     */
    private MobileBindStatusAdapter mobileBindStatusAdapter;
    private WxBindStatusAdapter wxBindStatusAdapter;

    /**
     * Created in getData during onCreate; every listener and callback below assumes it exists.
     */
    private AccountSafePresenter presenter;

    /**
     * This is the shared cap for WeChat and mobile bindings. At this count the matching "bind
     * more" row is hidden, and onGetMobileBindList refuses another mobile.
     */
    private static final int MAX_SIZE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_safe);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        // Registration lets onWxAuthSuccess receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        rlMailBinding.setClickable(false);
        getData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both BINDING_MAIL and BINDING_MOBILE results refetch the same way, while a cancelled
        // screen returns with no refetch.
        if (resultCode == Activity.RESULT_OK) {
            presenter.getAccountSafeInfo(this);
        }
    }

    private String eventName;
    private int eventType;

    /**
     * MAIN delivery means the dialog and presenter call run on the UI thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthSuccess(WxAuthSuccessEvent event) {
        // The bind lookup is keyed on unionId, so an event without one is ignored.
        if (event == null || TextUtils.isEmpty(event.getUnionId()))
            return;

        String unionId = event.getUnionId();
        // The token and openId are stashed because onGetWxBindUserList gets only the unionId and
        // user list, yet bindingWx needs all three.
        accessToken = event.getAccessToken();
        openId = event.getOpenId();
        showLoadingDialog("微信绑定验证中");
        presenter.getWxBindUserList(unionId);
    }

    /**
     * Hold the values from the latest auth event, so a second event before the first lookup
     * returns overwrites them.
     */
    private String accessToken;
    private String openId;

    private void getData() {
        StatusBarUtil.setPaddingSmart(this, llTitle);
        presenter = new AccountSafePresenter(this, this);

        presenter.getAccountSafeInfo(this);
    }

    /**
     * The same instance is handed to mobileBindStatusAdapter, which is why it is cleared and
     * refilled and never reassigned.
     */
    private List<AccountSafeInfoEntity.MobileBean> mobileList;

    private void initEvent() {

        // If a mail is bound, the row opens MobileIsBindingedActivity with the raw address through
        // startActivity, so no refetch follows. If none is bound, it opens MobileBindingActivity
        // for result under request code BINDING_MAIL, and a RESULT_OK refetches through
        // onActivityResult.
        rlMailBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMailBinding) {
                    //邮箱重置密码
                    Intent intent = new Intent(AccountSafeActivity.this, MobileIsBindingedActivity.class);
                    intent.putExtra(MAIL_NUM, mailNum);
                    intent.putExtra(TYPE, BINDING_MAIL);
                    // With CLEAR_TOP, an instance of the target already in the task is brought
                    // forward and the activities above it are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    //邮箱绑定
                    Intent intent = new Intent(AccountSafeActivity.this, MobileBindingActivity.class);
                    intent.putExtra(TYPE, BINDING_MAIL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, BINDING_MAIL);
                }
            }
        });

        llBindMoreWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here waits for a result; the bind flow in this class resumes only when
                // onWxAuthSuccess receives an event.
                WxLoginNatObject.getInstance(AccountSafeActivity.this).loginto();
            }
        });

        llBindMoreMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked in onGetMobileBindList against a fresh server list, not the
                // displayed one, and that callback also dismisses this dialog.
                showLoadingDialog("检查中");
                presenter.getMobileBindList(AccountSafeActivity.this);
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 手机系统back键
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    private List<AccountSafeInfoEntity.WxBindDetail> wxList;//微信绑定列表

    private void initWxBindList(List<AccountSafeInfoEntity.WxBindDetail> wxBindList) {

        // Created once and then cleared rather than replaced, so the adapter keeps seeing the same
        // list.
        if (wxList == null) {
            wxList = new ArrayList<>();
        }

        wxList.clear();

        // A null argument leaves wxList empty and posts nothing. An empty list posts "noWxBind"
        // with type 1, and a non-empty one posts "existWxBind" with type 2.
        if (wxBindList != null && wxBindList.size() > 0) {
            wxList.addAll(wxBindList);
            eventName = "existWxBind";
            eventType = 2;
            EventBus.getDefault().post(new NoWxBindEvent("existWxBind", 2));
        }

        if (wxBindList != null && wxBindList.size() == 0) {
            eventName = "noWxBind";
            eventType = 1;
            EventBus.getDefault().post(new NoWxBindEvent("noWxBind", 1));
        }

        // For example, 4 entries hide the bind-more row, while 3 entries or a null argument (0
        // entries) show it.
        if (wxList.size() >= MAX_SIZE) {
            llBindMoreWX.setVisibility(View.GONE);
        } else {
            llBindMoreWX.setVisibility(View.VISIBLE);
        }

        // Setup happens on the first call only; later calls just notify, since the adapter already
        // reads wxList. Adding the decoration on each refresh would stack the spacing.
        if (wxBindStatusAdapter == null) {
            wxBindStatusAdapter = new WxBindStatusAdapter(wxList);
            rcvWXList.addItemDecoration(new BottomItemDecoration(SizeUtils.dp2px(1)));
            rcvWXList.setLayoutManager(new LinearLayoutManager(this));
            rcvWXList.setAdapter(wxBindStatusAdapter);

            wxBindStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes wxList, the same list the adapter displays.
                    final AccountSafeInfoEntity.WxBindDetail item = wxList.get(position);

                    if (item == null) {
                        return;
                    }

                    // A positive flag counts as bound: the user confirms, then cancelWx runs with
                    // this entry's unionId. Any other value starts a WeChat login to bind instead.
                    if (item.getFlagWeixinBinding() > 0) {
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("解绑后将无法使用微信一键登录，确定解绑吗？")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Both cancelWxSuccess and cancelWxFail dismiss this
                                        // dialog.
                                        showLoadingDialog();
                                        presenter.cancelWx(item.getWeixinUnionId());
                                    }
                                })
                                .show();
                    } else {
                        WxLoginNatObject.getInstance(AccountSafeActivity.this).loginto();
                    }
                }
            });
        } else {
            wxBindStatusAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Works like initWxBindList but posts no event; a null list and an empty list both leave
     * mobileList empty.
     */
    private void initMobileBindList(List<AccountSafeInfoEntity.MobileBean> mobileBindList) {

        if (mobileList == null) {
            mobileList = new ArrayList<>();
        }

        mobileList.clear();
        if (mobileBindList != null && mobileBindList.size() > 0) {
            mobileList.addAll(mobileBindList);
        }

        // For example, 4 numbers hide the bind-more row, and 0 to 3 show it.
        if (mobileList.size() >= MAX_SIZE) {
            llBindMoreMobile.setVisibility(View.GONE);
        } else {
            llBindMoreMobile.setVisibility(View.VISIBLE);
        }

        // Created and decorated once, then only notified, because the adapter reads mobileList
        // directly.
        if (mobileBindStatusAdapter == null) {
            mobileBindStatusAdapter = new MobileBindStatusAdapter(mobileList);
            rcvMobileList.addItemDecoration(new BottomItemDecoration(SizeUtils.dp2px(1)));
            rcvMobileList.setLayoutManager(new LinearLayoutManager(this));
            rcvMobileList.setAdapter(mobileBindStatusAdapter);
            mobileBindStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final AccountSafeInfoEntity.MobileBean item = mobileList.get(position);
                    if (item == null) {
                        return;
                    }

                    //点击手机，进行解绑  或者重置密码
                    Intent intent = new Intent(AccountSafeActivity.this, MobileIsBindingedActivity.class);
                    // The screen is started without a request code, so its finish does not pass
                    // through onActivityResult here.
                    intent.putExtra(PHONE_NUM, item.getMobile());
                    intent.putExtra(TYPE, BINDING_MOBILE);
                    startActivity(intent);
                }
            });
        } else {
            mobileBindStatusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取安全设置信息成功
     *
     * @param data
     */
    @Override
    public void onGetAccountSafeInfoSuccess(AccountSafeInfoEntity.DataBean data) {
        // Null data leaves the screen as it was.
        if (data == null) {
            return;
        }

        initWxBindList(data.getWeixinList());
        initMobileBindList(data.getAccountPhoneBindingVos());

        // The row shows the masked address, while the raw one is stored in the field for the row's
        // click; the local mailNum shadows that field.
        if (!TextUtils.isEmpty(data.getMail())) {
            isMailBinding = true;
            rlMailBinding.setClickable(true);
            tvMailChange.setText("更改");
            String mailNum = null;
            if (!TextUtils.isEmpty(data.getMail())) {
                mailNum = AccountUtils.getEncryptMailAddress(data.getMail());
                if (!TextUtils.isEmpty(mailNum))
                    tvMailNum.setText(mailNum);
                this.mailNum = data.getMail();
            }
        } else {
            isMailBinding = false;
            tvMailChange.setText("绑定");
            // The row is made clickable in both branches once the info has arrived.
            rlMailBinding.setClickable(true);
        }
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(this, "获取信息失败");
    }

    @Override
    public void onFail(String msg) {
        // The message is shown only if non-empty, but the loading dialog is dismissed either way.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(msg))
            shortToast(msg);
    }

    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so the caller should pass an Activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSafeActivity.class));
    }

    /**
     * 解绑微信成功
     */
    @Override
    public void cancelWxSuccess(String unionId) {
        dismissLoadingDialog();
        shortToast("解绑成功");
        // The stored WeChat id is cleared only when it is the one just unbound; TextUtils.equals
        // also compares nulls without throwing.
        if (TextUtils.equals(unionId, PreferencesUtils.getWx(this))) {
            PreferencesUtils.setWx(this, null);
        }
        // Refetching rebuilds the WeChat list and the bind-more row from the server.
        presenter.getAccountSafeInfo(this);
    }

    /**
     * 解绑微信失败
     */
    @Override
    public void cancelWxFail(String unionId) {
        dismissLoadingDialog();
        shortToast("解绑失败");
    }

    @Override
    public void saveWxSuccess(String unionId) {
        dismissLoadingDialog();
        shortToast("绑定成功");
        // Refetching shows the newly bound WeChat entry from the server data.
        presenter.getAccountSafeInfo(this);
    }

    @Override
    public void saveWxFail(String unionId) {
        dismissLoadingDialog();
        shortToast("绑定失败");
    }

    /**
     * 获取绑定微信用户列表
     *
     * @param unionId 微信的unionId
     * @param list    绑定用户信息列表
     */
    @Override
    public void onGetWxBindUserList(final String unionId, List<WxBindUserListEntity.WxBindDetail> list) {
        // A non-empty list means another account already holds this unionId, so the user must
        // confirm before the bind goes ahead, and cancelling ends the flow with the dialog already
        // dismissed. A null or empty list binds straight away with the loading dialog still up,
        // and saveWxSuccess or saveWxFail takes it down.
        if (list != null && list.size() > 0) {
            dismissLoadingDialog();
            // Only the first holder's names appear in the prompt, even when the list has more
            // entries.
            final WxBindUserListEntity.WxBindDetail item = list.get(0);
            //微信号已与其他账号绑定，确认后强行绑定到当前账号上
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content(String.format(Locale.CHINA, "微信号\"%s\"已与账号\"%s\"绑定，" +
                            "点击确定将微信号绑定至此账号", item.getNickName(), item.getUserName()))
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The bind uses the token and openId fields from the latest auth
                            // event.
                            presenter.bindingWx(unionId, accessToken, openId);
                        }
                    })
                    .show();
        } else {//该微信号未绑定任何账号
            presenter.bindingWx(unionId, accessToken, openId);
        }
    }

    /**
     * 获取绑定微信用户列表失败
     *
     * @param unionId 微信的unionId
     * @param msg     错误信息
     */
    @Override
    public void onGetWxBindUserListFail(String unionId, String msg) {
        dismissLoadingDialog();
        // A message of only whitespace also falls back to the default text.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            shortToast("获取绑定用户列表失败");
        } else {
            shortToast(msg);
        }
    }

    /**
     * 检查已绑定的手机列表
     *
     * @param list
     */
    @Override
    public void onGetMobileBindList(List<AccountSafeInfoEntity.MobileBean> list) {
        dismissLoadingDialog();
        // For example, 4 numbers give the limit toast and a refetch that syncs the displayed list,
        // while 3 numbers or a null list open MobileBindingActivity.
        if (list != null && list.size() >= MAX_SIZE) {
            shortToast("最多可绑定4个手机号");
            presenter.getAccountSafeInfo(this);
        } else {
            //进行绑定
            Intent intent = new Intent(AccountSafeActivity.this, MobileBindingActivity.class);
            intent.putExtra(TYPE, BINDING_MOBILE);
            // With request code BINDING_MOBILE, a RESULT_OK comes back through onActivityResult
            // and triggers a refetch.
            startActivityForResult(intent, BINDING_MOBILE);
        }
    }

    @Override
    public void onGetMobileBindListFail() {
        dismissLoadingDialog();
        shortToast("检查失败，请重试");
    }
}
