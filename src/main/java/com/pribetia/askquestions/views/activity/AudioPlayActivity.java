/*
 * Plays one audio file, given by path, in a full-screen activity with a title and a back button.
 * start puts the path and title into the intent as string extras. onCreate sets the layout, binds
 * the three views and then reads those extras. The audio view is set up only when a non-empty path
 * arrived, and the back button just finishes the activity.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.views.widget.AudioView;
import com.pribetia.livecenter.R;

import java.io.File;

public class AudioPlayActivity extends BaseActivity {

    /***
     * 音频文件的title
     */
    public static final String TITLE = "title";
    /***
     * 音频文件的路径
     */
    public static final String PATH = "path";

    /***
     * 音频文件
     */
    public static final String FILE = "file";

    @BindView(R.style.LiveAppTheme)
    ImageView ivBack;
    @BindView(2131493596)
    TextView tvTitle;
    @BindView(com.pribetia.askquestions.R.style.ThemeOverlay_AppCompat_Dark_ActionBar)
    AudioView mAudioView;
    private String path;
    private File file;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pribetia.askquestions.R.layout.asks_activity_audio_play);
        // Binding must follow setContentView, because it looks up ivBack, tvTitle and mAudioView
        // in the inflated layout. initView relies on all three being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing title extra gives null here, so the title view is set from null.
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        path = getIntent().getStringExtra(PATH);
        // With no path extra, or an empty one, the audio view is never initialised; only the title
        // and back button are set up.
        if (!TextUtils.isEmpty(path)) {
            mAudioView.init(0, path, false, new AudioView.OnPlayListener() {
                // The listener ignores every progress callback, so playback is left entirely to
                // AudioView.
                @Override
                public void notify(int currentPosition, boolean autoOnce) {

                }
            });
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only PATH and TITLE are filled in; the FILE key is not set by this method.
     */
    public static void start(Context context, String path, String title) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra(PATH, path);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }
}
