// Replacement for PlayerBase's OnErrorEventListener (com.kk.taurus.playerbase.event): a failure to open or play the source.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_COMMON = -88000;

    void onErrorEvent(int eventCode, Bundle bundle);
}
