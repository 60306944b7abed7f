package com.pribetia.livecenter.bean.event;

/**
 * 专辑报名状态变化，刷新专辑页
 */
public class LiveAlbumRefreshEvent {
}
