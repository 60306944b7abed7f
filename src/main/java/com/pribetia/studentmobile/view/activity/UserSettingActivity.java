/*
 * Settings screen with four tappable rows: back, clear cache, about, and change password, plus a
 * label for cache size and one for version name. onCreate inflates the layout, binds the @BindView
 * fields through ButterKnife, fills the labels in initView, then wires the clicks in initEvent.
 * Clearing the cache goes through a confirmation dialog. On confirmation the cache is wiped and
 * initView runs again, so the size label is refreshed.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.common.ClearCache;

/**
 * @描述 设置页面
 */
public class UserSettingActivity extends BaseActivity {
    /**
     * Each annotated field is filled by ButterKnife.bind in onCreate and stays null before that
     * call.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_changePsw)
    RelativeLayout rlChangePsw;
    @BindView(R.id.rl_aboutUs)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_cleanCache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.tv_setting_cache)
    TextView tvCache;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // Binding must come after setContentView and before initView/initEvent, which use the
        // bound fields directly.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * Public, but it depends on bound fields, so it is only valid after ButterKnife.bind.
     */
    public void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = UserSettingActivity.this.getIntent();
                Bundle bundle = new Bundle();
                // Returns RESULT_CANCELED to any caller waiting on a result, handing back the
                // intent this screen was started with.
                UserSettingActivity.this.setResult(RESULT_CANCELED, data);
                UserSettingActivity.this.finish();
            }
        });

        rlCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers only a positive action; dismissing it in any other way leaves
                // the cache untouched.
                new MaterialDialog.Builder(UserSettingActivity.this)
                        .title("提示")
                        .content("确定要清理缓存吗？")
                        .positiveColorRes(R.color.col_blue)
                        .positiveText("确认")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                clearCache();
                            }
                        }).widgetColorRes(R.color.col_item_touch).
                        show();
            }
        });
        rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserSettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        rlChangePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserSettingActivity.this, ChangePswActivity.class));
            }
        });
    }

    /**
     * Reads the cache size and version name into the labels; it is called both at startup and
     * after clearing.
     */
    private void initView() {
        try {
            // Any failure computing the size is printed and swallowed, so the label keeps its
            // previous text, which is the layout default on first run.
            tvCache.setText(ClearCache.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so an exception from the version lookup is not caught here.
        tvVersionName.setText(PhoneMsgUtils.versionName(this));
    }

    /**
     * Clears synchronously on the UI thread, then re-runs initView so the label shows the new
     * size.
     */
    private void clearCache() {
        ClearCache.clearAllCache(this);
        // Also resets the version label, which is harmless because that value does not change.
        initView();
    }

}
