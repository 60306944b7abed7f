/*
 * Plays one video, whose path string arrives in the MEDIA_ENTITY extra, in an EasyVideoPlayer that
 * reports its events to this activity. A toolbar "more" button is shown only when the DELETE_ICON
 * extra is true. Pressing it asks for confirmation, and on confirm the video is stopped, a
 * DelVideoFromPreEvent is posted on the default EventBus and the screen closes. Playback pauses
 * whenever the activity pauses, and all player callbacks are empty.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.DelVideoFromPreEvent;
import com.pribetia.base_widget.core.BaseAppActivity;

import org.greenrobot.eventbus.EventBus;

public class OnlineViewPreviewActivity extends BaseAppActivity implements EasyVideoCallback {
    public static final String MEDIA_ENTITY = "media_entity";
    public static final String DELETE_ICON = "delete_icon";
    @BindView(2131493644)
    EasyVideoPlayer player;
    private String video_path = "";

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.asks_activity_online_video_preview, "视频预览", true, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        // Player events are delivered to the empty EasyVideoCallback methods below, so none of
        // them changes this screen.
        player.setCallback(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        String videoPath = getIntent().getStringExtra(MEDIA_ENTITY);

        // Defaults to false, so the two-argument launcher, which never sets DELETE_ICON, opens a
        // preview without the delete button.
        boolean showDeleteIcon = getIntent().getBooleanExtra(DELETE_ICON,false);
        if (showDeleteIcon){
            // `toolbar_more` is inherited from the base activity and is the button whose click
            // reaches `setMoreOnClick`.
            toolbar_more.setVisibility(View.VISIBLE);
        }else{
            toolbar_more.setVisibility(View.GONE);
        }
        // The path string is parsed as a Uri as is, so it may be a remote address or a local one.
        player.setSource(Uri.parse(videoPath));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps the video from playing on after the screen leaves the foreground.
        player.pause();
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        // Only the positive button has a callback, so cancelling leaves the video and screen as
        // they were.
        new MaterialDialog.Builder(OnlineViewPreviewActivity.this)
                .title("提示")
                .content("确定删除此视频？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The player is stopped before the event is posted and the activity
                        // finishes.
                        player.stop();
                        // The event is built with no arguments, so it carries no path or
                        // identifier for the deleted video.
                        EventBus.getDefault().post(new DelVideoFromPreEvent());
                        finish();
                    }
                })
                .show();
    }

    /**
     * Both launchers set MEDIA_ENTITY, so `setUpData` always has the extra unless a caller builds
     * its own intent.
     */
    public static void startActivity(Context mContext, String mediaEntity) {
        Intent intent = new Intent(mContext, OnlineViewPreviewActivity.class);
        intent.putExtra(MEDIA_ENTITY, mediaEntity);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, String mediaEntity, boolean showDeleteIcon) {
        Intent intent = new Intent(mContext, OnlineViewPreviewActivity.class);
        intent.putExtra(DELETE_ICON, showDeleteIcon);
        intent.putExtra(MEDIA_ENTITY, mediaEntity);
        mContext.startActivity(intent);
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }
}
