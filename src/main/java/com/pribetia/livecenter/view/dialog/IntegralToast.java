/*
 * Toast whose content is a custom inflated layout in place of the default text view; the layout is
 * inflated with no parent and set once, at construction.
 */
package com.pribetia.livecenter.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pribetia.livecenter.R;

public class IntegralToast extends Toast {

    private View view;

    public IntegralToast(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.live_toast_add_integral, null);
        setView(view);

    }

    public void setImage() {

    }
}
