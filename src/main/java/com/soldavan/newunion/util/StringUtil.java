/*
 * Parses server date text against a fixed list of patterns and reformats it, computes the time
 * left until an end date, and checks the shape of an email address. Each formatter is built per
 * call, which avoids sharing a SimpleDateFormat, a class that is not thread-safe.
 */
package com.soldavan.newunion.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Date and text helpers for what the server sends.
 */
public class StringUtil {

    /**
     * Longest first: parse reads only a prefix, so "yyyy-MM-dd" would also accept a text with a
     * time and drop the time.
     */
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Reads a server date ("yyyy-MM-dd HH:mm:ss") or a picked day ("yyyy-MM-dd"); null when it is
     * neither.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (String format : DATE_FORMATS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
                // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
                // them over.
                sdf.setLenient(false);
                return sdf.parse(text.trim());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * The day of a server date, e.g. "2026-12-16"; text that is no date is returned as it is.
     */
    public static String formatDate(String text) {
        return format(text, "yyyy-MM-dd");
    }

    /**
     * Day and time of a server date, e.g. "2026-12-16 09:30".
     */
    public static String formatTime(String text) {
        return format(text, "yyyy-MM-dd HH:mm");
    }

    /**
     * The time left until the given end date, e.g. "3天4时5分"; "0天0时0分" once it has passed.
     */
    public static String formatRemainTime(String endTime) {
        Date end = parseDate(endTime);
        if (end == null) {
            return endTime;
        }
        // Past end dates clamp to zero. For example, 4565 minutes left give 4565/1440 = 3 days,
        // 4565/60 % 24 = 4 hours and 4565 % 60 = 5 minutes.
        long minutes = Math.max(0, end.getTime() - System.currentTimeMillis()) / 60000;
        return minutes / (24 * 60) + "天" + minutes / 60 % 24 + "时" + minutes % 60 + "分";
    }

    public static boolean isEmail(String text) {
        // A domain with no dot, or null text, gives false.
        return text != null && EMAIL.matcher(text).matches();
    }

    private static String format(String text, String format) {
        Date date = parseDate(text);
        return date == null ? text : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
