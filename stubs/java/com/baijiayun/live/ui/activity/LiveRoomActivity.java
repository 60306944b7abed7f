// Stand-in for the BaiJiaYun live SDK's room screen (com.baijiayun.live.ui.activity), a host not rebuilt: a plain page
// naming the room and the user; leaving asks LiveSDKWithUI's exit listener, a sign-in elsewhere its conflict listener.
package com.baijiayun.live.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;

public class LiveRoomActivity extends Activity {
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_USER_NUMBER = "user_number";
    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_TOKEN = "token";

    private final LiveSDKWithUI.LPRoomExitCallback exitCallback = new LiveSDKWithUI.LPRoomExitCallback() {
        @Override
        public void exit() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        info.setText("直播教室 " + getIntent().getStringExtra(EXTRA_ROOM_ID) + "\n"
                + getIntent().getStringExtra(EXTRA_USER_NAME));
        root.addView(info);
        Button exit = new Button(this);
        exit.setText("退出教室");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.addView(exit);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        LiveSDKWithUI.LPRoomExitListener listener = LiveSDKWithUI.getRoomExitListener();
        if (listener != null) {
            listener.onRoomExit(this, exitCallback);
        } else {
            finish();
        }
    }

    /** The same account entered the room on a client of the given type (LPEndType.getType()). */
    public void onEnterConflict(int endType) {
        LiveSDKWithUI.RoomEnterConflictListener listener = LiveSDKWithUI.getEnterRoomConflictListener();
        if (listener != null) {
            listener.onConflict(this, LPConstants.LPEndType.from(endType), exitCallback);
        } else {
            finish();
        }
    }
}
