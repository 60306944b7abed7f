/*
 * Page that reads a data source from its Intent and shows its title. Tapping the cover hides the
 * album art and plays the video in this page's container through the shared player. Tapping the
 * title passes the same source to page B. onResume brings back the cover art when the shared
 * player is not in a playback state. onDestroy releases the shared singleton, which stops playback
 * wherever its view currently sits.
 */
package com.kk.taurus.avplayer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.taurus.avplayer.R;
import com.kk.taurus.avplayer.play.ShareAnimationPlayer;
import com.kk.taurus.playerbase.entity.DataSource;

/**
 * 共享播放器的 A 页：点封面在本页播放 Intent 中的视频（extra "data_source"），点标题进入 B 页继续播放同一个视频。
 */
public class ShareAnimationActivityA extends AppCompatActivity {

    @BindView(R.id.albumImage)
    ImageView mAlbumImage;
    @BindView(R.id.playIcon)
    ImageView playIcon;
    @BindView(R.id.album_layout)
    RelativeLayout mAlbumLayout;
    @BindView(R.id.layoutContainer)
    FrameLayout mLayoutContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private DataSource mDataSource;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_animation_a);
        ButterKnife.bind(this);
        // The key constant comes from page B, so both pages read and write the same extra.
        mDataSource = (DataSource) getIntent().getSerializableExtra(ShareAnimationActivityB.KEY_DATA);
        // With no source the title keeps its layout text and both click branches return early.
        if (mDataSource != null) {
            mTvTitle.setText(mDataSource.getTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从 B 页返回时播放画面留在 B 页已销毁的容器里，恢复封面
        if (!ShareAnimationPlayer.get().isInPlaybackState()) {
            mAlbumImage.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 与 B 页相同，本页关闭时停止并释放共享播放器
        ShareAnimationPlayer.get().destroy();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.album_layout) {
            if (mDataSource == null) {
                return;
            }
            // The art and play icon are hidden so the video shows in their place; onResume brings
            // them back once playback is no longer active.
            mAlbumImage.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            ShareAnimationPlayer.get().play(mLayoutContainer, mDataSource);
        } else if (id == R.id.tv_title) {
            if (mDataSource == null) {
                return;
            }
            // Only the data source is passed; the video view itself stays with the shared player
            // singleton.
            Intent intent = new Intent(this, ShareAnimationActivityB.class);
            intent.putExtra(ShareAnimationActivityB.KEY_DATA, mDataSource);
            startActivity(intent);
        }
    }
}
