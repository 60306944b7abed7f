// Replacement for PlayerBase's BaseReceiver (com.kk.taurus.playerbase.receiver): a member of a ReceiverGroup that hears
// the player's events and sends its own to the group's other receivers and to the video view's event handler.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver {
    private final Context mContext;
    private ReceiverGroup mGroup;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    protected final Context getContext() {
        return mContext;
    }

    void attach(ReceiverGroup group) {
        mGroup = group;
    }

    protected final GroupValue getGroupValue() {
        return mGroup.getGroupValue();
    }

    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mGroup != null) {
            mGroup.sendReceiverEvent(this, eventCode, bundle);
        }
    }

    /** Called once the group is attached to a video view. */
    public void onReceiverBind() {
    }

    /** Called when the group leaves the video view. */
    public void onReceiverUnBind() {
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    /** An event sent by another receiver of the group. */
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /** Sent about once a second while playing; times in ms. */
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
    }
}
