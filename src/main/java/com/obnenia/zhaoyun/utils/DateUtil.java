/*
 * Converts between seconds-based timestamps and date strings in the device's default time zone.
 * Each call creates its own SimpleDateFormat, since that class is not thread-safe. Parsing tries
 * the full date-time pattern first and falls back to the date-only one.
 */
package com.obnenia.zhaoyun.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能:时间戳与日期字符串互转，时间戳单位为秒
 * 包名：com.obnenia.zhaoyun.utils
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm:ss"（本地时区），例如 0 -> "1970-01-01 08:00:00" 在东八区。
     */
    public static String timeStampToDateTime(long seconds) {
        // Multiplying by the long literal 1000L keeps the product in long arithmetic, so large
        // second counts do not overflow int.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd"（本地时区），只有日期。
     */
    public static String timeStampToDateTime2(long seconds) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或只有日期的 "yyyy-MM-dd"）转秒级时间戳。
     * Never throws: a null, empty or unparsable string gives 0.
     */
    public static long dateTimeToTimeStamp(String dateTime) {
        if (dateTime == null || dateTime.trim().isEmpty()) {
            return 0;
        }
        String text = dateTime.trim();
        for (String pattern : new String[]{DATE_TIME, DATE}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                format.setLenient(false);
                // A date-only string fails the first pattern and then parses as local midnight.
                // Integer division drops any leftover milliseconds.
                return format.parse(text).getTime() / 1000L;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }
}
