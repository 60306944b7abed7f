/*
 * Previews one LocalMedia video, passed as a Parcelable extra, in a JZVideoPlayer-based player
 * with a thumbnail. A local file plays from its path, with its first frame as the thumbnail. A
 * remote video uses the high path if set, else the path: values starting with "http" are used
 * as-is and others are resolved to a URL, and the cover image is loaded separately. A
 * configuration change to landscape or portrait locks that orientation and toggles the toolbar.
 * Two seconds later an orientation listener is re-armed, and it hands control back to the sensor
 * once the device turns more than 30 degrees. Confirming the toolbar's more action posts a
 * deletion event with the media guid and closes the screen.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.LoadVideoImgUtils;
import com.pribetia.askquestions.entity.DelVideoFromPreEvent;
import com.pribetia.askquestions.views.widget.VideoPlayer;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class VideoPreviewActivity extends BaseAppActivity {
    /**
     * Extra key written by startActivity and read in setUpData.
     */
    public static final String MEDIA_ENTITY = "media_entity";
    /**
     * Message code handled by VideoHandler; arg1 of 1 selects fullscreen.
     */
    private final static int MSG_WHAT_CHANGE_FULL_SCREEN = 10003;

    @BindView(R.id.cp_video_preview)
    VideoPlayer player;
    @BindView(R.id.toolbar_default)
    Toolbar toolbar;

    LocalMedia media;
    private String video_path = "";
    private OrientationEventListener mOrientationListener;
    /**
     * -2 is a sentinel meaning "take the next sensor reading as the baseline";
     * OrientationEventListener reports 0 to 359 or -1 for unknown, so it can't collide.
     */
    private int startRotation;
    /**
     * Guards toFullScreen and exitFullScreen so repeated configuration changes don't re-lock or
     * schedule again.
     */
    public boolean isFullScreenNow = false;

    /**
     * Any message re-arms the listener: it resets the baseline sentinel and enables sensor
     * callbacks.
     */
    Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            startRotation = -2;
            mOrientationListener.enable();
        }
    };

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.asks_activity_video_preview, "视频预览", true, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Only creates the listener; it stays disabled until orientationHandler enables it after
        // the first orientation switch.
        startListener();
        // Requires the MEDIA_ENTITY extra set by startActivity.
        media = getIntent().getParcelableExtra(MEDIA_ENTITY);
        if (media.isLocal()) {
            video_path = media.getPath();
            player.setUp(video_path, JZVideoPlayer.SCREEN_WINDOW_NORMAL, " ");
            Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(video_path);
            player.thumbImageView.setImageBitmap(bitmap);
        } else {
            if (!TextUtils.isEmpty(media.getHighPath())) {
                // A high path is preferred when non-empty. Paths without "http" are resolved: for
                // example, path "/v/a.mp4" with no high path becomes the upload server URL for
                // Constants.defaultServerType followed by "/v/a.mp4".
                if (media.getHighPath().startsWith("http")) {
                    video_path = media.getHighPath();
                } else {
                    video_path = LoadVideoImgUtils.loadVideoPicture(mContext, media.getHighPath());
                }
            } else {
                if (media.getPath().startsWith("http")) {
                    video_path = media.getPath();
                } else {
                    video_path = ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + media.getPath();
                }
            }
            player.setUp(video_path, JZVideoPlayer.SCREEN_WINDOW_NORMAL, " ");
            String coverPath = media.getCoverPath();
            String cover = LoadVideoImgUtils.loadVideoPicture(this, coverPath);
            // The cover is center-cropped into the player's thumbnail, with a solid color
            // placeholder while loading and a default cover image on error.
            new BztImageLoader.Builder(this).centerCrop()
                    .placeHolder(new ColorDrawable(getResources().getColor(R.color.col_bottom)))
                    .error(R.drawable.asks_img_video_cover_default)
                    .into(player.thumbImageView).build()
                    .load(cover);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any non-portrait orientation, including undefined, is treated as fullscreen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            exitFullScreen();
        } else {
            toFullScreen();
        }
    }

    @Override
    protected void setMoreOnClick(View v) {
        super.setMoreOnClick(v);

        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除此视频？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Nothing is deleted here; the guid is posted for EventBus subscribers,
                        // then the screen closes.
                        EventBus.getDefault().post(new DelVideoFromPreEvent(media.getGuid()));
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all players whenever the screen leaves the foreground, which also happens on
        // the way to finish.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // Drops any pending re-arm message so the listener can't be re-enabled after destroy, then
        // disables the listener.
        orientationHandler.removeCallbacksAndMessages(null);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // The first reading after re-arming becomes the baseline.
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                int diff = Math.abs(startRotation - rotation);
                // Wraps around 360 degrees: baseline 350 and reading 10 give a raw 340, so diff is
                // 20 and nothing happens; reading 300 gives 50 and triggers.
                if (diff > 180) diff = 360 - diff;
                if (diff > 30) {
                    // Returns orientation to the sensor and disables itself, so it fires once per
                    // arming. A resulting configuration change locks the orientation again and
                    // schedules a new arming.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
    }

    private void toFullScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFullScreenNow) {
                    // Locking landscape keeps the sensor from undoing the switch immediately; the
                    // delayed message re-arms the listener two seconds later.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    toolbar.setVisibility(View.GONE);
                    isFullScreenNow = true;

                    orientationHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });
    }

    private void exitFullScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFullScreenNow) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    toolbar.setVisibility(View.VISIBLE);
                    isFullScreenNow = false;

                    orientationHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });
    }

    /**
     * Holds the activity weakly and maps MSG_WHAT_CHANGE_FULL_SCREEN to toFullScreen when arg1 is
     * 1, otherwise to exitFullScreen.
     */
    private class VideoHandler extends Handler {
        private WeakReference<VideoPreviewActivity> activityRef;
        private int count = 0;

        private VideoHandler(@NonNull VideoPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            VideoPreviewActivity activity = activityRef.get();
            // Stops if the activity has already been collected.
            if (null == activity)
                return;
            switch (msg.what) {
                case MSG_WHAT_CHANGE_FULL_SCREEN:
                    if (msg.arg1 == 1) {//全屏
                        activity.toFullScreen();
                    } else {//竖屏
                        activity.exitFullScreen();
                    }
                    break;
            }
        }
    }

    /**
     * Passes the media as a Parcelable extra and plays the enter animation with no exit animation.
     */
    public static void startActivity(Activity activity, LocalMedia entity) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra(MEDIA_ENTITY, (Parcelable) entity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.asks_anim_activity_in, 0);
    }
}
