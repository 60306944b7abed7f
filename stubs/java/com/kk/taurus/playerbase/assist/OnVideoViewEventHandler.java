// Replacement for PlayerBase's OnVideoViewEventHandler (com.kk.taurus.playerbase.assist): carries out the InterEvent
// requests of the receivers; subclasses handle their own codes after calling super.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        int position = bundle != null ? bundle.getInt(InterEvent.KEY_POSITION, 0) : 0;
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                videoView.pause();
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                videoView.resume();
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                videoView.seekTo(position);
                break;
            case InterEvent.CODE_REQUEST_STOP:
                // Any other code is ignored here, unlike PlayerBase, whose handler also carries
                // out reset and replay requests.
                videoView.stop();
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                videoView.rePlay(position);
                break;
            default:
                break;
        }
    }
}
