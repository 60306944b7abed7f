/*
 * Parses date strings in the "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" form and turns them into
 * relative checks (today, yesterday, tomorrow, same week or year), differences from the current
 * clock, and Chinese display labels. The day-level checks parse through the per-thread
 * "yyyy-MM-dd" formatter from getDateFormat. Most display helpers instead parse the full timestamp
 * with a new formatter on each call. Composite labels such as getTimeText and getNormalTimeText
 * run the relative checks in a fixed order and then pick one of the formatting helpers.
 * Comparisons use the default Calendar and time zone, and each call reads the current time afresh.
 */
package com.pribetia.livecenter.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateUtils {
    /**
     * Holds one lazily created "yyyy-MM-dd" formatter per thread, because a SimpleDateFormat keeps
     * mutable parse state and must not be shared between threads; getDateFormat fills it.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * 判断是不是今天的时间
     *
     * @param time
     * @return
     */
    public static boolean isToday(String time) throws ParseException {
        // Same day means an equal YEAR and an equal DAY_OF_YEAR. parse(String) reads only the
        // leading date and ignores trailing text, so "2018-09-25 18:45:00" is judged by
        // 2018-09-25. Unparseable text throws ParseException to the caller.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(time));
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && (cal.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是不是昨天存放的时间， 没有和服务器统一时间
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static boolean IsYesterday(String time) throws ParseException {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(time));
        // Yesterday is the same calendar day as today moved back by one day.
        now.add(Calendar.DAY_OF_YEAR, -1);
        // Shifting now back first lets Calendar roll the year: on January 1, yesterday is the last
        // day of the previous year, and the YEAR check then matches it.
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && (cal.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是不是明天
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static boolean isTomorrow(String time) throws ParseException {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(time));
        // Tomorrow is the same calendar day as today moved forward by one day.
        now.add(Calendar.DAY_OF_YEAR, 1);
        // On December 31 the shifted date is day 1 of the next year, so a time on January 1 still
        // counts as tomorrow.
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && (cal.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是不是同一天
     *
     * @param time1
     * @param time2
     * @return
     * @throws ParseException
     */
    public static boolean IsSameDay(String time1, String time2) throws ParseException {
        // Both strings go through the date-only formatter, so times are ignored: "2018-09-25
        // 01:00:00" and "2018-09-25 23:59:59" give true. If either string fails to parse, the
        // method throws.
        Calendar now = Calendar.getInstance();
        now.setTime(getDateFormat().parse(time1));
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(time2));
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && (now.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取与当前时间的时间差值
     *
     * @param targetTime
     * @return
     * @throws ParseException
     */
    public static long getTimeDifferenceFromNow(String targetTime) throws ParseException {

        // Empty input returns 0, which is the same result as a target at the current instant.
        if (TextUtils.isEmpty(targetTime)) {
            return 0;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Date d2 = df.parse(targetTime);

        // The sign is now minus target, so a past time is positive: a target one minute ago gives
        // 60000.
        long diff = now.getTime() - d2.getTime();//这样得到的差值是毫秒级别
        return diff;
    }

    /**
     * 计算两个时间差，返回的是的天
     *
     * @return
     */
    public static int getDayDifferenceFromNow(String targetTime) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        Date d2 = df.parse(targetTime);
        // Unlike getTimeDifferenceFromNow, this is target minus now, so future times are positive.
        long diff = d2.getTime() - now.getTime();//这样得到的差值是毫秒级别
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = diff / (1000 * 60 * 60);
        long minutes = diff / (1000 * 60);
        long seconds = diff / 1000;
        // Long division truncates toward zero: a target 36 hours ahead gives 1, one 30 hours in
        // the past gives -1, and anything within 24 hours either way gives 0.
        return (int) (days);
    }

    /**
     * 返回时分文本信息
     *
     * @param time
     * @return
     */
    public static String getHourMinuteTimeText(String time) {
        // Parses the full timestamp form. A ParseException is only printed and leaves timeDate
        // null, so the method returns "" instead of throwing; "2018-09-25 18:45:00" gives "18:45".
        Date timeDate = null;
        try {
            timeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //显示的格式
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);

        if (timeDate != null) {
            return format.format(timeDate);
        }
        return "";
    }

    /**
     * 获得年月日时分
     *
     * @param time
     * @return
     */
    public static String getYearMonthDayHourMinuteTimeText(String time) {
        // Empty input short-circuits to "". Otherwise the seconds are dropped, so "2018-09-25
        // 18:45:30" becomes "2018-09-25 18:45", and unparseable text also yields "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date timeDate = null;
        try {
            timeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //显示的格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        if (timeDate != null) {
            return format.format(timeDate);
        }
        return "";
    }

    /**
     * 返回年月日文本信息
     *
     * @param time
     * @return
     */
    public static String getYearMonthDayText(String time) {
        // Needs the full timestamp even though only the date is shown, so a date-only string fails
        // to parse and yields "".
        Date timeDate = null;
        try {
            timeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //显示的格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        if (timeDate != null) {
            return format.format(timeDate);
        }
        return "";
    }


    /**
     * 是不是同一周
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static boolean isSameWeek(String time) throws ParseException {
        // Matches when YEAR and WEEK_OF_YEAR are both equal; week numbering follows the default
        // Calendar's first-day-of-week and minimal-days rules.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(time));
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && (cal.get(Calendar.WEEK_OF_YEAR) - now.get(Calendar.WEEK_OF_YEAR) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 星期日…星期一…以此类推
     *
     * @param time
     * @return
     */
    public static String getWeekText(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Index 0 is Sunday because Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7.
        String[] week_of_day = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }
        calendar.setTime(date);
        // Subtracting 1 maps that range onto 0..6, so a Wednesday (4) selects index 3, "周三".
        int dayWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1);//转为从0开始的下标
        if (dayWeek < 0) {
            dayWeek = 0;
        }
        return week_of_day[dayWeek];
    }

    /**
     * 判断是否是同一年
     *
     * @return
     */
    public static boolean isSameYear(String time) throws ParseException {
        // Empty input counts as the current year, so callers take their same-year path.
        if (TextUtils.isEmpty(time)) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFormat().parse(time));
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }


    /**
     * 2017年01月12日
     *
     * @param time
     * @return 2017年01月12日
     */
    public static String getTextDateFormat(String time) throws ParseException {
        // The date-only formatter accepts both a date and a full timestamp: "2017-01-12 08:00:00"
        // gives "2017年01月12日". A failed parse throws.
        Date date = getDateFormat().parse(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        if (date != null) {
            return format.format(date);
        }
        return "";
    }

    /**
     * 01月12日
     *
     * @return 01月12日
     */
    public static String getTextMonthDayFormat(String time) throws ParseException {
        // Parses the same way as getTextDateFormat but drops the year: "2017-01-12" gives
        // "01月12日".
        Date date = getDateFormat().parse(time);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        if (date != null) {
            return format.format(date);
        }
        return "";
    }

    /**
     * 获得小时:分钟
     *
     * @param time
     * @return
     */
    public static String getHourMinutes(String time) {
        // Produces the same output as getHourMinuteTimeText, but empty input returns "" before any
        // parse is tried.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date timeDate = null;
        try {
            timeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //显示的格式
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);

        if (timeDate != null) {
            return format.format(timeDate);
        }
        return "";
    }


    /**
     * 日期对象
     *
     * @return
     */
    public static SimpleDateFormat getDateFormat() {
        // Creates this thread's formatter on first use and returns the same instance afterwards.
        // Callers must not change its pattern, because every date-only check in this class reuses
        // it.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }


    /**
     * Returns midnight at the start of this week's Sunday as "yyyy-MM-dd HH:mm:ss". The date is
     * first truncated to 00:00:00, then DAY_OF_WEEK is set to SUNDAY, which moves within the week
     * as the default Calendar defines it. With Sunday-first weeks, Wednesday 2018-09-26 gives
     * "2018-09-23 00:00:00".
     */
    public static String getTimesSundayMorning() {
        Calendar c1 = Calendar.getInstance();
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1
                .get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        c1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf1.format(c1.getTime());
    }

    /**
     * Finds that same Sunday at 23:59:59 and adds six days, so the example week ends at
     * "2018-09-29 23:59:59"; adding to DAY_OF_WEEK advances the date the same way as adding days.
     */
    public static String getTimesSaturdayNight() {
        Calendar c1 = Calendar.getInstance();
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1
                .get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        c1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(c1.getTime());
        c2.add(Calendar.DAY_OF_WEEK, 6);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf1.format(c2.getTime());
    }

    /**
     * 将毫秒数转换为分：秒的格式
     *
     * @return
     */
    public static String timeParse(long duration) {
        String time = "";

        // Durations above one second go to timeParseMinute. Below, for 0 to 1000 ms, minute is 0
        // and the seconds are rounded: 600 ms gives "00:01" and 400 ms gives "00:00".
        if (duration > 1000) {
            time = timeParseMinute(duration);
        } else {
            long minute = duration / 60000;
            long seconds = Math.round(duration % 60000 / 1000.0f);

            if (minute < 10) {
                time += "0";
            }
            time += minute + ":";

            if (seconds < 10) {
                time += "0";
            }
            time += seconds;
        }

        return time;
    }

    /**
     * Formats the millisecond count as total minutes and seconds, independent of the time zone.
     * For example, 125,000 ms gives "02:05".
     */
    public static String timeParseMinute(long duration) {
        SimpleDateFormat sdFormat = new SimpleDateFormat("mm:ss");
        try {
            // Minutes do not wrap at 60, so long durations keep counting: 3,725,000 ms gives
            // "62:05".
            String time = String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0:00";
    }

    /**
     * 计算两个时间差，返回的是分钟
     *
     * @return
     */
    public static int getMinuteDifferenceFromNow(String targetTime) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        Date d2 = df.parse(targetTime);
        // As in getDayDifferenceFromNow, this is target minus now, and division truncates: 90
        // seconds ahead gives 1, and 90 seconds ago gives -1.
        long diff = d2.getTime() - now.getTime();//这样得到的差值是毫秒级别
        return (int) (diff / (1000 * 60));
    }

    /**
     * 获得 月-日 小时：分钟
     *
     * @param time
     * @return
     */
    public static String getMonthDayHourMinutes(String time) throws ParseException {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        //显示的格式
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        // Only the parsed year is compared with the current year, and that alone picks the short
        // or the full pattern below.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        Calendar calendar_time = Calendar.getInstance();
        calendar_time.setTime(date);
        int year_time = calendar_time.get(Calendar.YEAR);
        SimpleDateFormat simpleDateFormat;
        if (date != null) {
            if (year_time == year) {
                //同一年，显示12-20 12:12
                simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            } else {
                //非同一年，显示2017-12-20 12:12
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            }
            return simpleDateFormat.format(date);
        }
        return "";
    }

    /***
     * 获得 月-日
     *
     * @param time
     * @return
     */
    public static String getMonthDay(String time) throws ParseException {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        //显示的格式
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        Calendar calendar_time = Calendar.getInstance();
        calendar_time.setTime(date);
        int year_time = calendar_time.get(Calendar.YEAR);
        SimpleDateFormat simpleDateFormat;
        if (date != null) {
            if (year_time == year) {
                //同一年，显示12-20
                simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
            } else {
                //非同一年，显示2017-12-20
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            }
            return simpleDateFormat.format(date);
        }
        return "";
    }


    public static String getFirstDayOfWeek(String time) {
        //设置日期格式
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails, the exception is dropped before DAY_OF_WEEK is set, so cal still holds
        // the current time and today's date is returned. With Sunday-first weeks, "2018-09-26"
        // gives "2018-09-23".
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(date.parse(time));
            cal.set(Calendar.DAY_OF_WEEK, 1);//获取本周日的日期
        } catch (ParseException e) {
        }
        return date.format(cal.getTime());
    }

    public static DateTime getFirstDayOfWeek(DateTime dateTime) {
        //设置日期格式
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Converts the Joda value to text and then into a Calendar so that Calendar's week rules
        // apply, then parses the formatted result back with Joda. The time of day is kept, but
        // milliseconds are lost in the round trip.
        String time = dateTime.toString("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(date.parse(time));
            cal.set(Calendar.DAY_OF_WEEK, 1);//获取本周日的日期
        } catch (ParseException e) {
        }
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(date.format(cal.getTime()));
    }

    public static DateTime getMidDayOfWeek(String time) {
        //设置日期格式
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            // Expects the full timestamp form; on a parse failure, the current date and time are
            // returned unchanged.
            cal.setTime(date.parse(time));
            cal.set(Calendar.DAY_OF_WEEK, 4);//获取本周三的日期
        } catch (ParseException e) {
        }
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(date.format(cal.getTime()));
    }

    public static String getLastDayOfWeek(String time) {
        //设置日期格式
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(date.parse(time));
            // As in getFirstDayOfWeek, unparseable input leaves cal at now and yields today's
            // date.
            cal.set(Calendar.DAY_OF_WEEK, 7);//获取本周六的日期
        } catch (ParseException e) {
        }
        return date.format(cal.getTime());
    }

    /**
     * 获取正常的时间描述
     *
     * @param time
     * @return
     */
    public static String getNormalTimeText(String time) {
        String timeText = null;
        try {
            // Any exception, including a failed full-timestamp parse in getMonthDayHourMinutes,
            // leaves timeText null, so this method can return null where getTimeText returns "".
            if (IsYesterday(time)) {
                timeText = "昨天" + getHourMinuteTimeText(time);
            } else if (isToday(time)) {
                timeText = "今天" + getHourMinuteTimeText(time);
            } else if (isTomorrow(time)) {
                timeText = "明天" + getHourMinuteTimeText(time);
            } else {
                timeText = getMonthDayHourMinutes(time);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return timeText;
    }


    /**
     * 2017-06-29 11:13:40
     * 日期对象
     *
     * @return
     */
    public static SimpleDateFormat getYMDHMSDateFormat() {
        // Returns a fresh instance on each call, so callers may use it on any thread without
        // sharing parse state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /**
     * 年-月-日 时:分
     *
     * @return 2017-01-12 12:12
     */
    public static String getTextYMDHM(String time) throws ParseException {
        // Parses the full timestamp and drops the seconds. A ParseException goes to the caller,
        // and getYearTextMDHM and getTimeText turn it into "".
        Date date = getYMDHMSDateFormat().parse(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if (date != null) {
            return format.format(date);
        }
        return "";
    }

    /**
     * 月-日 时:分
     *
     * @return 01-12 12:12
     */
    public static String getTextMDHM(String time) throws ParseException {
        // Uses the same parse as getTextYMDHM but leaves out the year: "2017-01-12 12:12:30" gives
        // "01-12 12:12".
        Date date = getYMDHMSDateFormat().parse(time);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (date != null) {
            return format.format(date);
        }
        return "";
    }

    /**
     * 时:分
     *
     * @return 12:12
     */
    public static String getTextHM(String time) throws ParseException {
        Date date = getYMDHMSDateFormat().parse(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        if (date != null) {
            return format.format(date);
        }
        return "";
    }


    /**
     * 非今年显示年月日时分，昨天/今天/明天显示前缀加时分，其余显示月日时分
     *
     * @param time
     * @return
     */
    public static String getTimeText(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // The year test comes first, so near New Year a date one day away is shown in full
            // rather than as 昨天 or 明天: on 2019-01-01, "2018-12-31 20:00:00" gives "2018-12-31
            // 20:00".
            if (!isSameYear(time)) {
                return getTextYMDHM(time);
            }
            // Only times in the current year reach this point. Each check parses the string again,
            // and a ParseException from any step yields "".
            if (IsYesterday(time)) {
                return "昨天" + getTextHM(time);
            }
            if (isToday(time)) {
                return "今天" + getTextHM(time);
            }
            if (isTomorrow(time)) {
                return "明天" + getTextHM(time);
            } else {
                return getTextMDHM(time);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当天开始的时间 00:00:00
     *
     * @return
     */
    public static long getStartTimeOfDay() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeInMillis(System.currentTimeMillis());
        // Zeroing all four fields, milliseconds included, gives today's local midnight in epoch
        // milliseconds.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTimeInMillis();
    }

    /**
     * 只显示日期：昨天/今天/明天；今年其他日期 "MM-dd"；其他年份 "yyyy-MM-dd"。null 或无法解析时返回 ""
     */
    public static String getTimeTextNoTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            if (!isSameYear(time)) {
                // Formatting through the date-only formatter strips any time part, so "2017-03-05
                // 10:00:00" becomes "2017-03-05".
                return getDateFormat().format(getDateFormat().parse(time));
            }
            if (IsYesterday(time)) {
                return "昨天";
            }
            if (isToday(time)) {
                return "今天";
            }
            if (isTomorrow(time)) {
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
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return getTextYMDHM(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
