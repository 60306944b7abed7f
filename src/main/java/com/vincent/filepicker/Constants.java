/*
 * Holds app-wide constants for the file picker and related screens. It also keeps three mutable
 * counters of already-chosen audio, image and video items, which the picker reads to work out how
 * many more can be picked. reset sets all three back to zero.
 */
package com.vincent.filepicker;

/**
 * Constants
 */
public class Constants {

    //图片视频音频数量
    public volatile static int AUDIO_NUM = 0;
    /**
     * volatile makes a write from one thread visible to reads on others, but it does not make
     * read-modify-write updates atomic.
     */
    public volatile static int IMG_NUM = 0;
    public volatile static int VIDEO_NUM = 0;

    /**
     * 重置全部数量
     */
    public static void reset() {
        // Each write is independent, so a reader running between them may see a mix of old and new
        // counts.
        VIDEO_NUM = 0;
        IMG_NUM = 0;
        AUDIO_NUM = 0;
    }

    public static final int DEFAULT_DURATION = 30;

    //20M
    public static final long MAX_SIZE = 20 * 1024 * 1024L;

    /**
     * Page type codes 0, 1 and 2 must stay distinct, since a single int selects among info,
     * comment and number-selection pages.
     */
    public static final int RES_PAGE_TYPE_INFO = 0;
    public static final int RES_PAGE_TYPE_COMMENT = 1;
    public static final int RES_PAGE_TYPE_SELECT_NUMBER = 2;

    public static final String RES_SHARE_LEVEL = "res_share_level";

    public static final boolean isGreen = false;

    public static final String SEARCH_PLATFORM_URL_BASE = "http://global.platform.example:9998";
    public static final String PARENT_USER_HEAD_IMG_UPLOAD_URL = "http://203.0.113.30:9001";
    public static final String EXTRAS_TEST_INFO = "test_info";
    public static final String ASSETS_JSON_CONFIG_PATH = "server_config_bzt.json";
    public static final String PREF_KEY_SERVER_CONFIG_URL = "Pref_Key_Server_Config_Url";
    public static final String PREF_KEY_SERVER_URL_BASE = "Pref_Key_Server_Url_Base";
    public static final String PREF_KEY_SERVER_URL_UPLOADED = "Pref_Key_Server_Url_Uploaded";
    public static final String PREF_KEY_SERVER_URL_DOC_PLAYER = "Pref_Key_Doc_Player";
    public static final String PREF_KEY_SERVER_URL_VIDEO_PLAYER_AND_IMG = "Pref_Key_Video_Player_And_Img";
    public static final String PREF_KEY_JSON_PATH = "Pref_Key_Json_Path";
    public static final String PREF_KEY_APK_PATH = "Pref_Key_Apk_Path";
    public static final String PREF_KEY_PLATFORM_CODE = "Pref_Key_Platform_Code";
    /** 上传文件服务器 */
    public static final String PREF_KEY_UPLOAD_SERVER = "pref_key_upload_server";

    // 请求超时时间
    public static final int NETWORK_TIMEOUT_MS = 20 * 1000;
    public static final String EXTRAS_KEY_URL = "url";
}
