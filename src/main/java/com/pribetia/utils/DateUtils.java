package com.pribetia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具类。服务器时间格式为 "yyyy-MM-dd HH:mm:ss"；按天比较时只解析日期部分。
 */
public class DateUtils {

    private static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private static SimpleDateFormat getYMDHMSDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /**
     * time 与今天相差的天数（按日期），同一年内才有意义
     */
    private static int dayOffsetInThisYear(String time) throws ParseException {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFormat().parse(time));
        if (calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return Integer.MIN_VALUE;
        }
        return calendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(String time) throws ParseException {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFormat().parse(time));
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    private static String format(String time, String pattern) throws ParseException {
        Date date = getYMDHMSDateFormat().parse(time);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 获取时间的 月日 时 分；今年的时间不显示年份，如 "07-01 13:54"，其他为 "2015-07-01 13:54"
     */
    public static String getMonthDayHourMinutes(String dateString) throws ParseException {
        Date date = getYMDHMSDateFormat().parse(dateString);
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        SimpleDateFormat sf;
        if (calendar.get(Calendar.YEAR) == nowYear) {
            sf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        } else {
            sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
        return sf.format(date);
    }

    /**
     * 时间显示的格式：昨天/今天/明天 + 时:分；今年其他日期 "MM-dd HH:mm"；其他年份 "yyyy-MM-dd HH:mm"。
     * null 或无法解析时返回 ""
     */
    public static String getTimeText(String time) {
        if (time == null) {
            return "";
        }
        try {
            if (!isSameYear(time)) {
                return format(time, "yyyy-MM-dd HH:mm");
            }
            int offset = dayOffsetInThisYear(time);
            if (offset == -1) {
                return "昨天" + format(time, "HH:mm");
            } else if (offset == 0) {
                return "今天" + format(time, "HH:mm");
            } else if (offset == 1) {
                return "明天" + format(time, "HH:mm");
            }
            return format(time, "MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 只显示日期：昨天/今天/明天；今年其他日期 "MM-dd"；其他年份 "yyyy-MM-dd"。null 或无法解析时返回 ""
     */
    public static String getTimeTextNoTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            if (!isSameYear(time)) {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(getDateFormat().parse(time));
            }
            int offset = dayOffsetInThisYear(time);
            if (offset == -1) {
                return "昨天";
            } else if (offset == 0) {
                return "今天";
            } else if (offset == 1) {
                return "明天";
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(getDateFormat().parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 年 月 日 时 分，如 "2018-09-25 18:45"；null 或无法解析时返回 ""
     */
    public static String getYearTextMDHM(String time) {
        if (time == null) {
            return "";
        }
        try {
            return format(time, "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否是同一天（只比较日期）
     */
    public static boolean IsSameDay(String time, String time2) throws ParseException {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(getDateFormat().parse(time));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(getDateFormat().parse(time2));
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && calendar2.get(Calendar.DAY_OF_YEAR) == calendar1.get(Calendar.DAY_OF_YEAR);
    }
}
