// Stand-in for the iFlytek speech SDK's SpeechUtility (com.iflytek.cloud), a host not rebuilt: there is no speech
// service to sign in to with the "appid=..." parameters, so the utility only stands for the SDK being set up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility();
        return sUtility;
    }
}
