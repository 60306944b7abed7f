/*
 * Holds shared constant values for the question module: role codes, yes/no flags, page types,
 * timeouts, key strings, a temp directory path and the default server type. It also holds
 * eight-digit report codes kept as strings, and numeric status and type codes. Values repeat
 * across groups (10, 20, 5, 1 and 0 each appear more than once), so a value is only meaningful
 * together with the constant group it is compared against.
 */
package com.pribetia.askquestions.common;

import android.os.Environment;

import com.pribetia.bztconfig.constant.CommonConstant;

public class Constants {
    /**
     * ROLE_TEACHER and ROLE_STUDENT share their numbers 10 and 20 with the check status codes
     * below, so the two groups must not be mixed.
     */
    public static final int ROLE_TEACHER = 10;
    public static final int ROLE_STUDENT = 20;
    public static final int SOLVE_STATUS = 200;
    public static final String EXTRAS_KEY_URL = "url";
    /**
     * Both flag pairs use 1 for yes and 0 for no.
     */
    public static final int FLAG_SOLVE_YES = 1;
    public static final int FLAG_SOLVE_NO = 0;
    public static final int FLAG_BEST_YES = 1;
    public static final int FLAG_BEST_NO = 0;
    public static final int RES_PAGE_TYPE_COMMENT = 1;
    public static final int RES_PAGE_TYPE_INFO = 0;
    public static final int RESOURCE_COMMENT_TIPS_MODULE = 10;
    /**
     * 1000 * 20 is 20,000 milliseconds, i.e. 20 seconds.
     */
    public static final int NETWORK_TIMEOUT_MS = 1000 * 20;
    /**
     * 1000 * 120 is 120,000 milliseconds, i.e. two minutes, six times the general network timeout.
     */
    public final static int XUTILS_READ_TIMEOUT = 1000 * 120;

    /**
     * Key strings must be matched with exact case: most start with "Pref_Key_", while the two
     * version code keys use lower case "pref_key_".
     */
    public final static String PREF_KEY_PLATFORM_CODE = "Pref_Key_Platform_Code";
    public final static String PREF_KEY_SERVER_URL_BASE = "Pref_Key_Server_Url_Base";
    public final static String PREF_KEY_SERVER_URL_UPLOADED = "Pref_Key_Server_Url_Uploaded";
    public final static String PREF_KEY_SERVER_URL_VIDEO_PLAYER_AND_IMG = "Pref_Key_Video_Player_And_Img";
    public final static String PREF_KEY_SERVER_URL_DOC_PLAYER = "Pref_Key_Doc_Player";
    public final static String PREF_KEY_SERVER_CONFIG_URL = "Pref_Key_Server_Config_Url";
    public final static String PREF_KEY_WEB_VERSION_PATH = "Pref_Key_Web_Version_Path";
    public final static String PREF_KEY_WEB_ZIP_PATH = "Pref_Key_Web_Zip_Path";
    public final static String PREF_KEY_APK_PATH = "Pref_Key_Apk_Path";
    public final static String PREF_KEY_JSON_PATH = "Pref_Key_Json_Path";
    public final static String PREF_KEY_WEB_ZIP_VERSION_CODE = "pref_key_web_zip_version_code";
    public final static String PREF_KEY_WHITEBOARD_ZIP_VERSION_CODE = "pref_key_whiteboard_zip_version_code";
    public final static String PREF_KEY_WHITEBOARD_VERSION_PATH = "Pref_Key_Whiteboard_Version_Path";
    public final static String PREF_KEY_WHITEBOARD_ZIP_PATH = "Pref_Key_Whiteboard_Zip_Path";
    public static final String PREF_KEY_UPLOAD_PORT = "Pref_Key_Upload_Port";

    /**
     * Computed once when the class loads; the trailing slash lets a file name be appended
     * directly.
     */
    public static final String FILE_TEMP_PATH = Environment.getExternalStorageDirectory() + "/bzt/temp/";
    /**
     * LoadVideoImgUtils uses this server type to choose which base URL to prepend.
     */
    public static final CommonConstant.ServerType defaultServerType = CommonConstant.ServerType.BRANCH;
    /**
     * 答疑问题上报
     */
    public static final String STUDENT_DOUBT_QUESTION = "33100010";
    /**
     * 答疑回答上报
     */
    public static final String STUDENT_DOUBT_ANSWER = "33150010";
    /**
     * 学生登录
     */
    public static final String STUDENT_LOGIN = "30000010";
    /**
     * 视频资源
     */
    public static final String STUDENT_RES_WATCH_MICRO_VIDEO = "31100010";
    /**
     * 直播模块预习前学习日志
     */
    public static final String STUDENT_LIVE_PREV_STUDY_BEFORE = "32100010";
    /**
     * 直播模块预习后学习日志
     */
    public static final String STUDENT_LIVE_PREV_STUDY_AFTER = "32100020";
    /**
     * 直播模块观看直播日志
     */
    public static final String STUDENT_LIVE_WATCH_LIVE = "32200010";
    /**
     * 直播模块观看回放日志
     */
    public static final String STUDENT_LIVE_WATCH_RECORD = "32300010";
    /**
     * 直播模块课堂练习优
     */
    public static final String STUDENT_LIVE_EXERCISE_EXCELLENT = "32400010";
    /**
     * 直播模块课堂练习中
     */
    public static final String STUDENT_LIVE_EXERCISE_COMMONLY = "32400020";
    /**
     * 直播模块课堂练习差
     */
    public static final String STUDENT_LIVE_EXERCISE_BAD = "32400030";
    /**
     * 学生笔记总条数
     */
    public static final String STUDENT_NOTE = "34100010";
    /**
     * 我的质疑-枚举-文字质疑
     */
    public static final String STUDENT_IMPEACH_DOUBT = "35100010";
    /**
     * 质疑回复
     */
    public static final String STUDENT_IMPEACH_DOUBT_REPLY = "35100020";
    /**
     * Follows the same numbering as the two codes above it, with a suffix of 30.
     */
    public static final String STUDENT_IMPEACH_NOTE = "35100030";

    /**
     * 我的提问完美
     */
    public static final String QA_PERFERT = "33200010";

    /**
     * The question list adapters match 20 and 5 directly; 10 only ever reaches their default
     * branch.
     */
    public static final int QA_STATUS_COMMON = 20;
    public static final int QA_STATUS_VERIFY = 10;
    public static final int QA_STATUS_RETURN = 5;


    public static final String FORCE_UPDATE_VERSION = "force_update_version";
    public static final String IS_4_SIP = "is_4_sip";

    /**
     * Shares the value 5 with QA_STATUS_RETURN but belongs to a separate type field.
     */
    public static final int QA_TYPE_TEACHER_ASK = 5;
    public static final int QA_TYPE_LIVE_DOUBT = 0;
}
