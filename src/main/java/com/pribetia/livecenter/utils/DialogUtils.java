/*
 * Shows a toast-like dialog with a background drawable, a title, a "+points" value and a
 * description, and closes it 1.5 seconds after show(). The constructor inflates the layout and
 * fills the views once, so the texts are fixed for each instance. Each call to show() starts a new
 * Timer.
 */
package com.pribetia.livecenter.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.pribetia.livecenter.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtils extends Dialog {

    private Context context;
    private TextView title;
    private TextView point;
    private TextView describe;
    private ConstraintLayout constraintLayout;

    public DialogUtils(@NonNull Context context, @DrawableRes int resourceId, String describeValues, String titleValues, int pointValues) {
        super(context, R.style.live_common_dialog_style);

        this.context = context;
        setContentView(R.layout.live_toast_add_integral);

        initViews(resourceId, describeValues, titleValues, pointValues);
    }

    /**
     * 初始化view
     */
    private void initViews(@DrawableRes int resourceId, String describeValues, String titleValues, int pointValues) {
        constraintLayout = findViewById(R.id.cl_toast);
        // The drawable id is resolved with the stored context.
        constraintLayout.setBackground(ContextCompat.getDrawable(context, resourceId));

        title = findViewById(R.id.tv_add_integral_title);
        point = findViewById(R.id.tv_add_integral_points);
        describe = findViewById(R.id.tv_add_integral_describe);

        title.setText(titleValues);
        // Points are shown with a leading plus, so 20 becomes "+20".
        point.setText(String.format("+%s", String.valueOf(pointValues)));
        describe.setText(describeValues);
    }

    /**
     * Left empty so the back key does not close the dialog; only the timer dismisses it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void show() {
        super.show();
        // Disabled after showing, so together with the ignored back key the dialog stays up until
        // the timer fires.
        setCanceledOnTouchOutside(false);

        final Timer timer =new Timer();//实例化Timer类

        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                // The task cancels its own Timer so the timer thread ends after this single run.
                // It checks isShowing because the dialog may already be gone.
                timer.cancel();
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 1500); //1.5秒后 弹框消失
    }
}
