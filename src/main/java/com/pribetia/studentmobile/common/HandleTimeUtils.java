/*
 * Turns timestamps in the pattern yyyy-MM-dd HH:mm:ss into short display strings, turns minute
 * counts into day, hour or minute text, and builds period boundaries (last month's start and end,
 * this week's Sunday and Saturday) from the current clock in that same pattern. The parsing
 * methods cut the string by splitting on the space, '-' and ':', so they rely on the exact pattern
 * rather than on a date parser. No state is shared, because each method creates its own Calendar
 * and SimpleDateFormat, so calls may come in any order.
 */
package com.pribetia.studentmobile.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HandleTimeUtils {

    /***
     * @param str yyyy-MM-dd HH:mm:ss
     * @param type 0:年月 1:分割形式，截取时间 2:短横线分割，截取时间
     */
    public static String getDateUtils(String str, int type) {
        if (str == null) {
            return null;
        }

        // The input must contain a space, or types 1 and 2 throw ArrayIndexOutOfBoundsException
        // when they read dateTime[1].
        String dateTime[] = str.split(" ");
        String[] date = dateTime[0].split("-");
        String month;
        // Strips a leading zero from a two-character month: "03" leaves "0" once its last
        // character is cut, so month becomes "3", while "12" leaves "1" and stays "12".
        if (date[1].substring(0, date[1].length() - 1).equals("0")) {
            month = date[1].substring(1, date[1].length());
        } else {
            month = date[1];
        }

        if (type == 0) {
            return date[0] + "年" + month + "月";
        } else if (type == 1) {
            // Dropping the last three characters removes ":ss", so a time of 18:59:07 shows as
            // 18:59 after the month and day.
            return month + "/" + date[2] + " " + dateTime[1].substring(0, dateTime[1].length() - 3);
        } else if (type == 2) {
            return month + "-" + date[2] + " " + dateTime[1].substring(0, dateTime[1].length() - 3);
        }
        // Any type other than 0, 1 or 2 yields null.
        return null;
    }

    /***
     * @param str yyyy-MM-dd HH:mm:ss
     * @return 3/30 18:59
     */
    public static String getTimeUtils(String str) {

        // str must be non-null and contain a space, and it gets the same splitting and
        // zero-stripping as getDateUtils type 1.
        String dateTime[] = str.split(" ");
        String[] date = dateTime[0].split("-");
        String month;
        if (date[1].substring(0, date[1].length() - 1).equals("0")) {
            month = date[1].substring(1, date[1].length());
        } else {
            month = date[1];
        }
        return month + "/" + date[2] + " " + dateTime[1].substring(0, dateTime[1].length() - 3);
    }

    /***
     * @param str      yyyy-MM-dd HH:mm:ss
     * @param setViewType 1:日 2:时分(24小时制)
     * @return yyyy-MM-dd 或 HH:mm
     */
    public static String getEndTime(String str, int setViewType) {
        if (str == null || "".equals(str)) {
            return null;
        }
        String dateTime[] = str.split(" ");
        String date = dateTime[0];
        String time = dateTime[1];
        String stimes[] = time.split(":");
        // Any setViewType other than 1 returns the hour and minute, so 18:59:07 gives "18:59".
        if (setViewType == 1) {
            return date;
        } else {
            return stimes[0] + ":" + stimes[1];

        }
    }

    /***
     * 传入的value是分钟。
     */
    public static String doFormat(int value) {
        // A value of exactly 60 stays "60分钟", and hours are truncated: 150 gives 2 and "2小时", 1500
        // gives 25 hours, which is above 24, so "1天1时", and 1440 to 1499 give 24, which is not
        // above 24, so "24小时".
        if (value > 60) {
            int time = value / 60;
            if (time > 24) {
                return time / 24 + "天" + (time) % 24 + "时";
            } else {
                return time + "小时";
            }
        } else {
            return value + "分钟";
        }

    }

    /**
     * 获取标准格式日期  yyyy-MM-dd HH:mm:ss
     */
    public static String daFormat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = "";
        time = format.format(date);
        return time;
    }

    /*** 
     * 获得上个月第一天的日期  
     */
    public static String getLastMonthBeginning() {
        Calendar calendar = (Calendar) new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar is lenient by default, so month - 1 in January becomes December of the previous
        // year. Milliseconds keep their old value, but the pattern does not print them.
        calendar.set(year, month - 1, 1, 0, 0, 0);
        int first = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, first);
        return simpleDateFormat.format(calendar.getTime());
    }

    /*** 
     * 上个月最后一天的日期 
     */
    public static String getLastMonthEnd() {
        Calendar calendar = (Calendar) new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(year, month - 1, 1, 0, 0, 0);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, last);
        // A lenient hour of 24 rolls to 00:00:00 of the next day, so the string returned is
        // midnight at the start of the current month: in April, March 31 plus 24 hours prints as
        // the first of April.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * 获取本周开始时间
     */
    public static String getThisWeekStartTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = new GregorianCalendar();
        // With Sunday as the first day, setting DAY_OF_WEEK below picks the Sunday that starts the
        // current week, so a Wednesday resolves to the Sunday three days earlier, at 00:00:00.
        cal.setFirstDayOfWeek(Calendar.SUNDAY);//以周日为首日
        cal.set(Calendar.HOUR_OF_DAY, 0);//控制时
        cal.set(Calendar.MINUTE, 0);//控制分
        cal.set(Calendar.SECOND, 0);//控制秒
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);//周日
        Date thisWeekTime = cal.getTime();
        return simpleDateFormat.format(thisWeekTime);
    }

    /**
     * 获取本周结束时间
     */
    public static String getThisWeekEndTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);//以周日为首日
        cal.set(Calendar.HOUR_OF_DAY, 23);//控制时
        cal.set(Calendar.MINUTE, 59);//控制分
        cal.set(Calendar.SECOND, 59);//控制秒
        // Resolves to the Saturday that closes the same Sunday-first week, at 23:59:59.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);//周六
        Date thisWeekTime = cal.getTime();
        return simpleDateFormat.format(thisWeekTime);
    }


}
