/*
 * Supplies LoadSir's error-state page: it names the error layout and, once the view exists, swaps
 * its image according to the school-section code stored in preferences. Primary and high school
 * share one image, middle school has its own, and any other code keeps the layout's image.
 */
package com.pribetia.widgets.callback;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.commonwidgetlib.R;
import com.pribetia.utils.PreferencesUtils;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    /**
     * Values compared with the stored section code after it is parsed as an integer.
     */
    public static final int SECTION_PRIMARY_SCHOOL = 2;
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    public static final int SECTION_HIGH_SCHOOL = 4;

    @Override
    protected int onCreateView() {
        return R.layout.live_callback_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        ImageView iv = view.findViewById(R.id.img_error);
        // The stored code must be numeric text; a null or non-numeric value makes parseInt throw
        // NumberFormatException here.
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(context))) {
            case SECTION_PRIMARY_SCHOOL:
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.loadfailed_img));
                break;
            case SECTION_MIDDLE_SCHOOL:
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.loadfailed_middle_img));
                break;
            case SECTION_HIGH_SCHOOL:
                // High school uses the same image as primary school.
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.loadfailed_img));
                break;
            // Unknown codes leave whatever image the layout declares.
            default:
                break;
        }
    }
}
