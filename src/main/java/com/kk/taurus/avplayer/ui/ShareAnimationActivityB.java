/*
 * Shows a second screen that plays through the shared ShareAnimationPlayer instance. On creation
 * it compares the data source passed in the intent with the one the player already holds. When the
 * player is in its playback state with the same data, it passes null to play, so the source
 * already in the player is used. The shared player is destroyed when this screen is destroyed.
 */
package com.kk.taurus.avplayer.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.taurus.avplayer.R;
import com.kk.taurus.avplayer.play.ShareAnimationPlayer;
import com.kk.taurus.playerbase.entity.DataSource;

public class ShareAnimationActivityB extends AppCompatActivity {

    @BindView(R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar)
    RelativeLayout mTopContainer;

    /**
     * Intent extra key under which the caller must put a serializable DataSource.
     */
    public static final String KEY_DATA = "data_source";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_animation_b);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //获取当前dataSource
        DataSource bData = (DataSource) getIntent().getSerializableExtra(KEY_DATA);
        //获取ShareAnimationPlayer存储的A页面dataSource数据（现在为A页面的dataSource）
        DataSource aData = ShareAnimationPlayer.get().getDataSource();

        //A页面dataSource不为空，且与B页面的值不相等
        boolean isChange = false;
        // Example: the player holds video X; an intent carrying X leaves isChange false, one
        // carrying Y sets it true; a null held source never sets it.
        if (aData != null && !aData.getData().equals(bData.getData())) {
            //A页面播放的视频与B页面的不同
            //需要清理播放器数据，否则会影响新的播放器播放
            isChange = true;
        }
        //播放器是否在播放
        boolean isInPlaybackState = ShareAnimationPlayer.get().isInPlaybackState();
        if (isInPlaybackState && !isChange) {
            //A页面正在播放，且A页面播放的视频与B页面相同
            //A页面使用的dataSource已经存入播放器，将B页面的dataSource置空
            bData = null;
        }
        // Playback is placed in the bound top container, with bData either the new source or null.
        ShareAnimationPlayer.get().play(mTopContainer, bData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction of this screen, whether the player was reused from the earlier
        // screen or given new data.
        ShareAnimationPlayer.get().destroy();
    }
}
