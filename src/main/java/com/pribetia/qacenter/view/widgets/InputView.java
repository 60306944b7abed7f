/*
 * Bottom bar with a text box and a send button, built entirely in code. It starts hidden and is
 * shown or hidden with setInputVisible. A tap on send passes non-blank text to
 * OnInputCallBack.onInput, and each hide calls onDismiss. The caller owns clearing the text,
 * through clearContent.
 */
package com.pribetia.qacenter.view.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.qacenter.R;

/**
 * 底部评论输入栏：输入框和发送按钮。显示时弹出软键盘，隐藏时收起软键盘并回调 onDismiss
 */
public class InputView extends LinearLayout {
    private EditText etContent;
    private TextView tvSend;
    private OnInputCallBack callBack;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.studentres_color_city_white));
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important1);
        setPadding(padding, padding, padding, padding);

        etContent = new EditText(context);
        etContent.setHint("写评论");
        // A width of 0 with weight 1 lets the box take all the width the send button leaves.
        addView(etContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvSend = new TextView(context);
        tvSend.setText("发送");
        tvSend.setTextColor(context.getResources().getColor(R.color.studentres_color_city_main));
        tvSend.setPadding(padding, 0, 0, 0);
        addView(tvSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // 空内容不发送
                if (callBack != null && !TextUtils.isEmpty(content.trim())) {
                    // The text is passed as typed, surrounding spaces included, and the box is not
                    // cleared here. The caller calls clearContent once the send has gone through.
                    callBack.onInput(content);
                }
            }
        });
        // The bar starts hidden and appears only when setInputVisible(VISIBLE) is called.
        setVisibility(GONE);
    }

    public void setCallBack(OnInputCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 输入内容的最大字数
     */
    public void setContentMaxEms(int maxEms) {
        // Replaces any filters already on the box. LengthFilter limits the number of characters,
        // so with 200 the 201st character is refused.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
    }

    public void setInputVisible(int visibility) {
        setVisibility(visibility);
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visibility == VISIBLE) {
            // The box takes focus first, because showSoftInput opens the keyboard for the focused
            // view.
            etContent.requestFocus();
            im.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Runs for both INVISIBLE and GONE, and on every call even if the bar was already
            // hidden, so onDismiss can fire more than once.
            im.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            if (callBack != null) {
                callBack.onDismiss();
            }
        }
    }

    public void clearContent() {
        etContent.setText("");
    }

    public interface OnInputCallBack {
        void onInput(String content);

        void onDismiss();
    }
}
