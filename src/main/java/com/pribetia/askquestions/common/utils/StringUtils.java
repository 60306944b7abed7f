/*
 * Two null-tolerant string helpers: one checks for text beyond surrounding whitespace, the other
 * trims a string and maps null or "null" to "".
 */
package com.pribetia.askquestions.common.utils;

import android.text.TextUtils;

/**
 * 字符串判断与处理
 */
public class StringUtils {

    /**
     * 去掉首尾空白后仍有内容
     */
    public static boolean isNotEmpty(CharSequence str) {
        // null and "  " give false; " a " gives true.
        return str != null && !TextUtils.isEmpty(str.toString().trim());
    }

    /**
     * 服务器返回的 null 或 "null" 视为空串，其余去掉首尾空白
     */
    public static String filterStr(String str) {
        // The comparison ignores case, e.g. " NULL " gives "", while " ab " gives "ab".
        if (str == null || "null".equalsIgnoreCase(str.trim())) {
            return "";
        }
        return str.trim();
    }
}
