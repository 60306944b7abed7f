/*
 * Wraps one SharedPreferences file, named by PREFERENCE_NAME and opened in private mode, with
 * typed getters and setters, fixed-key accessors for the signed-in user's account and profile, and
 * a scheme for storing string lists. Every method reopens the file through the given Context
 * instead of caching it, and each write is committed synchronously. A list is spread over flat
 * keys: an int under the base key plus "size", and one string per element under the base key plus
 * its index. For that reason putStrListValue, getStrListValue, removeStrList and removeStrListItem
 * must all be given the same base key. The search-history pairs are thin wrappers that fix that
 * base key for each module.
 */
package com.pribetia.livecenter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUtils {
    /**
     * Public and not final, so reassigning it sends every later read and write in this class to a
     * different preferences file and leaves values written under the old name in place.
     */
    public static String PREFERENCE_NAME = "studentmobile";

    /**
     * Opens the file with mode 0, which is Context.MODE_PRIVATE, and returns the result of
     * commit(), which is true only when the value reached storage. The other typed put methods
     * follow the same pattern.
     */
    public static boolean putString(Context ctxt, String key, String value) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context ctxt, String key) {
        // An unset key reads as an empty string.
        return getString(ctxt, key, "");
    }

    public static String getString(Context ctxt, String key, String defaultValue) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        return settings.getString(key, defaultValue);
    }

    public static boolean putInt(Context ctxt, String key, int value) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context ctxt, String key) {
        // An unset key reads as -1, so a stored -1 cannot be told apart from a missing entry here.
        // Use the three-argument form with another default when that matters.
        return getInt(ctxt, key, -1);
    }

    public static int getInt(Context ctxt, String key, int defaultValue) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        return settings.getInt(key, defaultValue);
    }

    public static boolean putLong(Context ctxt, String key, long value) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context ctxt, String key) {
        // Uses the same -1 default as getInt; the int literal widens to long.
        return getLong(ctxt, key, -1);
    }

    public static long getLong(Context ctxt, String key, long defaultValue) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        return settings.getLong(key, defaultValue);
    }

    public static boolean putFloat(Context ctxt, String key, float value) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context ctxt, String key) {
        // Defaults to -1.0f when the key is absent.
        return getFloat(ctxt, key, -1);
    }

    public static float getFloat(Context ctxt, String key, float defaultValue) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        return settings.getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context ctxt, String key, boolean value) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context ctxt, String key) {
        // An absent key reads as false.
        return getBoolean(ctxt, key, false);
    }

    public static boolean getBoolean(Context ctxt, String key, boolean defaultValue) {
        SharedPreferences settings = ctxt.getSharedPreferences(PREFERENCE_NAME, 0);
        return settings.getBoolean(key, defaultValue);
    }

    //登录账号
    public static void setAccount(Context context, String account) {
        // Stored under "username", which is a different key from "userName" used by setUserName,
        // so the two spellings are separate entries.
        putString(context, "username", account);
    }

    public static String getAccount(Context context) {
        return getString(context, "username");
    }

    //登录账号_机构
    public static void setBranchAccount(Context context, String account) {
        // The branch and city variants keep their own keys, so the three account values are stored
        // independently and setting one leaves the others unchanged.
        putString(context, "username4branch", account);
    }

    public static String getBranchAccount(Context context) {
        return getString(context, "username4branch");
    }

    //登录账号_城市
    public static void setCityAccount(Context context, String account) {
        putString(context, "username4city", account);
    }

    public static String getCityAccount(Context context) {
        return getString(context, "username4city");
    }

    //登录账号_登录账号
    public static void setLoginAccount(Context context, String account) {
        putString(context, "loginAccount", account);
    }

    public static String getLoginAccount(Context context) {
        return getString(context, "loginAccount");
    }

    //登录密码
    public static void setPassword(Context context, String password) {
        // Removed only by remove with this key or by clear.
        putString(context, "password", password);
    }

    public static String getPassword(Context context) {
        return getString(context, "password");
    }

    public static void setLoginFlag(Context context, int flag) {
        // The key is "Flag" with a capital F. getLoginFlag reads it with a default of 0, unlike
        // the -1 default of the one-argument getInt.
        putInt(context, "Flag", flag);
    }

    public static Integer getLoginFlag(Context context) {
        // The int is autoboxed into an Integer, which is never null here because a missing key
        // yields the default 0.
        return getInt(context, "Flag", 0);
    }

    public static void setTaskNum(Context context, int taskNum) {
        putInt(context, "taskNum", taskNum);
    }

    public static int getTaskNum(Context context) {
        // Uses the one-argument getInt, so an unset task count reads as -1, not 0.
        return getInt(context, "taskNum");
    }

    public static void setStudentName(Context context, String studentName) {
        putString(context, "studentName", studentName);
    }

    public static void setUserCode(Context context, String userCode) {
        putString(context, "userCode", userCode);
    }

    public static void setUserName(Context context, String userName) {
        putString(context, "userName", userName);
    }

    public static void setOrgCode(Context context, String orgCode) {
        putString(context, "orgCode", orgCode);
    }

    public static void setOrgName(Context context, String orgName) {
        putString(context, "orgName", orgName);
    }

    public static void setSubjectCode(Context context, String subjectCode) {
        putString(context, "subjectCode", subjectCode);
    }

    public static void setSubjectName(Context context, String subjectName) {
        putString(context, "subjectName", subjectName);
    }

    public static void setGradeCode(Context context, String gradeCode) {
        putString(context, "gradeCode", gradeCode);
    }

    public static void setGradeName(Context context, String gradeName) {
        putString(context, "gradeName", gradeName);
    }

    public static void setSectionCode(Context context, String sectionCode) {
        putString(context, "sectionCode", sectionCode);
    }

    public static void setSectionName(Context context, String sectionName) {
        putString(context, "sectionName", sectionName);
    }

    public static void setAvatarsImg(Context context, String avatarsImg) {
        putString(context, "avatarsImg", avatarsImg);
    }

    public static void setBirthday(Context context, String birthday) {
        putString(context, "birthday", birthday);
    }

    public static void setGender(Context context, String gender) {
        putString(context, "gender", gender);
    }

    public static void setTeachingClassName(Context context, String teachingClassName) {
        putString(context, "teachingClassName", teachingClassName);
    }

    public static void setPoint(Context context, String point) {
        // The key is "currentPoints", not "point"; getPoint reads the same key.
        putString(context, "currentPoints", point);
    }

    public static void setRelevantViewFlag(Context context, boolean relevantViewFlag) {
        putBoolean(context, "relevantViewFlag", relevantViewFlag);
    }

    public static boolean getRelevantViewFlag(Context context) {
        // Passes false explicitly, matching the default of the one-argument getBoolean.
        return getBoolean(context, "relevantViewFlag", false);
    }

    /**
     * Performs the same write as putInt but drops the commit result. Only the list helpers below
     * call it.
     */
    private static void putIntValue(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static void putStringValue(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Replaces the list stored under key. The old entries are removed first so that a shorter list
     * leaves no stale indexes, then the size and each element are written. For key
     * "search_history_list" and values a, b, this stores search_history_listsize=2,
     * search_history_list0=a and search_history_list1=b. A null list returns without touching
     * anything, while an empty list clears the old one and stores size 0.
     */
    public static void putStrListValue(Context context, String key, List<String> values) {
        if (values == null)
            return;
        removeStrList(context, key);
        int size = values.size();
        // The size is written before the elements, and getStrListValue uses it as the element
        // count.
        putIntValue(context, key + "size", size);
        for (int i = 0; i < size; i++) {
            putStringValue(context, key + i, values.get(i));
        }
    }

    /****************************
     * 通用的保存搜索记录
     *****************************/
    public static void putSearchHistoryList(Context context, List<String> strings) {
        // The general search history lives under the base key "search_history_list", separate from
        // the QA, live and resource histories below.
        putStrListValue(context, "search_history_list", strings);
    }

    public static List<String> getSearchHistoryList(Context context) {
        return getStrListValue(context, "search_history_list");
    }

    /****************************
     * 搜索记录_完
     *****************************/

    private static int getIntValue(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return settings.getInt(key, defaultValue);
    }

    private static String getStringValue(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        return settings.getString(key, defaultValue);
    }

    /**
     * Rebuilds the list by reading the stored size, which is 0 when absent and so gives an empty
     * list, and then each indexed string. An index whose key is missing comes back as a null
     * element instead of being skipped, so the returned list always has exactly size entries.
     */
    public static List<String> getStrListValue(Context context, String key) {
        List<String> datalist = new ArrayList<String>();
        int size = getIntValue(context, key + "size", 0);
        for (int i = 0; i < size; i++) {
            datalist.add(getStringValue(context, key + i, null));
        }
        return datalist;
    }

    /**
     * Deletes the size key and indexes 0 to size-1. When the size is missing or 0 it returns
     * early, so element keys that have no size entry are left alone.
     */
    public static void removeStrList(Context context, String key) {
        int length = getIntValue(context, key + "size", 0);
        if (length == 0)
            return;
        remove(context, key + "size");
        for (int i = 0; i < length; i++) {
            remove(context, key + i);
        }
    }

    /**
     * Drops every stored element equal to item and rewrites the rest, in their original order,
     * through putStrListValue. For stored a, b, a and item a, the survivors are just b, which ends
     * up stored as size 1 at index 0. Item must be non-null whenever the list is non-empty,
     * because item.equals is called on it; an empty or absent list returns before that point.
     */
    public static void removeStrListItem(Context context, String key, String item) {
        int length = getIntValue(context, key + "size", 0);
        if (length == 0)
            return;
        List<String> strlist = getStrListValue(context, key);
        List<String> removlist = new ArrayList<String>();
        for (int i = 0; i < length; i++) {
            if (item.equals(strlist.get(i)) && i >= 0 && i < length) {
                // 删除元素信息
                removlist.add(strlist.get(i));
                remove(context, key + i);
                putIntValue(context, key + "size", length - 1);// 更改长度信息
            }
        }
        // removeAll deletes every occurrence of each collected value, not one occurrence per
        // match.
        strlist.removeAll(removlist);
        // This final rewrite reindexes the survivors from 0 and sets the size from the filtered
        // list.
        putStrListValue(context, key, strlist);
    }

    public static void remove(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Wipes every key in the preferences file, including the account and profile fields and every
     * stored list.
     */
    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    public static String getStudentName(Context context) {
        return getString(context, "studentName");
    }


    public static String getUserCode(Context context) {
        return getString(context, "userCode");
    }

    public static String getUserName(Context context) {
        return getString(context, "userName");
    }

    public static String getOrgCode(Context context) {
        return getString(context, "orgCode");
    }

    public static String getOrgName(Context context) {
        return getString(context, "orgName");
    }

    /**
     * shortOrgName is a separate key from orgName, so setting one does not update the other.
     */
    public static String getShortOrgName(Context context) {
        return getString(context, "shortOrgName");
    }

    public static void setShortOrgName(Context context, String orgName) {
        putString(context, "shortOrgName", orgName);
    }

    public static String getSubjectCode(Context context) {
        return getString(context, "subjectCode");
    }

    public static String getSubjectName(Context context) {

        return getString(context, "subjectName");
    }

    public static String getGradeCode(Context context) {

        return getString(context, "gradeCode");
    }

    public static String getGradeName(Context context) {

        return getString(context, "gradeName");
    }

    public static String getSectionCode(Context context) {

        return getString(context, "sectionCode");
    }

    public static String getSectionName(Context context) {

        return getString(context, "sectionName");
    }

    public static String getAvatarsImg(Context context) {
        return getString(context, "avatarsImg");
    }

    public static String getBirthday(Context context) {
        return getString(context, "birthday");
    }

    public static String getGender(Context context) {
        return getString(context, "gender");
    }

    public static String getTeachingClassName(Context context) {
        return getString(context, "teachingClassName");
    }

    public static String getPoint(Context context) {
        return getString(context, "currentPoints");
    }

    /****************************
     * QA中心搜索记录
     *****************************/
    public static void putQACenterSearchHistoryList(Context context, List<String> strings) {
        // Shares the "qa_search_history_list" key with putQASearchHistoryList, so both pairs read
        // and write the same stored list.
        putStrListValue(context, "qa_search_history_list", strings);
    }

    public static List<String> getQACenterSearchHistoryList(Context context) {
        return getStrListValue(context, "qa_search_history_list");
    }

    /****************************
     * QA中心搜索记录_完
     *****************************/

    //----------------------------------------------------
    //直播中心模块相关数据
    //----------------------------------------------------
    public static void putLiveSearchHistoryList(Context context, List<String> strings) {
        // Live-centre history uses its own base key, independent of the other search lists.
        putStrListValue(context, "live_search_history_list", strings);
    }

    public static List<String> getLiveSearchHistoryList(Context context) {
        return getStrListValue(context, "live_search_history_list");
    }

    /******************************
     * QA提问模块
     ******************************/
    public static void putQASearchHistoryList(Context context, List<String> strings) {
        // Uses the same base key as the QA centre methods above.
        putStrListValue(context, "qa_search_history_list", strings);
    }

    public static List<String> getQASearchHistoryList(Context context) {
        return getStrListValue(context, "qa_search_history_list");
    }

    /****************************
     * 资源模块
     *****************************/
    public static void putResourceSearchHistoryList(Context context, List<String> strings) {
        // Resource history also has its own base key.
        putStrListValue(context, "resource_search_history_list", strings);
    }

    public static List<String> getResourceSearchHistoryList(Context context) {
        return getStrListValue(context, "resource_search_history_list");
    }
    /****************************
     * 资源模块_完
     *****************************/
}
