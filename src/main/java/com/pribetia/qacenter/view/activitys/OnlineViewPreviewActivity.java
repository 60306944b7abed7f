/*
 * Plays a single video whose location arrives as a string extra. The static startActivity helpers
 * build the launching intent. onCreate inflates the layout, finds the player and hands it that
 * path as a Uri, with this activity registered as the player's callback. Playback pauses whenever
 * the activity is paused. None of the player's event callbacks takes any action here.
 */
package com.pribetia.qacenter.view.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.base.BaseActivity;

public class OnlineViewPreviewActivity extends BaseActivity implements EasyVideoCallback{
    /**
     * Extra key for the video location. Both starters write it and init() reads it.
     */
    public static final String MEDIA_ENTITY = "media_entity";
    /**
     * Extra key for a boolean flag. Only the three-argument starter writes it.
     */
    public static final String DELETE_ICON = "delete_icon";
    private String video_path = "";
    private EasyVideoPlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_online_video_preview);
        // bindView() must follow setContentView. Before inflation findViewById finds nothing, and
        // init() would then fail on a null player.
        bindView();
        init();

    }

    private void bindView() {
        player = findViewById(R.id.vv_ask_question_video_preview);
    }

    /**
     * The callback is registered before the source is set, so the player already has its listener
     * when it starts work on the new Uri.
     */
    private void init() {
        player.setCallback(this);
        Intent intent = getIntent();
        // The path is whatever string the caller passed to a starter, for example a full http or
        // https URL.
        String path = intent.getStringExtra(MEDIA_ENTITY);
        player.setSource(Uri.parse(path));

    }

    @Override
    public void onPause(){
        super.onPause();
        // Stops playback when the screen leaves the foreground, so audio does not continue behind
        // another activity.
        player.pause();
    }

    /**
     * Builds an explicit intent that carries only the path and starts it from the given context.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, OnlineViewPreviewActivity.class);
        intent.putExtra(OnlineViewPreviewActivity.MEDIA_ENTITY, path);
        context.startActivity(intent);
    }
    /**
     * Same as the two-argument form, but also stores deleteIcon under DELETE_ICON.
     */
    public static void startActivity(Context context, String path,boolean deleteIcon) {
        Intent intent = new Intent(context, OnlineViewPreviewActivity.class);
        intent.putExtra(OnlineViewPreviewActivity.DELETE_ICON, deleteIcon);
        intent.putExtra(OnlineViewPreviewActivity.MEDIA_ENTITY, path);
        context.startActivity(intent);
    }

    /**
     * This and the following EasyVideoCallback methods are empty, so starts, pauses, preparation,
     * buffering, errors, completion, retry and submit events cause no reaction.
     */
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
