/*
 * A video player view that adds nothing to JZVideoPlayerStandard beyond its two constructors.
 */
package com.pribetia.askquestions.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频预览用的播放器
 */
public class VideoPlayer extends JZVideoPlayerStandard {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
