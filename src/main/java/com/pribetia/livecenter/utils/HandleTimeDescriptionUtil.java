/*
 * Builds Chinese status labels from a "yyyy-MM-dd HH:mm:ss" time. State 0 gives a live-start
 * label, and states 1 and 2 give a deadline label. The choice between a today, tomorrow or dated
 * form is made through DateUtils.
 */
package com.pribetia.livecenter.utils;

import java.text.ParseException;

public class HandleTimeDescriptionUtil {
    private static final int LIVE = 0;
    private static final int COURSE = 1;
    private static final int EXERCISE = 2;

    /**
     * @param state 截止状态(直播状态已开始或已结束也可以不穿，只需要生成开始时间的描述即可),0是直播
     * @param time  时间
     * @return
     */
    public static String getDescription(int state, String time) {
        // The live branch has no past check, so a start time that has passed still gets a today or
        // dated label ending in 开播.
        if (state == LIVE) {
            try {
                if (DateUtils.isToday(time)) {
                    return "今天" + DateUtils.getHourMinutes(time) + "开播";
                } else if (DateUtils.isTomorrow(time)) {
                    return "明天" + DateUtils.getHourMinutes(time) + "开播";
                } else {
                    if (DateUtils.isSameYear(time)) {
                        return DateUtils.getMonthDayHourMinutes(time) + "开播";
                    } else {
                        return DateUtils.getYearMonthDayHourMinuteTimeText(time) + "开播";
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (state == COURSE || state == EXERCISE) {
            try {
                // The difference is now minus target, so zero or more means the deadline has
                // passed. An empty time also returns 0, and because isSameYear treats it as this
                // year and getMonthDayHourMinutes returns "", the result is just "已截止".
                long targetTime = DateUtils.getTimeDifferenceFromNow(time);
                if (targetTime >= 0) {
                    if (DateUtils.isSameYear(time)) {
                        return DateUtils.getMonthDayHourMinutes(time) + "已截止";
                    } else {
                        return DateUtils.getYearMonthDayHourMinuteTimeText(time) + "已截止";
                    }
                } else if (DateUtils.isToday(time)) {
                    return "今天" + DateUtils.getHourMinutes(time) + "截止";
                } else if (DateUtils.isTomorrow(time)) {
                    return "明天" + DateUtils.getHourMinutes(time) + "截止";
                } else {
                    if (DateUtils.isSameYear(time)) {
                        return DateUtils.getMonthDayHourMinutes(time) + "截止";
                    } else {
                        return DateUtils.getYearMonthDayHourMinuteTimeText(time) + "截止";
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        // Reached for any other state or after a ParseException, so callers can receive null.
        return null;
    }
}
