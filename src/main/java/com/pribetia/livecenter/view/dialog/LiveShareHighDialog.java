/*
 * Share dialog that passes the cover, course name, page URL and type unchanged to its base class
 * and only supplies the high-style share layout as its content.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.pribetia.livecenter.R;

/**
 * description：分享的弹出框
 */
public class LiveShareHighDialog extends BaseLiveShareDialog {


    public LiveShareHighDialog(@NonNull Activity context, String coverUrl, String courseName,
                               String pageUrl, int type) {
        super(context, coverUrl, courseName, pageUrl, type);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.live_dialog_share_high;
    }
}
