/*
 * Keeps subject id to name mappings in one process-wide instance. The first name stored for an id
 * is kept, and lookups return null for a blank or unknown id.
 */
package com.pribetia.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 存储学科等信息
 */

public class BaseInfoMappingHelper {

    /**
     * volatile makes sure a thread that sees a non-null INSTANCE in the unlocked check also sees
     * the fully built map.
     */
    private volatile static BaseInfoMappingHelper INSTANCE;

    private Map<String, String> subjectMap;

    private BaseInfoMappingHelper() {
        subjectMap = new HashMap<>();
    }

    public static BaseInfoMappingHelper getInstance() {
        // Double-checked locking: the lock is taken only while INSTANCE is still null, and the
        // second check stops two racing threads from each creating one.
        if (INSTANCE == null) {
            synchronized (BaseInfoMappingHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaseInfoMappingHelper();
                }
            }
        }
        return INSTANCE;

    }

    //region 学科

    public void putSubject(String subjectId, String subjectName) {
        if (TextUtils.isEmpty(subjectId)
                || TextUtils.isEmpty(subjectId.trim())
                || TextUtils.isEmpty(subjectName)
                || TextUtils.isEmpty(subjectName.trim())) {
            return;
        }
        if (subjectMap == null) {
            return;
        }
        // Later puts for a known id are ignored: after putSubject("1", "Math") and putSubject("1",
        // "Art"), getSubjectName("1") still returns "Math".
        if (subjectMap.containsKey(subjectId)) {
            return;
        }
        subjectMap.put(subjectId, subjectName);
    }

    public String getSubjectName(String subjectId) {
        if (TextUtils.isEmpty(subjectId)
                || TextUtils.isEmpty(subjectId.trim())) {
            return null;
        }
        if (subjectMap == null) {
            return null;
        }
        // Ids are matched exactly; trimming is used only for the blank check, so " 1" and "1" are
        // different keys.
        if (subjectMap.containsKey(subjectId)) {
            return subjectMap.get(subjectId);
        }
        return null;
    }

    //endregion

}
