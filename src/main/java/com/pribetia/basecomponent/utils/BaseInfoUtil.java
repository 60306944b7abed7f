/*
 * Maps numeric code strings to Chinese labels for subjects, grades and school sections. Each
 * method trims the input, rejects empty, short or non-digit strings, then switches on the parsed
 * number. Anything it can't map comes back as an empty string, not null.
 */
package com.pribetia.basecomponent.utils;

import android.text.TextUtils;

public class BaseInfoUtil {
    /**
     * 获取科目的名称（一个字）
     */
    public static String getSubjectSingleName(String subjectId) {
        // Null and empty ids return "" before trim is reached, so null input never throws.
        if (TextUtils.isEmpty(subjectId)) {
            return "";
        } else {
            String idStr = subjectId.trim();
            // A whitespace-only id is empty after trim and fails the length check. Signs and other
            // non-digits fail isDigitsOnly.
            if (idStr.length() < 3 || !TextUtils.isDigitsOnly(idStr)) {
                return "";
            }
            // The first character is dropped and the rest parsed. "113" gives 13, which maps to 语,
            // and "041" gives 41, which maps to 英. A zero after the first character is harmless:
            // "1013" also gives 13. A digit string too long for an int throws
            // NumberFormatException.
            int id = Integer.valueOf(idStr.substring(1, idStr.length()));
            switch (id) {
                case 12:
                    return "政";
                case 13:
                    return "语";
                case 14:
                    return "数";
                case 16:
                    return "物";
                case 17:
                    return "化";
                case 18:
                    return "生";
                case 20:
                    return "地";
                case 21:
                    return "史";
                case 41:
                    return "英";
                default:
                    return "";
            }
        }
    }

    /**
     * 获取科目的名称（两个字）
     */
    public static String getSubjectName(String subjectId) {
        if (TextUtils.isEmpty(subjectId)) {
            return "";
        } else {
            String idStr = subjectId.trim();
            if (idStr.length() < 3 || !TextUtils.isDigitsOnly(idStr)) {
                return "";
            }
            // This uses the same first-character strip and the same codes as getSubjectSingleName,
            // so a new subject has to be added to both switches to keep the short and full names
            // in step.
            int id = Integer.valueOf(idStr.substring(1, idStr.length()));
            switch (id) {
                case 12:
                    return "政治";
                case 13:
                    return "语文";
                case 14:
                    return "数学";
                case 16:
                    return "物理";
                case 17:
                    return "化学";
                case 18:
                    return "生物";
                case 20:
                    return "地理";
                case 21:
                    return "历史";
                case 41:
                    return "英语";
                default:
                    return "";
            }
        }
    }

    /**
     * 获取年级名称
     */
    public static String getGradeName(String gradeKey) {
        if (TextUtils.isEmpty(gradeKey)) {
            return "";
        } else {
            String idStr = gradeKey.trim();
            if (idStr.length() < 3 || !TextUtils.isDigitsOnly(idStr)) {
                return "";
            }
            // Unlike subjects, the whole string is parsed. "201" gives 一年级, and "0201" also gives
            // 201, while two-digit strings such as "99" were already rejected by the length check.
            int gradeId = Integer.valueOf(idStr);
            // The hundreds digit of each grade code matches a section code in getSectionName: 1xx
            // is 学前, 2xx are 小学 grades, 3xx are 初中, 4xx are 高中.
            switch (gradeId) {
                case 100:
                    return "学前";
                case 101:
                    return "小班";
                case 102:
                    return "中班";
                case 103:
                    return "大班";
                case 201:
                    return "一年级";
                case 202:
                    return "二年级";
                case 203:
                    return "三年级";
                case 204:
                    return "四年级";
                case 205:
                    return "五年级";
                case 206:
                    return "六年级";
                case 301:
                    return "初一";
                case 302:
                    return "初二";
                case 303:
                    return "初三";
                case 401:
                    return "高一";
                case 402:
                    return "高二";
                case 403:
                    return "高三";
                default:
                    return "";
            }
        }
    }

    /**
     * 获取学段名称
     */
    public static String getSectionName(String sectionKey) {
        if (TextUtils.isEmpty(sectionKey)) {
            return "";
        } else {
            String idStr = sectionKey.trim();
            // Only one digit is required here because section codes run from 1 to 4. A string like
            // "03" parses to 3 and gives 初中.
            if (idStr.length() < 1 || !TextUtils.isDigitsOnly(idStr)) {
                return "";
            }
            int sectionId = Integer.valueOf(idStr);
            switch (sectionId) {
                case 1:
                    return "学前";
                case 2:
                    return "小学";
                case 3:
                    return "初中";
                case 4:
                    return "高中";
                default:
                    return "";
            }
        }
    }
}
