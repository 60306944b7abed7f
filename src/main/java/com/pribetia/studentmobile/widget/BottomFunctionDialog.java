package com.pribetia.studentmobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.BottomFunctionAdapter;

import java.util.List;

/**
 * Choice list shown from the bottom of the screen. A tap on a row reports its position and closes
 * the dialog; 取消 only closes it.
 */
public class BottomFunctionDialog extends Dialog {

    private List<String> functionList;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public BottomFunctionDialog(@NonNull Context context, @StyleRes int themeResId, List<String> functionList, OnItemClickListener listener) {
        super(context, themeResId);
        this.functionList = functionList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_function);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView rcvFunction = (RecyclerView) findViewById(R.id.rcv_bottom_function);
        rcvFunction.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvFunction.setAdapter(new BottomFunctionAdapter(R.layout.item_bottom_function, functionList, new BottomFunctionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                dismiss();
                listener.onClick(pos);
            }
        }));
        TextView tvCancel = (TextView) findViewById(R.id.tv_bottom_function_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
