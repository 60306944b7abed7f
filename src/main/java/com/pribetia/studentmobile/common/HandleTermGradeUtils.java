/*
 * Splits a string at its last character: mode 1 returns everything before that character, and any
 * other mode returns the character itself, so "2011" gives "201" or "1". Null returns null, and an
 * empty string makes substring throw.
 */
package com.pribetia.studentmobile.common;

public class HandleTermGradeUtils {

    /**
     * @param result
     * @param mode   1-获取年段，其他-获取学期
     * @return
     */

    public static String getTermGrade(String result, int mode) {
        if (result == null) {
            return null;
        }
        if (mode == 1) {
            return result.substring(0, result.length() - 1);
        } else {
            return result.substring(result.length() - 1, result.length());

        }
    }
}
