/*
 * Formats and parses times as text in the device's default time zone. It turns the current time
 * into a 14-digit stamp, a day text into epoch seconds, and epoch seconds into minute text. It
 * also turns a second count into an hours, minutes and seconds clock.
 */
package com.qualevio.common.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 获取当前时间  yyyyMMddHHmmss
     */
    public static String now() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(now);
    }

    /**
     * 把时间转成秒数
     */
    public static long parseDateToSeconds(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            // Parses from the start of the text, so characters after the day are ignored; the
            // result is local midnight of that day.
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // no date: 0, as an unset time
            return 0;
        }
        return date1.getTime() / 1000; //秒
    }

    public static String formatTimestamp(long second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long ts = second * 1000;
        Date date = new Date(ts);
        String res = sdf.format(date);
        return res;
    }

    public static String formatDuration(int duration) {
        String timeLabel = "00:00:00";
        String dateHour = "00:";
        String dateMin = "00:";
        String dateSecond = "00";
        // E.g. 3725 gives second 5, minute 2 and hour 1, so 01:02:05; hours beyond 99 print in
        // full, such as 100:00:00 for 360000.
        int second = duration % 60;
        int minute = duration / 60 % 60;
        int hour = duration / 60 / 60;

        if (hour <= 0) {
            dateHour = "00:";
        } else if (hour < 10) {
            dateHour = "0" + hour + ":";
        } else {
            dateHour = hour + ":";
        }

        if (minute > 0) {
            if (minute < 10) {
                dateMin = "0" + minute + ":";
            } else {
                dateMin = minute + ":";
            }
        }

        // Negative values print as 00, the same as zero.
        if (second <= 0) {
            dateSecond = "00";
        } else if (second < 10) {
            dateSecond = "0" + second + "";
        } else {
            dateSecond = second + "";
        }
        timeLabel = dateHour + dateMin + dateSecond;

        return timeLabel;
    }
}
