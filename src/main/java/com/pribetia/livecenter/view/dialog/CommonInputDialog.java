/*
 * Full-screen input dialog. The send button's colour follows whether the field is empty. Send
 * passes the trimmed text to the optional callback without closing the dialog. Tapping the root
 * area hides the keyboard, dismisses the dialog and calls onDismiss. show() asks for the keyboard
 * 200 ms after the dialog appears. Closing the dialog after sending, or clearing it with
 * clearContent, is left to the caller.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;

/**
 * 描述:
 * - 通用的输入框Dialog
 */

public class CommonInputDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    public CommonInputDialog(@NonNull Context context) {
        super(context, R.style.live_common_dialog_style_light);
        setContentView(R.layout.live_dialog_common_input);
        this.mContext = context;
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * The caller's layout must contain et_content, tv_send and rl_root, because they are bound
     * here and used right away by initEvent.
     */
    public CommonInputDialog(@NonNull Context context,int layoutResId) {
        super(context, R.style.live_common_dialog_style);
        setContentView(layoutResId);
        this.mContext = context;
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check runs after every edit. Whitespace-only text counts as non-empty here
                // and turns the button primary, but send still rejects it after trimming; for
                // example "  " gives the primary colour and then the empty-input toast.
                if (!TextUtils.isEmpty(etContent.getText())) {
                    tvSend.setTextColor(mContext.getResources().getColor(R.color.studentres_color_primary));
                } else {
                    tvSend.setTextColor(mContext.getResources().getColor(R.color.studentres_color_text_lv3));
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is not dismissed or cleared here, so the caller decides what happens
                // after a send.
                if (callBack != null) {
                    callBack.onInput(content);
                }
            }
        });

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, while the edit text's window token is still
                // attached.
                hideSoftInput();
                dismiss();
                if (callBack != null) {
                    callBack.onDismiss();
                }
            }
        });
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full height lets rl_root cover the screen, so a tap outside the input reaches its click
        // listener.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

    }

    private void showSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(etContent, 0);
        }
    }

    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        }
    }

    @Override
    public void show() {
        super.show();
        // The delay gives the shown window time to attach the edit text before the keyboard is
        // requested. The Handler posts to the looper of the thread that called show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 200);
    }

    /**
     * Setting empty text also fires afterTextChanged, which turns the send colour back to the
     * empty state.
     */
    public void clearContent() {
        etContent.setText("");
    }

    private OnInputCallBack callBack;

    public void setCallBack(OnInputCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnInputCallBack {
        void onInput(String content);

        void onDismiss();
    }
}
