// Stand-in for the iFlytek speech SDK's ErrorCode (com.iflytek.cloud), a host not rebuilt: result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech service is reachable. */
    public static final int ERROR_NO_SPEECH_SERVICE = 21001;
}
