/*
 * Stores and reads typed values in one private SharedPreferences file named by PREFERENCE_NAME,
 * with each call fetching that file afresh from the given Context. The generic put and get methods
 * per type write synchronously through commit and read with a fixed default per type; the many
 * named accessors wrap them with literal keys. String lists are flattened into an int entry
 * "<key>size" plus one string entry per index, "<key>0", "<key>1" and so on. The configuration
 * flags are scoped per user by prefixing their key with the value stored under "username", so
 * setAccount must run first for those flags to land on the right user's entry.
 */
package com.pribetia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：SharedPreferences工具类
 */
public class PreferencesUtils {
    /**
     * Public and non-final, so reassigning it sends every later read and write in this class to a
     * different preferences file, while values already written stay in the old one.
     */
    public static String PREFERENCE_NAME = "studentmobile";

    /**
     * commit blocks until the write is persisted and returns whether it succeeded; the same
     * pattern is used by every put method that returns boolean.
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key has never been written.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context context, String key) {
        // Missing keys read as -1, so a caller cannot tell an absent value from a stored -1.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key) {
        // Same convention as getInt: -1 when the key is absent.
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String key) {
        // The int literal -1 is widened, so an absent key reads as -1.0f.
        return getFloat(context, key, -1);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent key reads as false, the same as a stored false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static void setAccount(Context context, String account) {
        // Besides identifying the user, this value is the prefix of every per-account
        // configuration key below, so changing it switches which set of flags those getters see.
        putString(context, "username", account);
    }

    public static String getAccount(Context context) {
        return getString(context, "username");
    }

    public static void setBranchAccount(Context context, String account) {
        // Kept under its own key, separate from "username"; SessionUtils reads it for the BRANCH
        // server type.
        putString(context, "username4branch", account);
    }

    public static String getBranchAccount(Context context) {
        return getString(context, "username4branch");
    }

    public static void setCityAccount(Context context, String account) {
        // Read by SessionUtils for the CITY server type.
        putString(context, "username4city", account);
    }

    public static String getCityAccount(Context context) {
        return getString(context, "username4city");
    }

    public static void setLoginAccount(Context context, String phone) {
        putString(context, "loginAccount", phone);
    }

    public static String getLoginAccount(Context context) {
        return getString(context, "loginAccount");
    }

    public static void setPassword(Context context, String password) {
        putString(context, "password", password);
    }

    public static String getPassword(Context context) {
        return getString(context, "password");
    }

    public static void setLoginFlag(Context context, int flag) {
        putInt(context, "Flag", flag);
    }

    public static Integer getLoginFlag(Context context) {
        // Unlike getInt's usual -1, this defaults to 0 when unset; the int is boxed, so the
        // returned Integer is never null.
        return getInt(context, "Flag", 0);
    }

    public static void setTaskNum(Context context, int num) {
        putInt(context, "taskNum", num);
    }

    public static int getTaskNum(Context context) {
        // Returns -1 when no count has been stored.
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
        // Stored under "currentPoints", which getPoint reads back.
        putString(context, "currentPoints", point);
    }

    public static void setRelevantViewFlag(Context context, boolean flag) {
        putBoolean(context, "relevantViewFlag", flag);
    }

    public static boolean getRelevantViewFlag(Context context) {
        // Passes false explicitly, the same value getBoolean would use by default.
        return getBoolean(context, "relevantViewFlag", false);
    }

    /**
     * Used only by the list helpers; unlike putInt it discards the commit result, so a failed
     * write goes unreported.
     */
    private static void putIntValue(Context c, String key, int intValue) {
        SharedPreferences settings = c.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, intValue);
        editor.commit();
    }

    private static void putStringValue(Context c, String key, String strValue) {
        SharedPreferences settings = c.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, strValue);
        editor.commit();
    }

    /**
     * A null list returns without touching what is stored. Otherwise the old list is removed, the
     * size is written, then each element is committed one at a time, each as its own commit.
     * Example: key "h" with ["a","b"] writes "hsize"=2, "h0"="a", "h1"="b".
     */
    public static void putStrListValue(Context c, String key, List<String> strList) {
        if (null == strList) {
            return;
        }
        // Clears the previous size and index entries so no old element lingers beyond the new
        // length.
        removeStrList(c, key);
        int size = strList.size();
        putIntValue(c, key + "size", size);
        for (int i = 0; i < size; i++) {
            // A null element is handed to putString as is; on read, getStrListValue's null default
            // also returns null for a missing index, so both cases read as null.
            putStringValue(c, key + i, strList.get(i));
        }
    }

    public static void putSearchHistoryList(Context c, List<String> strList) {
        // Stored under the list key "search_history_list".
        putStrListValue(c, "search_history_list", strList);
    }

    public static List<String> getSearchHistoryList(Context c) {
        return getStrListValue(c, "search_history_list");
    }

    private static int getIntValue(Context c, String key, int defaultValue) {
        SharedPreferences settings = c.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        int intValue = settings.getInt(key, defaultValue);
        return intValue;
    }

    private static String getStringValue(Context c, String key, String defaultValue) {

        SharedPreferences settings = c.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String strValue = settings.getString(key, defaultValue);
        return strValue;
    }

    /**
     * Builds a fresh list on each call; a missing "<key>size" entry reads as 0, giving an empty
     * list rather than null. Elements are read by index from 0 to size - 1.
     */
    public static List<String> getStrListValue(Context c, String key) {
        List<String> strList = new ArrayList<String>();
        int size = getIntValue(c, key + "size", 0);
        for (int i = 0; i < size; i++) {
            strList.add(getStringValue(c, key + i, null));
        }
        return strList;
    }

    /**
     * An absent or zero size means there is nothing to delete; otherwise the size entry and each
     * index entry from 0 to size - 1 are removed, each with its own commit.
     */
    public static void removeStrList(Context c, String key) {
        int size = getIntValue(c, key + "size", 0);
        if (0 == size) {
            return;
        }

        remove(c, key + "size");
        for (int i = 0; i < size; i++) {
            remove(c, key + i);
        }
    }

    /**
     * Removes every element equal to item and stores the rest again from index 0. item must be
     * non-null, since item.equals is called on it. Example: "h" holding ["a","b","a"], removing
     * "a", ends with "hsize"=1 and "h0"="b".
     */
    public static void removeStrListItem(Context c, String key, String item) {
        int size = getIntValue(c, key + "size", 0);
        if (0 == size) {
            return;
        }

        // A snapshot taken before any removal, so the loop's indexes match the entries as they
        // were stored.
        List<String> old_strList = getStrListValue(c, key);
        List<String> deleteStrList = new ArrayList<String>();

        for (int i = 0; i < size; i++) {
            if (item.equals(old_strList.get(i))) {
                if (i >= 0 && i < size) {
                    deleteStrList.add(old_strList.get(i));
                    // These removals and size writes are intermediate; the full rewrite at the end
                    // of the method decides what is finally stored.
                    remove(c, key + i);
                    putIntValue(c, key + "size", size - 1);
                }
            }
        }

        // removeAll drops every element equal to any collected entry, which removes all copies of
        // item in one pass.
        old_strList.removeAll(deleteStrList);
        // Rewrites the shortened list through putStrListValue, which first clears entries by the
        // currently stored size and then writes the new size and elements.
        putStrListValue(c, key, old_strList);
    }


    /**
     * Removes one key with a synchronous commit whose result is discarded; deleting a list this
     * way only drops the named entry, not its size or index entries.
     */
    public static void remove(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Wipes every key in the file, including the stored accounts, all search histories and the
     * per-account flags of every user.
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
        // Read and written only through this key; no other method here derives it from orgName.
        return getString(context, "shortOrgName");
    }

    public static void setShortOrgName(Context context, String shortOrgName) {
        putString(context, "shortOrgName", shortOrgName);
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

    public static void setPointRank(Context context, String rankName) {
        putString(context, "rankName", rankName);
    }

    public static String getPointRank(Context context) {
        return getString(context, "rankName");
    }

    public static void setYearTermCode(Context context, String yearTermCode) {
        putString(context, "yearTermCode", yearTermCode);
    }

    public static String getYearTermCode(Context context) {
        return getString(context, "yearTermCode");
    }

    public static void setTermCode(Context context, String termCode) {
        putString(context, "termCode", termCode);
    }

    public static String getTermCode(Context context) {
        return getString(context, "termCode");
    }

    public static void setQuestionNum(Context context, int questionNum) {
        putInt(context, "questionNum", questionNum);
    }

    public static int getQuestionNum(Context context) {
        return getInt(context, "questionNum");
    }

    public static void setCurrentSysMillis(Context context, long currentSysMillis) {
        // Written as a long; getCurrentSysMillis returns -1 when it has never been set.
        putLong(context, "currentSysMillis", currentSysMillis);
    }

    public static long getCurrentSysMillis(Context context) {
        return getLong(context, "currentSysMillis");
    }

    public static void setIsCourseConfigured(Context context, boolean isCourseConfigured) {
        // The key is the stored account plus a suffix, e.g. account "u1" gives
        // "u1courseConfiguration". With no account stored, getAccount returns null and string
        // concatenation yields "nullcourseConfiguration", an entry shared by every such call.
        putBoolean(context, getAccount(context) + "courseConfiguration", isCourseConfigured);
    }

    public static void setIsHomeworkConfigured(Context context, boolean isHomeworkConfigured) {
        putBoolean(context, getAccount(context) + "homeworkConfiguration", isHomeworkConfigured);
    }

    public static void setIsEvaluateConfigured(Context context, boolean isEvaluateConfigured) {
        putBoolean(context, getAccount(context) + "evaluateConfiguration", isEvaluateConfigured);
    }

    public static void setIsErrorConfigured(Context context, boolean isErrorConfigured) {
        putBoolean(context, getAccount(context) + "errorConfiguration", isErrorConfigured);
    }

    public static void setIsNoteConfigured(Context context, boolean isNoteConfigured) {
        putBoolean(context, getAccount(context) + "noteConfiguration", isNoteConfigured);
    }

    public static void setIsResConfigured(Context context, boolean isResConfigured) {
        putBoolean(context, getAccount(context) + "resConfiguration", isResConfigured);
    }

    public static void setIsCloudConfigured(Context context, boolean isCloudConfigured) {
        putBoolean(context, getAccount(context) + "cloudConfiguration", isCloudConfigured);
    }

    public static void setIsStudySituationConfigured(Context context, boolean isStudySituationConfigured) {
        // Keys are case-sensitive, so this capitalised suffix is distinct from the lower-case ones
        // above; the getter uses the same spelling.
        putBoolean(context, getAccount(context) + "StudySituationConfiguration", isStudySituationConfigured);
    }

    public static boolean getIsCourseConfigured(Context context) {
        // Reads false when this account has never stored the flag, the same as a stored false.
        return getBoolean(context, getAccount(context) + "courseConfiguration");
    }

    public static boolean getIsHomeworkConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "homeworkConfiguration");
    }

    public static boolean getIsEvaluateConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "evaluateConfiguration");
    }

    public static boolean getIsErrorConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "errorConfiguration");
    }

    public static boolean getIsNoteConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "noteConfiguration");
    }

    public static boolean getIsResConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "resConfiguration");
    }

    public static boolean getIsCloudConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "cloudConfiguration");
    }

    public static boolean getIsStudySituationConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "StudySituationConfiguration");
    }


    public static void setConfigured(Context context, String isConfigured) {
        // Unlike the boolean flags, this per-account value is a string; getConfigured returns null
        // when it is unset.
        putString(context, getAccount(context) + "isConfigured", isConfigured);
    }

    public static String getConfigured(Context context) {
        return getString(context, getAccount(context) + "isConfigured");
    }

    public static void setIsAreaAccount(Context context, boolean isAreaAccount) {
        // Not prefixed by the account, so one value covers whichever user is logged in.
        putBoolean(context, "isAreaAccount", isAreaAccount);
    }

    public static boolean getIsAreaAccount(Context context) {
        return getBoolean(context, "isAreaAccount");
    }

    public static void setHomeworkNum(Context context, int homeworkNum) {
        putInt(context, "homeworkNum", homeworkNum);
    }

    public static int getHomeworkNum(Context context) {
        return getInt(context, "homeworkNum");
    }

    public static void setCourseNum(Context context, int notPlayNum) {
        // The value is stored under "courseNum" whatever the parameter is called; getCourseNum
        // reads -1 when unset.
        putInt(context, "courseNum", notPlayNum);
    }

    public static int getCourseNum(Context context) {
        return getInt(context, "courseNum");
    }

    public static void setNoteNum(Context context, int notPlayNum) {
        putInt(context, "noteNum", notPlayNum);
    }

    public static int getNoteNum(Context context) {
        return getInt(context, "noteNum");
    }

    public static void setWrongQuesNum(Context context, int notPlayNum) {
        putInt(context, "wrongQuesNum", notPlayNum);
    }

    public static int getWrongQuesNum(Context context) {
        return getInt(context, "wrongQuesNum");
    }

    public static void setEvaluateNum(Context context, int notPlayNum) {
        putInt(context, "evaluateNum", notPlayNum);
    }

    public static int getEvaluateNum(Context context) {
        return getInt(context, "evaluateNum");
    }

    ///精通问答
    public static void putQACenterSearchHistoryList(Context c, List<String> strList) {
        // Uses the same key as putQASearchHistoryList, so these two pairs of methods read and
        // write one shared list.
        putStrListValue(c, "qa_search_history_list", strList);
    }

    public static List<String> getQACenterSearchHistoryList(Context c) {
        return getStrListValue(c, "qa_search_history_list");
    }

    /***********
     * 直播搜索相关的搜索历史*****************
     */

    public static void putLiveSearchHistoryList(Context c, List<String> searchList) {
        // A separate key, so this history is independent of the other search lists.
        putStrListValue(c, "live_search_history_list", searchList);
    }

    public static List<String> getLiveSearchHistoryList(Context c) {
        return getStrListValue(c, "live_search_history_list");
    }

    /***********
     * 精通问答相关的搜索历史*****************
     */
    public static void putQASearchHistoryList(Context c, List<String> searchList) {
        // Shares "qa_search_history_list" with putQACenterSearchHistoryList; writing through
        // either replaces what the other reads.
        putStrListValue(c, "qa_search_history_list", searchList);
    }

    public static List<String> getQASearchHistoryList(Context c) {
        return getStrListValue(c, "qa_search_history_list");
    }

    /***********
     * 个人的全员资源搜索的***************
     */
    public static void putResourceSearchHistoryList(Context c, List<String> searchList) {
        // Stored under its own key, "resource_search_history_list".
        putStrListValue(c, "resource_search_history_list", searchList);
    }

    public static List<String> getResourceSearchHistoryList(Context c) {
        return getStrListValue(c, "resource_search_history_list");
    }

    public static void setIsQuestionCenterConfigured(Context context, boolean isConfigured) {
        // Per-account like the other configuration flags, with the stored account as the key
        // prefix.
        putBoolean(context, getAccount(context) + "QuestionCenterConfiguration", isConfigured);
    }

    public static boolean getIsQuestionCenterConfigured(Context context) {
        return getBoolean(context, getAccount(context) + "QuestionCenterConfiguration");
    }


    public static void setPhoneNum(Context context, String phone) {
        putString(context, "phoneNum", phone);
    }

    public static String getPhoneNum(Context context) {
        return getString(context, "phoneNum");
    }

    public static void setWx(Context context, String wx) {
        // Stored under the key "we_chat_openid"; getWx returns null when unset.
        putString(context, "we_chat_openid", wx);
    }

    public static String getWx(Context context) {
        return getString(context, "we_chat_openid");
    }

    public static void setAreaCode(Context context, int areaCode) {
        putInt(context, "area_code", areaCode);
    }

    public static int getAreaCode(Context context) {
        // An unset area code reads as -1, not 0.
        return getInt(context, "area_code");
    }

    public static void setLoginType(Context context, int loginType) {
        putInt(context, "login_type", loginType);
    }

    public static int getLoginType(Context context) {
        return getInt(context, "login_type");
    }

    public static void setLoginErrorCount(Context context, int errorCount) {
        putInt(context, "login_error_count", errorCount);
    }

    public static int getLoginErrorCount(Context context) {
        // Returns -1, not 0, before any count has been stored, so callers comparing against a
        // limit see -1 on first use.
        return getInt(context, "login_error_count");
    }

    public static void setLoginAvailableTime(Context context, long availableTime) {
        putLong(context, "login_available_time", availableTime);
    }

    public static long getLoginAvailableTime(Context context) {
        // A long value; -1 when never stored.
        return getLong(context, "login_available_time");
    }

    public static int getLiveJumpFlag(Context context) {
        // -1 when no flag has been stored.
        return getInt(context, "live_jump_flag");
    }

    public static void setLiveJumpFlag(Context context, int jumpFlag) {
        putInt(context, "live_jump_flag", jumpFlag);
    }

    public static String getLiveJumpLiveCode(Context context) {
        return getString(context, "live_jump_live_code");
    }

    public static void setLiveJumpLiveCode(Context context, String liveCode) {
        putString(context, "live_jump_live_code", liveCode);
    }

    public static String getLiveJumpLiveCourseCode(Context context) {
        return getString(context, "live_jump_live_course_code");
    }

    public static void setLiveJumpLiveCourseCode(Context context, String liveCourseCode) {
        putString(context, "live_jump_live_course_code", liveCourseCode);
    }

    public static String getLiveJumpModule(Context context) {
        return getString(context, "live_jump_module");
    }

    public static void setLiveJumpModule(Context context, String module) {
        putString(context, "live_jump_module", module);
    }

    public static void saveIsFirstLoginFlag(Context context, int flag) {
        // Stored as an int; getIsFirstLoginFlag returns -1 before anything is saved.
        putInt(context, "isFirstLoginFlag", flag);
    }

    public static int getIsFirstLoginFlag(Context context) {
        return getInt(context, "isFirstLoginFlag");
    }

    public static void savaShowIntegralDialog(Context c, boolean flag) {
        // Read back by getShowIntegralDialog, which returns false when unset.
        putBoolean(c, "isShowIntegralDialog", flag);
    }

    public static boolean getShowIntegralDialog(Context c) {
        return getBoolean(c, "isShowIntegralDialog");
    }


    /***********
     * 小视频搜索相关的搜索历史*****************
     */
    public static void putMomSearchHistoryList(Context c, List<String> searchList) {
        // Stored under "moments_search_history_list", separate from the other histories.
        putStrListValue(c, "moments_search_history_list", searchList);
    }

    public static List<String> getMomSearchHistoryList(Context c) {
        return getStrListValue(c, "moments_search_history_list");
    }


    public static int getUserRole(Context c){
        // An unset role reads as -1.
        return getInt(c,"userRole");
    }

    public static void setUserRole(Context context,int role){
        putInt(context,"userRole",role);
    }

    public static boolean isLastWxLogin(Context context){
        // Reads false until setIsLastWxLogin stores a value.
        return getBoolean(context,"last_login_wx");
    }

    public static void setIsLastWxLogin(Context context,boolean lastWx){
        putBoolean(context,"last_login_wx",lastWx);
    }
}
