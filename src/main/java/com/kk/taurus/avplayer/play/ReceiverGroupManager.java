/*
 * Shared factory that builds a receiver group holding one controller cover and one error cover for
 * a player view.
 */
package com.kk.taurus.avplayer.play;

import android.content.Context;

import com.kk.taurus.avplayer.cover.ControllerCover;
import com.kk.taurus.avplayer.cover.ErrorCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * 组装播放器的覆盖层：控制层和出错提示层
 */
public class ReceiverGroupManager {

    private static final String KEY_CONTROLLER_COVER = "controller_cover";
    private static final String KEY_ERROR_COVER = "error_cover";

    private static final ReceiverGroupManager INSTANCE = new ReceiverGroupManager();

    public static ReceiverGroupManager get() {
        return INSTANCE;
    }

    /**
     * 每次返回新的一组覆盖层；groupValue 为 null 时用新的组数据
     */
    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        // New covers are created on every call, so two players never share cover instances. The
        // string keys identify each cover inside the group.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver(KEY_CONTROLLER_COVER, new ControllerCover(context));
        receiverGroup.addReceiver(KEY_ERROR_COVER, new ErrorCover(context));
        return receiverGroup;
    }
}
