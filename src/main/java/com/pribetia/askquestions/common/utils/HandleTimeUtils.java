/*
 * Reformats date-time text and builds date-time strings for calendar ranges. Several methods take
 * text shaped like "yyyy-MM-dd HH:mm:ss", split it on the space, dashes and colons, and rebuild
 * shorter forms; most index those parts directly and expect both a date and a time part. Others
 * format a Date, epoch milliseconds, or a Calendar moved to the start or end of last month or this
 * week, each with a SimpleDateFormat created per call.
 */
package com.pribetia.askquestions.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class HandleTimeUtils {


    /**
     * 获取时间
     * @param theTime     年月日    时分秒
     * @param type 0是返回yyyy年M月      1是返回M/d    时分        2，M-d 时分
     * @return
     */
    public static String getDateUtils(String theTime, int type) {

            if (theTime == null ) return null;

            String[] time = theTime.split(" ");
            String[] yearMonthDay = time[0].split("-");
            String month = "";
            // A two-digit month whose first digit is "0" loses it: "09" becomes "9", "10" stays
            // "10", and a one-digit "9" compares "" with "0" and stays "9".
            if (yearMonthDay[1].substring(0, yearMonthDay[1].length()-1).equals("0")) {
                month = yearMonthDay[1].substring(1, yearMonthDay[1].length());
            } else {
                month = yearMonthDay[1];
            }

            if (type == 0) {
                // With year part Y, month "09", day "28" and time "11:37:37", type 0 gives "Y年9月",
                // type 1 "9/28 11:37" and type 2 "9-28 11:37"; any other type gives null.
                theTime = yearMonthDay[0] + "年" + month + "月";
            } else if (type == 1) {
                // Dropping the last three characters removes ":ss", so "11:37:37" becomes "11:37".
                theTime = month + "/" + yearMonthDay[2] + " " + time[1].substring(0, time[1].length() - 3);
            } else if (type == 2) {
                theTime = month  + "-" + yearMonthDay[2] + " " + time[1].substring(0, time[1].length() - 3);
            } else {
                theTime = null;
            }
            return theTime;
        }


    /**
     * 获得时间的工具类
     * @param theTime 将时间格式化为 M-dd  20:11格式时间
     * @return
     */
    public static String getTimeUtils(String theTime){
            // Unlike getDateUtils, null or empty input gives "" rather than null; otherwise the
            // result matches its type 2.
            if (TextUtils.isEmpty(theTime))return "";
            String date = "";
            String[] time = theTime.split(" ");
            String[] yearMonthDay = time[0].split("-");
            String month = "";
            if (yearMonthDay[1].substring(0, yearMonthDay[1].length()-1).equals("0")) {
                month = yearMonthDay[1].substring(1, yearMonthDay[1].length());
            } else {
                month = yearMonthDay[1];
            }

            date = month  + "-" + yearMonthDay[2] + " " + time[1].substring(0, time[1].length() - 3);

            return date;
        }

    /**
     * 获取截止到分的日期或时间
     * @param theTime 日期+时间+秒   2017-10-30 11:37:37
     * @param type        1、取到日期 2、取到分
     * @return
     */
    public static String getEndTime(String theTime, int type) {
        if(theTime == null || theTime.equals("")){
            return null;
        }
        String[] split = theTime.split(" ");
        String ymd = split[0]; // 年月日
        // split[1] is read before type is checked, so even type 1 needs a time part.
        String timeStr = split[1]; // 时间
        String subTime[] = timeStr.split(":");
        // Type 1 returns the date part unchanged; every other type returns hours and minutes,
        // "11:37:37" giving "11:37".
        if (type == 1) {
            return ymd;
        } else {
            String hm = subTime[0] + ":" + subTime[1]; // 分
            return hm;
        }
    }

    /**
     * @Description 去除秒
     * @param times
     *            2017-09-28 18:22:10
     */
    public static String removeSecond(String times) {
        String endTime = "";
        if (times == null || times.equals("")) {
            return endTime;
        }
        // Any string longer than three characters loses its last three, so "18:22:10" ends as
        // "18:22"; three or fewer characters give "".
        if (times.length() > 3) {
            endTime = times.substring(0, times.length() - 3);
        }
        return endTime;
    }

    /**
     * @Description 去除秒
     * @param milliSecond
     *            1507091787000
     */
    public static String removeSecond(long milliSecond) {
        // The milliseconds are formatted in the device's default time zone, then the string
        // overload strips the seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(milliSecond));
        String removeSecond = removeSecond(date);
        return removeSecond;
    }


    /**
     * 格式化分钟
     *          time：输入时间   以分钟为单位
     */
    public static String doFormat(int time) {
        // Minutes above 60 become whole hours, and above 24 hours become days plus hours, with
        // leftover minutes dropped: 150 gives "2小时", 1500 is 25 hours and gives "1天1时", and
        // exactly 60 stays "60分钟".
        if(time > 60){
                 int t = time/60;
                 if(t > 24){
                     int days = t/24;
                     int hours = t%24;
                     return days + "天" + hours + "时";
                 }else{
                     return t%24+"小时";
                 }
        }else{
            return time + "分钟";
        }
    }


    /**
     * 时间格式化
     * @param date 输出时间  2018-09-09 12:00:00
     * @return
     */
    public static String daFormat(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 获取上个月开始
     * @return
     */
    public static String getLastMonthBeginning() {
        Calendar cal = new GregorianCalendar();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Month minus one on a lenient GregorianCalendar rolls January back to December of the
        // previous year; the time is set to 00:00:00.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 1,
                1, 0, 0, 0);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return (sdf1.format(cal.getTime()));
    }


    /**
     * 上个月的结束
     * @return
     */
    public static String getLastMonthEnd() {
        Calendar cal = new GregorianCalendar();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 1,
                1, 0, 0, 0);
        // getActualMaximum uses last month's own length, so the day becomes 28, 29, 30 or 31.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Hour 24 rolls over on the lenient calendar to 00:00:00 of the next day, which is the
        // first day of the current month.
        cal.set(Calendar.HOUR_OF_DAY,24);
        return (sdf1.format(cal.getTime()));
    }
    /**
     * 获取本周开始时间
     * @return
     */
    public static String getThisWeekStartTime(){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = new GregorianCalendar();
        // With Sunday as the first day, setting DAY_OF_WEEK below picks the Sunday of the current
        // Sunday-to-Saturday week at 00:00:00; leftover milliseconds are not printed by the
        // pattern.
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        return (sdf1.format(cal.getTime()));
    }

    /**
     * 获取本周结束时间
     * @return
     */
    public static String getThisWeekEndTime(){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY,23);
        cal.set(Calendar.MINUTE,59);
        cal.set(Calendar.SECOND,59);
        // Saturday closes the same Sunday-based week, here at 23:59:59.
        cal.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY);
        return (sdf1.format(cal.getTime()));
    }


    /**
     * 毫秒转为分秒（mm:ss）
     * @param milliSecond
     * @return
     */
    public static String millisecondToSecond(long milliSecond){
        String times = "00:00";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps the local offset out, so the value prints as elapsed minutes and seconds:
        // 125000 ms gives "02:05". Hours are not in the pattern, so 3661000 ms gives "01:01".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            times = simpleDateFormat.format(milliSecond);
        } catch (Exception e) {
            e.printStackTrace();
            times = "00:00";
        }
        return times;
    }
}
