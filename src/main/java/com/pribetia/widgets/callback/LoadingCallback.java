/*
 * A LoadSir callback whose view comes from the loading layout resource.
 */
package com.pribetia.widgets.callback;

import com.pribetia.commonwidgetlib.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 加载中页面
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.live_callback_loading;
    }
}
