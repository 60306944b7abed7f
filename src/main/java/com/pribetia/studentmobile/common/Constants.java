/*
 * Holds compile-time constants shared across the app: key strings for stored preferences and
 * intent extras, names of bundle files, server base addresses, a platform code, network timeouts
 * and page-type codes for interactive resources. Every field is public static final with a
 * constant initializer, so the values are inlined into the classes that read them, and changing
 * one requires recompiling those classes.
 */
package com.pribetia.studentmobile.common;

public class Constants {

    ///////////////////////// Server Config ////////////////////////////////////////////////
    public static final String PREF_KEY_SERVER_CONFIG_URL = "Pref_Key_Server_Config_Url";
    /**
     * Each PREF_KEY_ value is the name a setting is stored under, not the setting itself; two keys
     * with the same string would overwrite each other's stored value.
     */
    public static final String PREF_KEY_SERVER_URL_BASE = "Pref_Key_Server_Url_Base";
    public static final String PREF_KEY_SERVER_URL_BASE_CITY = "Pref_Key_Server_Url_Base_City";
    public static final String PREF_KEY_SERVER_URL_UPLOADED  = "Pref_Key_Server_Url_Uploaded";
    public static final String PREF_KEY_SERVER_URL_DOC_PLAYER = "Pref_Key_Doc_Player";
    public static final String PREF_KEY_SERVER_URL_VIDEO_PLAYER_AND_IMG = "Pref_Key_Video_Player_And_Img";
    /**
     * PLATFORM_CODE is a value itself, while PREF_KEY_PLATFORM_CODE below is the key under which a
     * platform code is stored.
     */
    public static final String PLATFORM_CODE = "0501";
    public static final String PREF_KEY_PLATFORM_CODE = "Pref_Key_Platform_Code";
    public static final String PREF_KEY_APK_PATH = "Pref_Key_Apk_Path";
    public static final String PREF_KEY_WEB_ZIP_PATH = "Pref_Key_Web_Zip_Path";
    public static final String PREF_KEY_JSON_PATH = "Pref_Key_Json_Path";
    public static final String PREF_KEY_WEB_VERSION_PATH = "Pref_Key_Web_Version_Path";

    /**
     * File names for the H5 bundle, a JSON file and a zip archive, plus a separate JSON file name
     * for the whiteboard.
     */
    public static final String H5_ZIP_VERSION_FILE_NAME = "student.json";
    public static final String H5_ZIP_FILE_NAME = "student.zip";
    public static final String WHITEBOARD_ZIP_VERSION_FILE_NAME = "whiteboard_svg.json";

    // 互动白板相关信息
    public static final String PREF_KEY_WHITEBOARD_VERSION_PATH = "Pref_Key_Whiteboard_Version_Path";
    public static final String PREF_KEY_WHITEBOARD_ZIP_PATH = "Pref_Key_Whiteboard_Zip_Path";

    /**
     * Version-code keys are separate from the path keys above, so a bundle's stored location and
     * its stored version code are read independently.
     */
    public static final String PREF_KEY_WEB_ZIP_VERSION_CODE = "pref_key_web_zip_version_code";
    public static final String PREF_KEY_WHITEBOARD_ZIP_VERSION_CODE="pref_key_whiteboard_zip_version_code";

    public static final String SEARCH_PLATFORM_URL_BASE = "http://global.platform.example:9998"; // 开放平台

    public static final String CAS_SIP_URL_BASE = "http://api.school-portal.example";
    /* CAS教学系统 UAT */
    public static final String CAS_UAT_URL_BASE = "http://10.31.0.81:8280";
    public static final String CAS_LOGIN_ERROR_HINT = "cas_login_error_hint";


    ///////////////////// key for other store //////////////////////////////////////////////////
    public static final String CAS_USER_TOKEN_KEY = "123321";
    public static final String CAS_USER_TOKEN_KEY_4_CITY = "tokenKey";


    //////////////////////////// extras key ///////////////////////////////////////////////////
    public static final String EXTRAS_KEY_URL = "url";
    public static final String EXTRAS_TEST_INFO = "test_info";
    public static final String IS_4_SIP = "is_4_sip";

    /////////////////////////////// for network ////////////////////////////////////////////////
    public static final int XUTILS_READ_TIMEOUT = 1000 * 120; // 默认超时时间
    /**
     * Both timeouts are in milliseconds: XUTILS_READ_TIMEOUT is 120000 ms (two minutes), and this
     * one is 20000 ms (twenty seconds).
     */
    public static final int NETWORK_TIMEOUT_MS = 20000; // 网络请求超时时间

    ///////////////////////// 互动资源的页面类型 ///////////////////////////////////////////
    public static final int RES_PAGE_TYPE_INFO = 0; /** 基本信息页*/
    /**
     * The resource page types are consecutive ints starting at 0, one per page.
     */
    public static final int RES_PAGE_TYPE_COMMENT = 1; /** 评论页*/
    public static final int RES_PAGE_TYPE_SELECT_NUMBER = 2; /** 选号页*/

}
