/*
 * Static helpers that read the current clock and turn epoch milliseconds into fixed-pattern date
 * and time strings, or a date string back into milliseconds. The current-time builders zero-pad
 * each field with StringUtil.right. The formatters build a new SimpleDateFormat on each call and
 * use the device's default time zone. They return an empty string when formatting fails, and
 * parseDate returns 0.
 */
package com.lormemex.zsqdlb.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class DateUtil {

    public static int getDayOfMonth(Calendar cal) {
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static Calendar newCalendar() {
        return new GregorianCalendar();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }


    public static String getTimeString(String spli) {

        String tm = "";
        Time time = new Time();
        time.setToNow();

        // Prefixing "0" and keeping the last two characters pads each field to two digits: hour 7
        // gives "07", and hour 12 gives "012" and then "12".
        tm = StringUtil.right("0" + String.valueOf(time.hour), 2) + spli + StringUtil.right("0" + String.valueOf(time.minute), 2) + spli + StringUtil.right("0" + String.valueOf(time.second), 2);
        return tm;
    }


    public static String getDateString(String spli) {

        String tm = "";
        Time time = new Time();
        time.setToNow();

        // Time.month counts from 0, so 1 is added: March is month 2 and prints as "03". The year
        // is not padded.
        tm = time.year + spli + StringUtil.right("0" + String.valueOf(time.month + 1), 2) + spli + StringUtil.right("0" + String.valueOf(time.monthDay), 2);
        return tm;
    }


    public static String getTimestamp(int type) {
        String xx = String.valueOf(new Date().getTime());
        // With type 2, only the first 10 digits of the millisecond count are kept, which equals
        // whole seconds while the count has 13 digits. Any other type returns milliseconds.
        if (type == 2) xx = xx.substring(0, 10); // 取秒级时间戳
        return xx;
    }


    public static int getTimestampSeconds() {
        String xx = String.valueOf(new Date().getTime());
        // The same 10-digit truncation as getTimestamp(2), so the seconds value fits an int.
        if (xx.length() >= 10) xx = xx.substring(0, 10);
        return Integer.parseInt(xx); // 秒级时间戳
    }





    public static long getTimestampMillis() {
        String xx = String.valueOf(new Date().getTime());
        return Long.parseLong(xx);
    }


    public static String formatDateTime(String timestamp) {
        // The timestamp string is parsed outside the try, so a non-numeric value throws
        // NumberFormatException instead of returning an empty string.
        Date d = new Date(Long.parseLong(timestamp));
        String ok = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ok = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }

    public static String formatHourMinute(long timestamp) {
        Date d = new Date(timestamp);
        String ok = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            ok = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }


    public static String formatMonthDayTime(long timestamp) {
        Date d1 = new Date(timestamp);
        String ok = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            ok = sdf.format(d1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }


    public static long parseDate(String date) {
        long timestamp = 0;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Yields midnight of the given yyyy-MM-dd day in the default time zone. Any parse
            // failure leaves the result at 0.
            timestamp = sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timestamp;
    }


    public static String formatDate(String timestamp) {
        Date d = new Date(Long.parseLong(timestamp));
        String ok = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            ok = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }


    public static String formatDateDots(String timestamp) {
        Date d = new Date(Long.parseLong(timestamp));
        String ok = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            ok = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }


    public static String formatDateMinute(String timestamp) {
        Date d = new Date(Long.parseLong(timestamp));
        String ok = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ok = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }

    public static String formatDuration(long ms) {

        // The argument is counted as seconds: 3725 gives 62 minutes and 5 seconds, then hour 1 and
        // minute 2, so the result is "1:02:05". Hours are not padded.
        long minute = ms / 60;
        long second = ms % 60;
        long hour = minute / 60;
        minute = minute % 60;
        return hour + ":" + StringUtil.right("0" + minute, 2) + ":" + StringUtil.right("0" + second, 2);

    }

}
