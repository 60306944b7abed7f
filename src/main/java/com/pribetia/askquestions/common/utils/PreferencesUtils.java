/*
 * Stores and reads app settings in one private SharedPreferences file whose name is read from
 * PREFERENCE_NAME on every call. Typed put methods write one key with a synchronous commit and
 * report success. Typed get methods fall back to -1, false or an empty string when a key is
 * missing. Named profile setters and getters wrap putString and getString with fixed keys. String
 * lists are flattened into a count key plus one indexed key per item. The search-history methods
 * and item removal all use that layout, so a list must be read back with the same base key it was
 * written under.
 */
package com.pribetia.askquestions.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUtils {
    /**
     * This field is not final, and every method reads it on each call. Reassigning it sends all
     * later reads and writes, including list entries and per-account flags, to a different
     * preferences file.
     */
    public static String PREFERENCE_NAME = "studentmobile";

    /**
     * Uses commit rather than apply, so the write finishes on the calling thread. The returned
     * boolean is true only if the change reached storage.
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        // A missing key and a stored empty string both come back as an empty string here, so
        // callers cannot tell them apart.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key,
            String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context context, String key) {
        // The -1 fallback cannot be told apart from a stored -1. Use the three-argument form with
        // another default when -1 is a valid value.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key,
            int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key,
            long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String key) {
        // The int literal -1 widens to -1.0f as the fallback, which has the same ambiguity as
        // getInt.
        return getFloat(context, key, -1);
    }

    public static float getFloat(Context context, String key,
            float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key,
            boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static void setAccount(Context context, String account) {
        // Stored under "username", which differs in case from the "userName" key used by
        // setUserName, so the two are separate entries. The per-account question-center flag key
        // is this value followed by "QuestionCenterConfiguration", so changing the account changes
        // which flag is read and written.
        putString(context, "username", account);
    }

    public static String getAccount(Context context) {
        return getString(context, "username");
    }

    public static void setBranchAccount(Context context, String account) {
        putString(context, "username4branch", account);
    }

    public static String getBranchAccount(Context context) {
        return getString(context, "username4branch");
    }

    public static void setCityAccount(Context context, String account) {
        putString(context, "username4city", account);
    }

    public static String getCityAccount(Context context) {
        return getString(context, "username4city");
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

    /**
     * Points are kept as text, so callers must parse currentPoints themselves if they need a
     * number.
     */
    public static void setPoint(Context context, String currentPoints) {
        putString(context, "currentPoints", currentPoints);
    }

    /**
     * Performs the same write as putInt but discards the commit result. Only the list helpers call
     * it.
     */
    private static void putIntValue(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static void putStringValue(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * For key "k" and items ["x","y"], the stored layout is "ksize" = 2, "k0" = "x" and "k1" =
     * "y". A null list returns before touching storage and leaves any old list intact. An empty
     * list clears the old one and stores size 0.
     */
    public static void putStrListValue(Context context, String key, List<String> values) {
        if (values == null) {
            return;
        }

        // Clears the previous count and every entry indexed below it before writing, so the new
        // list never shows old items under indexes it does not cover.
        removeStrList(context, key);
        int size = values.size();
        putIntValue(context, key + "size", size);
        // Each item is committed on its own, so the list is written in several steps rather than
        // as one transaction.
        for (int i = 0; i < size; i++) {
            putStringValue(context, key + i, values.get(i));
        }
    }

    /**
     * 搜索历史
     */

    public static void putSearchHistoryList(Context context, List<String> values) {
        // Delegates to putStrListValue with base key "search_history_list". The stored order is
        // exactly the order the caller passes.
        putStrListValue(context, "search_history_list", values);
    }

    public static List<String> getSearchHistoryList(Context context) {
        return getStrListValue(context, "search_history_list");
    }


    /**
     * The list helpers pass 0 here, so a list that was never written reads as size zero.
     */
    private static int getIntValue(Context context, String key, int defValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defValue);
    }

    private static String getStringValue(Context context, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    public static List<String> getStrListValue(Context context, String key) {
        List<String> strList = new ArrayList<String>();
        // With no size key, size is 0 and an empty list is returned. An index key missing within
        // the stored size comes back as null in its slot.
        int size = PreferencesUtils.getIntValue(context, key + "size", 0);
        for (int i = 0; i < size; i++) {
            strList.add(PreferencesUtils.getStringValue(context, key + i, null));
        }
        return strList;
    }

    /**
     * Entries are found only through the stored size. If there is no size key, or the size is 0,
     * nothing is removed.
     */
    public static void removeStrList(Context context, String key) {
        int size = PreferencesUtils.getIntValue(context, key + "size", 0);
        if (size == 0) {
            return;
        }
        PreferencesUtils.remove(context, key + "size");
        for (int i = 0; i < size; i++) {
            PreferencesUtils.remove(context, key + i);
        }
    }

    /**
     * value must be non-null once the list is non-empty, because equals is called on it. Every
     * entry equal to value is dropped, and the rest are rewritten through putStrListValue so
     * indexes start at 0 again. For example, ["a","b","a"] with "a" removed reads back as ["b"].
     */
    public static void removeStrListItem(Context context, String key, String value) {
        int size = PreferencesUtils.getIntValue(context, key + "size", 0);
        if (size == 0) {
            return;
        }
        List<String> list = getStrListValue(context, key);
        List<String> toBeDeleted = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            if (value.equals(list.get(i))) {
                if ((i >= 0) && (i < size)) {
                    toBeDeleted.add(list.get(i));
                    PreferencesUtils.remove(context, key + i);
                    // On each match this writes the original size minus one instead of counting
                    // down. The putStrListValue call below reads this value when clearing and then
                    // sets the final size.
                    PreferencesUtils.putIntValue(context, key + "size", size - 1);
                }
            }
        }
        // removeAll drops every element equal to a matched value, not just the first, which agrees
        // with the per-index removals in the loop.
        list.removeAll(toBeDeleted);
        putStrListValue(context, key, list);
    }

    public static void remove(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Wipes every key in the file, including all lists, profile fields and per-account
     * configuration flags.
     */
    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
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
    public static String getShortOrgName(Context context) {
        return getString(context, "shortOrgName");
    }
    public static void setShortOrgName(Context context, String shortOrgName) { putString(context, "shortOrgName", shortOrgName); }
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
    public static void setTermCode(Context context, String termCode) {putString(context, "termCode", termCode);}

    public static String getTermCode(Context context) {return getString(context, "termCode");}


    /**
     * 答疑中心搜索
     */
    public static void putQACenterSearchHistoryList(Context context, List<String> values) {
        // Uses the same "qa_search_history_list" key as putQASearchHistoryList, so both methods
        // read and write one shared list.
        putStrListValue(context, "qa_search_history_list", values);
    }

    public static List<String> getQACenterSearchHistoryList(Context context) {
        return getStrListValue(context, "qa_search_history_list");
    }

    /**
     * 直播导学搜索
     */
    public static void putLiveSearchHistoryList(Context context, List<String> values) {
        putStrListValue(context, "live_search_history_list", values);
    }

    public static List<String> getLiveSearchHistoryList(Context context) {
        return getStrListValue(context, "live_search_history_list");
    }

    /**
     * 答疑搜索
     */
    public static void putQASearchHistoryList(Context context, List<String> values) {
        putStrListValue(context, "qa_search_history_list", values);
    }

    public static List<String> getQASearchHistoryList(Context context) {
        return getStrListValue(context, "qa_search_history_list");
    }

    /**
     * 资源导学搜索
     */
    public static void putResourceSearchHistoryList(Context context, List<String> values) {
        putStrListValue(context, "resource_search_history_list", values);
    }

    public static List<String> getResourceSearchHistoryList(Context context) {
        return getStrListValue(context, "resource_search_history_list");
    }

    /**
     * 设置当前账号是否已经配置答疑中心
     */
    public static void setIsQuestionCenterConfigured(Context context, boolean isConfigured) { putBoolean(context, PreferencesUtils.getAccount(context) + "QuestionCenterConfiguration", isConfigured); }

    /**
     * 获取当前账号是否已经配置答疑中心
     */
    public static boolean getIsQuestionCenterConfigured(Context context) { return getBoolean(context, PreferencesUtils.getAccount(context) + "QuestionCenterConfiguration"); }
}
