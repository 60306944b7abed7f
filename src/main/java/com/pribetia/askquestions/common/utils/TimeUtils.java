/*
 * Formats time strings and second counts for display. Two helpers trim date-time text and replace
 * null or empty input with the placeholder 未指定. Two others turn a number of seconds into
 * zero-padded clock text, padding each part through secondFormat.
 */
package com.pribetia.askquestions.common.utils;

import java.util.Locale;

public class TimeUtils {
  public static String handleTimeToYMD(String time) {
    if(time == null || time.equals("")) {
      return "未指定";
    } else {
      // Keeps only the text before the first space. Input with no space is returned whole.
      String times[] = time.split(" ");
      return times[0];
    }
  }

  public static String deleteSecond(String time){
    if(time == null || time.equals("")) {
      return "未指定";
    } else {
      // Expects at least one colon in the input; for example, "10:30:45" becomes "10:30".
      String times[] = time.split(":");
      return times[0] + ":" + times[1];
    }
  }

  public static String formatMinSecTime(int secondTime) {
    // For example, 3725 gives hour 1, minute 2 and second 5, formatted as "01:02:05", while 125
    // gives "02:05".
    int hour = secondTime / 3600;
    int minute = (secondTime - hour * 3600) / 60;
    int second = secondTime % 60;
    if(hour > 0) {
      return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }
    return String.format(Locale.CHINA, "%02d:%02d", minute, second );
  }


  public static String homeworkTimeRecord(Integer time) {
    if(time == null || time < 0) {
      return "--";
    }
    int day;
    if(time < 60){
      return "00:00:" + secondFormat(time);
    } else if (time < 3600) {
      return "00:" + secondFormat(time / 60) + ":" + secondFormat(time % 60);
    } else if (time < 86400 ) {
      return secondFormat(time / 3600) + ":" + secondFormat(time % 3600 / 60) + ":" + secondFormat(time % 3600 % 60);
    } else if (time >= 86400) {
      // For example, 90061 seconds gives day 1 with a remainder of 3661, shown as "1天01:01:01".
      day = time / 86400;
      return (day) + "天" + secondFormat((time - 86400 * day) / 3600) + ":" + secondFormat((time - 86400 * day) % 3600 / 60) + ":" + secondFormat((time - 86400 * day) % 3600 % 60);
    } else {
      return "--";
    }
  }

  public static String secondFormat(Integer s) {
    // Pads 0 to 9 with a leading zero. Two-digit values are returned unchanged.
    if(s / 10 == 0) {
      return "0" + s;
    }
    return s + "";
  }
}
