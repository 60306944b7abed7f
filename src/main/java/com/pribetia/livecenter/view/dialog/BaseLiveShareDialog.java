/*
 * Bottom-sheet share dialog for a live course whose texts, images and parameters depend on type
 * (pre-study or after-class exercise). It offers three actions: copy a token link, share a mini
 * program card, or share a web page. Subclasses give the layout through getLayoutResId. Copying
 * works asynchronously: a loading dialog is shown, TokenPresenter is asked for a token, and
 * onGetParamToken or onGetParamTokenFail close the loading dialog and either copy the text to the
 * clipboard or show a toast.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.common.ClipboardUtil;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.interface4view.ITokenView;
import com.pribetia.livecenter.network.presenter.TokenPresenter;
import com.pribetia.utils.ToastUtil;
import com.pribetia.wx.share.ShareNatObject;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 直播课区分课前、课后需要展示的分享功能
 */
public abstract class BaseLiveShareDialog extends Dialog implements ITokenView {
    /**
     * type must be one of these two values; any other value leaves the share title and module null
     * and the image id at -1.
     */
    public static final int TYPE_PRE_STUDY = 0;    //预习
    public static final int TYPE_AFTER_EXERCISE = 1;    //练习
    private Activity mContext;
    @BindView(R.id.ll_copy_link)
    LinearLayout llCopyLink;
    @BindView(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @BindView(R.id.ll_share_timeline)
    LinearLayout llShareTimeline;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private MaterialDialog loadingDlg;    //加载对话框
    private String liveCode;
    private String liveCourseCode;
    private String liveCourseName;    //分享课程的名字
    private int type;
    private TokenPresenter tokenPresenter;

    /**
     * @param liveCode       直播编码
     * @param liveCourseCode 回听课编码
     * @param liveCourseName 回听课名字
     * @param type           类型 0课前 1课后
     */
    public BaseLiveShareDialog(@NonNull Activity context, String liveCode, String liveCourseCode, String liveCourseName, int type) {
        super(context, R.style.live_common_dialog_style_show_from_bottom);
        this.mContext = context;
        this.liveCode = liveCode;
        this.liveCourseCode = liveCourseCode;
        this.liveCourseName = liveCourseName;
        this.type = type;
        // This runs from the base constructor before the subclass constructor body, so
        // getLayoutResId must not depend on subclass fields. The layout must contain all four
        // bound ids.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width with bottom gravity and zero decor padding makes the dialog sit flush along
        // the bottom edge.
        params.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        tokenPresenter = new TokenPresenter(mContext, this);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLiveShareDialog.this.dismiss();
            }
        });

        llCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paramJson = getCopyLinkParamJson();
                // The loading dialog is shown before the request starts so that either token
                // callback can close it.
                showLoadingDialog("正在生成口令...");
                tokenPresenter.getParamToken(paramJson);
            }
        });

        llShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String miniProgramParamJson = getMiniProgramParamJson();
                // The JSON is appended to the path as it is. Its key order follows HashMap
                // iteration, so it is not fixed.
                String phonePath = "/pages/index?param=" + miniProgramParamJson;
                String webUrl = "https://miniapp.example/wechatApp";
                String title = null;
                int resId = -1;
                if (type == TYPE_PRE_STUDY) {
                    // liveCourseName is placed between the brackets; for the pre-study type the
                    // title invites others to finish the pre-class guide.
                    title = String.format(Locale.CHINA, "快来一起完成直播课【%s】的课前导学吧", liveCourseName);
                    resId = R.drawable.issue_img_keqian;
                } else if (type == TYPE_AFTER_EXERCISE) {
                    title = String.format(Locale.CHINA, "快来一起完成直播课【%s】的课后检测吧", liveCourseName);
                    resId = R.drawable.issue_img_kehou;
                }
                ShareNatObject.getInstance(mContext).onShareMiniProgram(webUrl, phonePath, title, null, resId, null);
                BaseLiveShareDialog.this.dismiss();
            }
        });

        llShareTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = null;
                String module = null;
                if (type == TYPE_PRE_STUDY) {
                    title = String.format(Locale.CHINA, "快来一起完成直播课【%s】的课前导学吧", liveCourseName);
                    module = "LivePreGuidance";
                } else if (type == TYPE_AFTER_EXERCISE) {
                    title = String.format(Locale.CHINA, "快来一起完成直播课【%s】的课后检测吧", liveCourseName);
                    module = "LiveAfterExercise";
                }

                String serverUrlBase = ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType);
                // For liveCode L1, liveCourseCode C1 and the pre-study type this gives base +
                // "/pagesWX/student.html#/live/toApp?liveCode=L1&liveCourseCode=C1&module=LivePreGuidance".
                // The values are inserted as they are.
                String shareWebUrl = serverUrlBase + "/pagesWX/student.html#/live/toApp?liveCode=" + liveCode + "&liveCourseCode=" + liveCourseCode + "&module=" + module;
                ShareNatObject.getInstance(mContext).onShareNormal(title
                        , ""
                        , ""
                        , shareWebUrl
                        , R.drawable.live_share_webpage_icon
                        , 1
                        , 2);
                BaseLiveShareDialog.this.dismiss();
            }
        });
    }

    public abstract int getLayoutResId();//子类返回布局的资源id

    /**
     * Builds the JSON parameter for the mini program share: share and logoIn flags, a page name
     * chosen by type, and both codes.
     */
    private String getMiniProgramParamJson() {
        Map<String, Object> miniProgramParamMap = new HashMap<>();
        //表示是从分享页面进入小程序
        miniProgramParamMap.put("share", true);
        miniProgramParamMap.put("logoIn", true);
        if (type == TYPE_PRE_STUDY) {
            miniProgramParamMap.put("pageName", "beforeClass");
        } else if (type == TYPE_AFTER_EXERCISE) {
            miniProgramParamMap.put("pageName", "afterClass");
        }
        miniProgramParamMap.put("liveCode", liveCode);
        miniProgramParamMap.put("liveCourseCode", liveCourseCode);
        return new Gson().toJson(miniProgramParamMap);
    }

    /**
     * Builds the JSON sent to TokenPresenter: both codes plus the same module name the web share
     * uses for this type.
     */
    private String getCopyLinkParamJson() {
        Map<String, Object> copyLinkParamMap = new HashMap<>();
        copyLinkParamMap.put("liveCode", liveCode);
        copyLinkParamMap.put("liveCourseCode", liveCourseCode);
        if (type == TYPE_PRE_STUDY) {
            copyLinkParamMap.put("module", "LivePreGuidance");
        } else if (type == TYPE_AFTER_EXERCISE) {
            copyLinkParamMap.put("module", "LiveAfterExercise");
        }
        return new Gson().toJson(copyLinkParamMap);
    }

    /**
     * 显示加载框
     */
    private void showLoadingDialog(String msg) {
        // Closes any visible loading dialog first, so repeated copy taps do not stack spinners.
        dismissLoadingDialog();
        loadingDlg = new MaterialDialog.Builder(mContext)
                .content(msg)
                .progress(true, 0)
                .build();
        loadingDlg.show();
    }

    /**
     * 取消加载框
     */
    private void dismissLoadingDialog() {
        if (loadingDlg != null && loadingDlg.isShowing()) {
            loadingDlg.dismiss();
            loadingDlg = null;
        }
    }

    @Override
    public void onGetParamToken(String paramToken) {
        dismissLoadingDialog();
        // The first check guards null before trim; the second rejects a token made only of
        // whitespace, which is treated as a failure.
        if (!TextUtils.isEmpty(paramToken) && !TextUtils.isEmpty(paramToken.trim())) {
            // The token is wrapped between ## markers inside the copied text.
            String content = String.format(Locale.CHINA, "复制框内整段文字，打开【苏州线上教育APP】即可查看。##%s##", paramToken);
            ClipboardUtil.copyToClipboard(mContext, content);
            ToastUtil.shortToast(mContext, "已复制到剪切板");
            // Only a successful copy closes the share dialog; on failure it stays open so the user
            // can try again.
            BaseLiveShareDialog.this.dismiss();
        } else {
            ToastUtil.shortToast(mContext, "复制失败");
        }
    }

    @Override
    public void onGetParamTokenFail() {
        dismissLoadingDialog();
        ToastUtil.shortToast(mContext, "复制失败");
    }
}
