// Stand-in for the BaiJiaYun live SDK's LiveSDKWithUI (com.baijiayun.live.ui), a host not rebuilt: enterRoom opens the
// plain LiveRoomActivity with the room and user as extras; the room calls the exit and conflict listeners set here.
package com.baijiayun.live.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {
    private static LPRoomExitListener sRoomExitListener;
    private static RoomEnterConflictListener sEnterConflictListener;

    public interface LPRoomExitCallback {
        void exit();
    }

    public interface LPRoomExitListener {
        void onRoomExit(Context context, LPRoomExitCallback callback);
    }

    public interface RoomEnterConflictListener {
        void onConflict(Context context, LPConstants.LPEndType type, LPRoomExitCallback callback);
    }

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    /** Opens the room; a room without an id cannot be entered. */
    public static void enterRoom(Context context, String roomId, String userNumber, String userName, String token,
                                 LiveSDKEnterRoomListener listener) {
        if (TextUtils.isEmpty(roomId)) {
            listener.onError("房间号为空");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_ROOM_ID, roomId)
                .putExtra(LiveRoomActivity.EXTRA_USER_NUMBER, userNumber)
                .putExtra(LiveRoomActivity.EXTRA_USER_NAME, userName)
                .putExtra(LiveRoomActivity.EXTRA_TOKEN, token);
        context.startActivity(intent);
    }

    public static void setRoomExitListener(LPRoomExitListener listener) {
        sRoomExitListener = listener;
    }

    public static LPRoomExitListener getRoomExitListener() {
        return sRoomExitListener;
    }

    public static void setEnterRoomConflictListener(RoomEnterConflictListener listener) {
        sEnterConflictListener = listener;
    }

    public static RoomEnterConflictListener getEnterRoomConflictListener() {
        return sEnterConflictListener;
    }
}
