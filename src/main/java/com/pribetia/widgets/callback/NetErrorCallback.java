/*
 * Supplies LoadSir's no-network page and picks its image by the section code stored in
 * preferences. Codes 2, 3 and 4 each get their own image; any other code keeps the layout's image.
 */
package com.pribetia.widgets.callback;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.commonwidgetlib.R;
import com.pribetia.utils.PreferencesUtils;
import com.kingja.loadsir.callback.Callback;

public class NetErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.live_callback_neterror;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);

        ImageView iv = view.findViewById(R.id.img_net_error);

        // The same codes as ErrorCallback's section constants, written here as literals; a
        // non-numeric or null stored code throws NumberFormatException.
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(context))) {
            case 2:
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonetwork_img_primary));
                break;

            case 3:
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonetwork_img_middle));
                break;

            case 4:
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonetwork_img_high));
                break;

            // Other codes keep the image set in the layout.
            default:
                break;
        }
    }
}
