/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and display text, and
 * classifies dates relative to now as today, yesterday, tomorrow, same week or same year. Day
 * comparisons parse through getDateFormat, a per-thread "yyyy-MM-dd" formatter, so the time of day
 * is dropped and two calendars are compared by year and day of year. getTimeText chains these
 * checks to choose a label. The other methods build a fresh SimpleDateFormat on each call. Every
 * parse and format uses the default time zone except timeParseMinute, which formats in UTC.
 */
package com.pribetia.studentmobile.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Each thread gets its own formatter, filled lazily by getDateFormat, because SimpleDateFormat
     * holds mutable parsing state and cannot be shared between threads without locking.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();


    /**
     * 根据string 类型转化为时间戳
     *
     * @param date
     * @return
     */
    public static long dateToStamp(String date) throws ParseException {
        // Parses in the default locale and time zone, so the same string gives different millis in
        // different zones; a string without the time part throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = simpleDateFormat.parse(date);
        long mills = d.getTime();
        return mills;
    }

    /**
     * 时间戳转化为日期字符串
     *
     * @param timeStamp
     * @return
     */
    public static String stampToDate(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string must hold a decimal millisecond count; for example "0" formats as the epoch
        // in the local zone. A non-numeric string makes the Long constructor throw
        // NumberFormatException.
        String date = simpleDateFormat.format(new java.util.Date((new Long(timeStamp))));
        return date;

    }

    /**
     * 是否是本日
     *
     * @param time
     * @return
     */
    public static boolean isToday(String time) throws ParseException {
        //当前日期
        Calendar calendar1 = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar1.setTime(date);                    //设置日历时间

        Calendar calendar2 = Calendar.getInstance();
        // DateFormat.parse(String) stops after the date pattern and ignores trailing text, so
        // "2015-07-01 13:54:17" parses to midnight of 2015-07-01, the same as "2015-07-01".
        calendar2.setTime(getDateFormat().parse(time));        //设置日历时间

        // Matching day of year alone is not enough, so the year is compared too; otherwise 1 March
        // of two different years would count as the same day.
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * 是否是昨日
     *
     * @param time
     * @return
     */
    public static boolean IsYesterday(String time) throws ParseException {
        //当前日期
        Calendar calendar1 = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar1.setTime(date);                    //设置日历时间

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(getDateFormat().parse(time));        //设置日历时间

        // Today is moved back one day, so on 1 January a 31 December date gives true.
        calendar1.add(Calendar.DAY_OF_YEAR, -1);
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     *判断是否是明日
     * @param time
     * @return
     * @throws ParseException
     */
    public static boolean isTomorrow(String time) throws ParseException {
        //当前日期
        Calendar calendar1 = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar1.setTime(date);                    //设置日历时间

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(getDateFormat().parse(time));        //设置日历时间

        // Today is moved forward one day, so on 31 December a 1 January date gives true.
        calendar1.add(Calendar.DAY_OF_YEAR, 1);
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * 是否是同一天
     *
     * @param time
     * @param time2
     * @return
     */
    public static boolean IsSameDay(String time, String time2) throws ParseException {
        // Unlike isToday, neither side reads the clock; both strings go through the date-only
        // formatter, so "2015-07-01 08:00:00" and "2015-07-01 23:00:00" return true.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(getDateFormat().parse(time));          //设置日历时间

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(getDateFormat().parse(time2));        //设置日历时间

        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * @param timeStr 时间字符串
     * @return 当前时间距离服务器传入的时间的毫秒数
     * @throws ParseException
     */
    public static long getTimeDifferenceFromNow(String timeStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Date date = sdf.parse(timeStr);
        // The result is positive when timeStr lies in the past: a time one minute ago gives about
        // 60000.
        long difference = now.getTime() - date.getTime();
        return difference;
    }

    /**
     * 字符串时间 ——> 时间戳
     *
     * @param time
     * @return
     */
    public static long getTimestampFromDate(String time) {
        // Returns 0 for both empty input and unparseable input; in the unparseable case the stack
        // trace is printed first.
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            if (date == null) {
                return 0;
            }
            return date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 与服务器时间的差距，单位天
     * @param timeStr
     * @return
     * @throws ParseException
     */
    public static int getDayDifferenceFromNow(String timeStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Date date = sdf.parse(timeStr);

        // Future times give positive values here, the opposite sign from getTimeDifferenceFromNow.
        long l = date.getTime() - now.getTime();

        // Long division truncates toward zero: 36 hours ahead gives 1, 36 hours ago gives -1, and
        // anything under 24 hours either way gives 0.
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000));
        long min = ((l / (60 * 1000)));
        long s = (l / 1000);

        return (int) day;
    }

    /**
     * 获取时间的小时 分钟
     *
     * @param from
     * @return
     */
    public static String getHourMinuteTimeText(String from) {
        //2015-07-01 13:54:17

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String hm = "";
        // If parsing failed, date is null and the method returns "" instead of throwing;
        // "2015-07-01 13:54:17" gives "13:54".
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 获取时间的 年 月 日 时 分
     *
     * @param from
     * @return
     */
    public static String getYearMonthDayHourMinuteTimeText(String from) {
        //2015-07-01 13:54:17

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String hm = "";
        // "2015-07-01 13:54:17" becomes "2015-07-01 13:54"; a string that fails to parse gives "".
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 获取时间的年 月 日
     *
     * @param from
     * @return
     */
    public static String getYearMonthDayText(String from) {
        //2015-07-08 15:26:25

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String hm = "";
        // Drops the time: "2015-07-08 15:26:25" gives "2015-07-08", and a string that fails to
        // parse gives "".
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 是否同一周
     *
     * @param time
     * @return
     */
    public static boolean isSameWeek(String time) throws ParseException {
        //当前日期
        Calendar calendar1 = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar1.setTime(date);                    //设置日历时间

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(getDateFormat().parse(time));        //设置日历时间


        // Week bounds follow the default locale's first day of week, so the same pair of dates
        // can compare differently by locale.
        calendar1.set(Calendar.DAY_OF_WEEK, calendar1.getFirstDayOfWeek());
        calendar2.set(Calendar.DAY_OF_WEEK, calendar2.getFirstDayOfWeek());
        // Once each calendar has moved to the first day of its own week, the weeks match only if
        // both land on the same date; with Sunday-first weeks, a Wednesday and the Saturday after
        // it both move to the same Sunday.
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) == 0;
    }


    /**
     * 获取星期几
     *
     * @param time
     */

    public static String getWeekText(String time) throws ParseException {

        String week[] = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(getDateFormat().parse(time));        //设置日历时间

        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7), so subtracting 1 gives an
        // index into week from 0 for Sunday to 6 for Saturday.
        int day = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        if (day < 0) {
            day = 0;
        }
        return week[day];
    }

    /**
     * 是否同一年
     *
     * @param time
     * @return
     */
    public static boolean isSameYear(String time) throws ParseException {
        //当前日期
        Calendar calendar1 = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar1.setTime(date);                    //设置日历时间

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(getDateFormat().parse(time));        //设置日历时间


        // Only the year is compared, so 31 December and the following 1 January give false even
        // though they are one day apart.
        return calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR);
    }

    /**
     * Y:M:D
     * 年的格式
     *
     * @param from
     * @return
     * @throws ParseException
     */
    public static String getTextDateFormat(String from) throws ParseException {

        // Uses the date-only formatter, so a full date-time string is accepted and its time
        // ignored; "2015-07-01 13:54:17" gives "2015年07月01日".
        Date time = getDateFormat().parse(from);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String hm = "";
        if (time != null) {
            hm = sf.format(time);
        }
        return hm;

    }

    /**
     * 每年的月日
     *
     * @param from
     * @return
     * @throws ParseException
     */
    public static String getTextMonthDayFormat(String from) throws ParseException {

        // "2015-07-01" gives "07月01日"; a string that does not start with a yyyy-MM-dd date throws
        // ParseException.
        Date time = getDateFormat().parse(from);

        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        String hm = "";
        if (time != null) {
            hm = sf.format(time);
        }
        return hm;

    }

    /**
     * 获取时间的小时 分钟
     *
     * @param from
     * @return
     */
    public static String getHourMinutes(String from) {
        //2015-07-01 13:54:17

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(from);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String hm = "";
        // Gives the same result as getHourMinuteTimeText, and returns "" when parsing fails.
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 获取当前线程的日期格式对象
     *
     * @return
     */
    public static SimpleDateFormat getDateFormat() {
        // Creates this thread's formatter on first use and returns the same instance after that;
        // any change a caller makes to it affects later callers on that thread.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }

        return DateLocal.get();
    }

    public static SimpleDateFormat getYMDHMSDateFormat() {
        // Returns a new instance on every call, so the full date-time pattern is required and a
        // date-only string fails to parse.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /**
     * 获取当前星期到星期天的 0 点整的日期字符串
     *
     * @return
     */
    public static String getTimesSundayMorning() {
        Calendar cal = Calendar.getInstance();
        //设置当前为 0 点

        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);

        // The calendar is first set to midnight today. DAY_OF_WEEK 1 is Calendar.SUNDAY, and which
        // Sunday is chosen follows the default locale's first day of week; with Sunday-first weeks
        // it is the start of the current week.
        cal.set(Calendar.DAY_OF_WEEK, 1);

        Date monday = cal.getTime();

        String preMonday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(monday);

        return preMonday;

    }

    /**
     * 获取当前星期周六的 23：59：59
     *
     * @return
     */
    public static String getTimesSaturdayNight() {
        Calendar cal = Calendar.getInstance();
        //设置当前为 23:59:59

        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59);

        // Moves to this week's Sunday at 23:59:59; the steps below then add six days to reach
        // Saturday at 23:59:59.
        cal.set(Calendar.DAY_OF_WEEK, 1);

        //星期日
        Date sunday = cal.getTime();

        Calendar tempCal = Calendar.getInstance();

        tempCal.setTime(sunday);

        //星期日加6天即星期六
        tempCal.add(Calendar.DAY_OF_WEEK, +6);

        String preSaturaday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tempCal.getTime());

        return preSaturaday;
    }


    /**
     * 毫秒数 -> 分：秒
     *
     * @param currenTimeMillis 毫秒数
     * @return
     */
    public static String timeParse(long currenTimeMillis) {
        String time = "";
        // Durations above 1000 ms go to timeParseMinute. Only values up to 1000 ms take the branch
        // below, where 1000 gives "00:01", 600 rounds to "00:01" and 400 rounds to "00:00".
        if (currenTimeMillis > 1000) {//大于一秒的,只显示分和秒
            time = timeParseMinute(currenTimeMillis);
        } else {
            long minute = currenTimeMillis / 60000;
            long second = Math.round((float) (currenTimeMillis % 60000) / 1000);

            if (minute < 10) time += "0";
            time += minute + ":";

            if (second < 10) time += "0";
            time += second;
        }
        return time;
    }

    /**
     * 时间戳 -> 到分
     *
     * @param currenTimeMillis
     * @return
     */
    public static String timeParseMinute(long currenTimeMillis) {
        // The millis are formatted as a duration in UTC; an hour or more shows total minutes,
        // so 3661000 ms gives "61:01".
        SimpleDateFormat ft = new SimpleDateFormat("mm:ss");
        ft.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            if (currenTimeMillis >= 3600000) {
                return String.format(Locale.CHINA, "%02d:%02d", currenTimeMillis / 60000, currenTimeMillis / 1000 % 60);
            }
            // Below one hour, formatting the millis as a UTC time shows them as minutes and
            // seconds, so 125000 gives "02:05"; any exception returns "0:00".
            return ft.format(currenTimeMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0:00";
    }

    /**
     * @param timeStr 时间字符串
     * @return 服务器传入的时间距离当前时间 差了多少分钟
     * @throws ParseException
     */
    public static int getMinuteDifferenceFromNow(String timeStr) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        Date date = sdf.parse(timeStr);
        long difference = date.getTime() - now.getTime();
        // The result is positive for future times. Truncation makes anything within one minute on
        // either side 0, and 90 seconds ahead gives 1.
        long minute = difference/(60*1000);
        return (int) minute;
    }

    /**
     * 获取时间的 月日 时 分
     *
     * @param dateString
     * @return
     */
    public static String getMonthDayHourMinutes(String dateString) throws ParseException {

        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
        Calendar calendar = Calendar.getInstance();
        // The current year is read before setTime replaces the calendar's time, so one Calendar
        // serves both reads.
        int nowYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);


        SimpleDateFormat sf;
        // Dates in the current year drop the year: "2015-07-01 13:54:17" read in 2015 gives "07-01
        // 13:54", and read in another year gives "2015-07-01 13:54".
        if (year == nowYear) {
            sf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        } else {
            sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        }
        String hm = "";
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 获取当前这周的第一天（星期天）
     *
     * @param dateString
     * @return
     */
    public static String getFirstDayOfWeek(String dateString) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        try {
            // If parsing fails, the calendar keeps the current time and is not moved, so the
            // method returns today's date.
            cal.setTime(simpleDateFormat.parse(dateString));
            int startDay = Calendar.SUNDAY;
            // Setting DAY_OF_WEEK to SUNDAY stays within the parsed date's week as the default
            // locale defines that week.
            cal.set(Calendar.DAY_OF_WEEK, startDay);

        } catch (ParseException e) {

        }


        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * 获取当前这周的最后一天（星期六）
     *
     * @param dateString
     * @return
     */
    public static String getLastDayOfWeek(String dateString) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(simpleDateFormat.parse(dateString));
            int startDay = Calendar.SATURDAY;
            // As in getFirstDayOfWeek, a parse failure returns today's date; otherwise the result
            // is the Saturday of the parsed date's locale-defined week.
            cal.set(Calendar.DAY_OF_WEEK, startDay);

        } catch (ParseException e) {

        }


        return simpleDateFormat.format(cal.getTime());
    }

    /**
     * 2018-9-25 18:45
     * @param from yy-mm-dd hh-mm-ss
     * @return
     * @throws ParseException
     */
    public static String getTextYMDHM(String from) throws ParseException {
        //2015-07-01 13:54:17
        Date date = getYMDHMSDateFormat().parse(from);

        // Requires the full date-time pattern: "2018-09-25 18:45:10" gives "2018-09-25 18:45".
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String hm = "";
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 获取日期（yy-mm-dd hh-mm-ss）的 月 日 时 分
     *
     * @param from
     * @return
     * @throws ParseException
     */
    public static String getTextMDHM(String from) throws ParseException {
        //2015-07-01 13:54:17
        Date date = getYMDHMSDateFormat().parse(from);

        // "2015-07-01 13:54:17" gives "07-01 13:54".
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String hm = "";
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 今天00:00 明天00:00
     *
     * @param from
     * @return
     * @throws ParseException
     */
    public static String getTextHM(String from) throws ParseException {
        //2015-07-01 13:54:17
        Date date = getYMDHMSDateFormat().parse(from);

        // Keeps only hour and minute, which getTimeText places after its 昨天, 今天 and 明天 prefixes.
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String hm = "";
        if (date != null) {
            hm = sf.format(date);
        }
        return hm;
    }

    /**
     * 时间显示的格式
     *
     * @param time time
     * @return
     */
    public static String getTimeText(String time) {
        // Null returns "" before any parsing, and a ParseException also ends in "".
        if (time == null) {
            return "";
        }
        try {
            // The year check runs first, so on 1 January a time on 31 December gets the full
            // "yyyy-MM-dd HH:mm" form instead of the 昨天 prefix. A date-only string passes the day
            // checks but fails the full-pattern formatting, so it also returns "".
            if (!isSameYear(time)) {
                return getTextYMDHM(time);
            }

            if (IsYesterday(time)) {
                return "昨天" + getTextHM(time);
            } else if (isToday(time)) {
                return "今天" + getTextHM(time);
            } else if (isTomorrow(time)){
                return "明天" + getTextHM(time);
            } else {
                return getTextMDHM(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }
}
