/*
 * Finds the two buttons on the reset-mail success screen and stores them in the activity's fields,
 * failing at once if either id is missing from the layout; unbind nulls them again.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class SendResetPswMailSuccessActivity_ViewBinding implements Unbinder {
    private SendResetPswMailSuccessActivity target;

    @UiThread
    public SendResetPswMailSuccessActivity_ViewBinding(SendResetPswMailSuccessActivity activity) {
        // The one-argument form binds against the window's decor view, so the activity's content
        // must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SendResetPswMailSuccessActivity_ViewBinding(SendResetPswMailSuccessActivity target, View source) {
        this.target = target;
        target.btnGotoLogin = Utils.findRequiredViewAsType(source, R.id.btn_goto_login, "field 'btnGotoLogin'", Button.class);
        target.btnResetMail = Utils.findRequiredViewAsType(source, R.id.btn_resend_mail, "field 'btnResetMail'", Button.class);
    }

    @CallSuper
    public void unbind() {
        SendResetPswMailSuccessActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.btnGotoLogin = null;
            target.btnResetMail = null;
            return;
        }
        // Reached only when unbind is called after the target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
