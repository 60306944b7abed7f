/*
 * Builds the short Chinese label shown for an album's next start time, using DateUtils to parse
 * and format the time.
 */
package com.pribetia.livecenter.utils;

import android.text.TextUtils;

import java.text.ParseException;

/**
 * 直播专辑的开播时间描述
 */
public class TimeDescriptionUtils {

    /**
     * 距开播一小时以内为“即将开播”
     */
    private static final int SOON_MINUTES = 60;

    /**
     * @param time      首节课开播时间（未开播时）或下节课开播时间
     * @param beginTime 专辑开始时间，与 time 相同即为首播，否则为更新
     * @return 例如“即将开播”、“今天 19:00开播”、“明天 19:00更新”、“12-20 19:00更新”，时间无法解析时返回 null
     */
    public static String getLiveTimeDescription(String time, String beginTime) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            int minutes = DateUtils.getMinuteDifferenceFromNow(time);
            // An empty beginTime, or one equal to time, counts as the first broadcast and picks
            // the start wording; otherwise the update wording is used.
            boolean isFirst = TextUtils.isEmpty(beginTime) || time.equals(beginTime);
            // A value from 0 to 60 minutes inclusive gives the coming-soon text; 61, or any
            // negative value, falls through to the date checks.
            if (minutes >= 0 && minutes <= SOON_MINUTES) {
                return isFirst ? "即将开播" : "即将更新";
            }
            String suffix = isFirst ? "开播" : "更新";
            if (DateUtils.isToday(time)) {
                return "今天 " + DateUtils.getHourMinutes(time) + suffix;
            } else if (DateUtils.isTomorrow(time)) {
                return "明天 " + DateUtils.getHourMinutes(time) + suffix;
            }
            return DateUtils.getMonthDayHourMinutes(time) + suffix;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
