/*
 * Declares only a Handler field, created with the constructing thread's Looper.
 */
package com.pribetia.studentmobile.presenter;

import android.os.Handler;

public class MyMsgTroublePresenter {
    Handler mHandler = new Handler();

}
