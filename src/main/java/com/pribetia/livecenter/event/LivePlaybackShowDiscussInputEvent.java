package com.pribetia.livecenter.event;

/**
 * 直播回放
 * 是否展示课程讨论窗口
 */
public class LivePlaybackShowDiscussInputEvent {
}
