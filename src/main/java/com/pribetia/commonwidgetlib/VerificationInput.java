/*
 * Four-cell code entry widget. A hidden EditText receives each keystroke, and afterTextChanged
 * empties the field and appends one character to codes, up to four. showCode then mirrors codes
 * into the four TextViews, moves the blue underline and reports whether input is complete. The
 * delete key removes the last code, clearInput empties the list and getPhoneCode joins it, so
 * codes is the only state that every method reads or changes.
 */
package com.pribetia.commonwidgetlib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerificationInput extends RelativeLayout {
    private TextView tv_code1,tv_code2,tv_code3,tv_code4;
    private EditText et_code;
    private View v1,v2,v3,v4;

    /**
     * Entered characters in order, never more than four. It is the single source for the cells,
     * the underlines, the callback and getPhoneCode.
     */
    private List<String> codes=new ArrayList<>();

    private Context context;

    private InputMethodManager imm;

    private InputCallback inputCallback;

    public VerificationInput(Context context) {
        super(context);
        this.context=context;
        loadView();
    }

    public VerificationInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        loadView();
    }

    private void loadView(){
        // imm is fetched before inflating. initView must run before initEvent, because initEvent
        // attaches listeners to et_code.
        imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view= LayoutInflater.from(context).inflate(R.layout.common_layout_verification_input,this);
        initView(view);
        initEvent();
    }

    private void initView(View view){
        tv_code1=view.findViewById(R.id.tv_code1);
        tv_code2=view.findViewById(R.id.tv_code2);
        tv_code3=view.findViewById(R.id.tv_code3);
        tv_code4=view.findViewById(R.id.tv_code4);
        et_code=view.findViewById(R.id.et_code);
        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        v3 = view.findViewById(R.id.v3);
        v4 = view.findViewById(R.id.v4);

    }

    private void initEvent(){
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field on the next line re-enters this callback with empty text, and
                // the length check stops that nested pass from adding a code.
                if(editable!=null&&editable.length()>0){
                    et_code.setText("");
                    // A fifth or later character is dropped, but the field is still cleared.
                    if(codes.size()<4){
                        String code=editable.toString();
                        // Multi-character input such as a paste keeps only its first character:
                        // "58" stores "5".
                        if(!TextUtils.isEmpty(code)&&code.length()>1) {
                            code=code.substring(0, 1);
                        }
                        codes.add(code);
                        showCode();
                    }
                }
            }
        });
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only DEL key-down is consumed, and only while codes exist. The field itself is
                // kept empty, so it would have nothing to delete.
                if(keyCode==KeyEvent.KEYCODE_DEL&&keyEvent.getAction()==KeyEvent.ACTION_DOWN&&codes.size()>0){
                    codes.remove(codes.size()-1);
                    showCode();
                    return true;
                }
                return false;
            }
        });
    }

    private void showCode(){
        // Cells past codes.size() are blanked, so the same call redraws correctly after a delete
        // or a clear.
        String code1=codes.size()>=1?codes.get(0):"";
        String code2=codes.size()>=2?codes.get(1):"";
        String code3=codes.size()>=3?codes.get(2):"";
        String code4=codes.size()>=4?codes.get(3):"";
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        setColor();
        // The callback fires on every change, not only on transitions: true while four codes are
        // held, false otherwise.
        if(inputCallback!=null){
            if(codes.size()>=4){
                inputCallback.onInputStatusChange(true);
            }else{
                inputCallback.onInputStatusChange(false);
            }
        }

    }

    /**
     * Resets every underline to gray and then marks the next cell to fill in blue. Size 2
     * highlights v3, and sizes 3 and 4 both keep v4 blue.
     */
    private void setColor() {
        int grayColor = Color.parseColor("#dfe6eb");
        int blueColor = Color.parseColor("#42a5f5");
        v1.setBackgroundColor(grayColor);
        v2.setBackgroundColor(grayColor);
        v3.setBackgroundColor(grayColor);
        v4.setBackgroundColor(grayColor);
        if (codes.size() == 0) {
            v1.setBackgroundColor(blueColor);
        }
        if (codes.size() == 1) {
            v2.setBackgroundColor(blueColor);
        }
        if (codes.size() == 2) {
            v3.setBackgroundColor(blueColor);
        }
        if (codes.size() >= 3) {
            v4.setBackgroundColor(blueColor);
        }
    }

    public void showSoftInput(){
        if(imm!=null&&et_code!=null) {
            // Runs 200 ms later on the EditText's message queue with no flags, and only if both
            // imm and et_code exist.
            et_code.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(et_code, 0);
                }
            }, 200);
        }
    }


    /**
     * Joins codes in entry order. It can return fewer than four characters, or an empty string
     * when nothing has been entered.
     */
    public String getPhoneCode(){
        StringBuilder sb=new StringBuilder();
        for(String code:codes){
            sb.append(code);
        }
        return sb.toString();
    }


    /**
     * showCode also sends onInputStatusChange(false) when a callback is set.
     */
    public void clearInput(){
        if(codes!=null){
            codes.clear();
            showCode();
        }
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /**
     * isFinish is true exactly when four codes are held.
     */
    public interface InputCallback{
        void onInputStatusChange(boolean isFinish);
    }



}
