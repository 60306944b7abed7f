/*
 * Maps school codes to Chinese display names: four-character term-grade codes, one-character
 * section codes, subject codes by their last two characters, and a start year plus term digit to a
 * school-year label. Each method is a stateless lookup. For unknown codes, the first two maps
 * return null, the subject map falls back to 课程, and the year-term label returns an empty string.
 */
package com.pribetia.studentmobile.common;

/**
 * 年段map
 */
public class GradeMapUtils {
    /**
     * 根据年级学期代码获取名称
     *
     * @param key
     * @return
     */
    public static String getTermGradeMap(String key) {
        String result = null;
        // A null or empty key returns null, the same as an unmatched code. In the matched codes
        // the first character is a getSectionName key (2, 3 or 4), a last character of 1 gives (上)
        // and 2 gives (下); for example "3022" gives "初二(下)".
        if (key == null || key.equals("")) {
            return null;
        }
        switch (key) {
            case "2011":
                result = "一年级(上)";
                break;
            case "2012":
                result = "一年级(下)";
                break;
            case "2021":
                result = "二年级(上)";
                break;
            case "2022":
                result = "二年级(下)";
                break;
            case "2031":
                result = "三年级(上)";
                break;
            case "2032":
                result = "三年级(下)";
                break;
            case "2041":
                result = "四年级(上)";
                break;
            case "2042":
                result = "四年级(下)";
                break;
            case "2051":
                result = "五年级(上)";
                break;
            case "2052":
                result = "五年级(下)";
                break;
            case "2061":
                result = "六年级(上)";
                break;
            case "2062":
                result = "六年级(下)";
                break;
            case "3011":
                result = "初一(上)";
                break;
            case "3012":
                result = "初一(下)";
                break;
            case "3021":
                result = "初二(上)";
                break;
            case "3022":
                result = "初二(下)";
                break;
            case "3031":
                result = "初三(上)";
                break;
            case "3032":
                result = "初三(下)";
                break;
            case "4011":
                result = "高一(上)";
                break;
            case "4012":
                result = "高一(下)";
                break;
            case "4021":
                result = "高二(上)";
                break;
            case "4022":
                result = "高二(下)";
                break;
            case "4031":
                result = "高三(上)";
                break;
            case "4032":
                result = "高三(下)";
                break;
        }
        return result;
    }

    public static String getSectionName(String key) {
        String result = null;
        // As in getTermGradeMap, a null, empty or unmatched key returns null.
        if (key == null || key.equals("")) {
            return null;
        }
        switch (key) {
            case "1":
                result = "学前";
                break;
            case "2":
                result = "小学";
                break;
            case "3":
                result = "初中";
                break;
            case "4":
                result = "高中";
                break;
        }
        return result;
    }

    //根据学科代码的末两位获取学科名称
    public static String getSubjectPic(String key) {

        if (key == null) {
            return null;
        }
        // Only the last two characters decide the result, so "0314" and "14" both give 数学; the key
        // must have at least two characters for substring to succeed.
        key = key.substring(key.length() - 2, key.length());

        String result = null;
        switch (key) {
            case "13": //语文
                result = "语文";
                break;
            case "14": //数学
                result = "数学";
                break;
            case "16": //物理
                result = "物理";
                break;
            case "17": //化学
                result = "化学";
                break;
            case "18": //生物
                result = "生物";
                break;
            case "41": //英语
                result = "英语";
                break;
            default:
                result = "课程";
                break;
        }
        return result;
    }


    /**
     * @param startYear 开始年份
     * @param term      1-上学期，2-下学期
     * @return
     */

    public static String getYearTermName(String startYear, String term) {
        if (startYear == null || startYear.equals("")) {
            return "";
        }
        // term must not be null, because switching on a null String throws NullPointerException.
        // When term is "1" or "2", startYear must be a decimal year, since it is parsed to add
        // one: "2018" with "1" gives "2018-2019学年上学期".
        switch (term) {
            case "1":
                return startYear + "-" + (Integer.parseInt(startYear) + 1) + "学年上学期";
            case "2":
                return startYear + "-" + (Integer.parseInt(startYear) + 1) + "学年下学期";

            default:
                return "";

        }

    }
}
