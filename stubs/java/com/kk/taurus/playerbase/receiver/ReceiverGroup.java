// Replacement for PlayerBase's ReceiverGroup (com.kk.taurus.playerbase.receiver): the receivers and covers attached
// together to a video view, with their shared GroupValue.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, BaseReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue;
    private OnReceiverEventListener mEventListener;

    /** Where receiver events leave the group: the video view it is attached to. */
    public interface OnReceiverEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue != null ? groupValue : new GroupValue();
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    public void addReceiver(String key, BaseReceiver receiver) {
        receiver.attach(this);
        mReceivers.put(key, receiver);
    }

    public List<BaseReceiver> getReceivers() {
        return new ArrayList<>(mReceivers.values());
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mEventListener = listener;
    }

    void sendReceiverEvent(BaseReceiver sender, int eventCode, Bundle bundle) {
        for (BaseReceiver receiver : getReceivers()) {
            if (receiver != sender) {
                receiver.onReceiverEvent(eventCode, bundle);
            }
        }
        if (mEventListener != null) {
            mEventListener.onReceiverEvent(eventCode, bundle);
        }
    }
}
