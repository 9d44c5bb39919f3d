/*
 * Formats and parses date strings in the server's full pattern and in year-month-day form, and
 * does simple date arithmetic and range checks. Parsing goes through one helper that turns bad or
 * null input into null, and the callers map that to 0, empty text or null. A new SimpleDateFormat
 * is built on each call, so the default time zone and locale apply and no formatter is shared
 * between threads.
 */
package com.elrovia.mb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具。服务端时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String time, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls into the next year, and text after a matching prefix is ignored.
            return new SimpleDateFormat(pattern).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return format(new Date(), FULL);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getToday() {
        return format(new Date(), YMD);
    }

    public static Date getCurDate() {
        return new Date();
    }

    /**
     * 相对今天 days 天的日期，如 -7 为七天前
     */
    public static Date getOldDate(int days) {
        Calendar c = Calendar.getInstance();
        // The time of day is kept from now, and months and years roll as needed; for example, the
        // 3rd of March with -7 gives the 24th of February.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒，无法解析时为 0
     */
    public static long timeToMillis(String time) {
        Date d = parse(time, FULL);
        // 0 is also the epoch, so a caller cannot tell a parse failure from midnight of 1970-01-01
        // UTC.
        return d == null ? 0 : d.getTime();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 Date，无法解析时为 null
     */
    public static Date timeToDate(String time) {
        return parse(time, FULL);
    }

    /**
     * 取时间中的年月日，"20200105" 或 "2020-01-05 10:00:00" 都得 "2020-01-05"
     */
    public static String formatTimeYMD(String time) {
        if (time == null) return "";
        // Keeps only the digits. "2020-01-05 10:00:00" becomes "20200105100000", and the first
        // eight digits are split 4-2-2 into "2020-01-05".
        String d = time.replaceAll("[^0-9]", "");
        // With fewer than eight digits, such as "12:30" giving "1230", the input is returned
        // unchanged.
        if (d.length() < 8) return time;
        return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
    }

    /**
     * 同 formatTimeYMD
     */
    public static String time(String time) {
        return formatTimeYMD(time);
    }

    /**
     * yyyy-MM-dd 转 Date
     */
    public static Date formatTimePointYMD(String time) {
        return parse(time, YMD);
    }

    /**
     * 发布时间的简短显示，yyyy-MM-dd
     */
    public static String converToSimpleStrDate(String time) {
        return formatTimeYMD(time);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 取 MM-dd
     */
    public static String dateformatMDTime(String time) {
        Date d = parse(time, FULL);
        // On a parse failure the result is an empty string rather than null.
        return d == null ? "" : format(d, "MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 取 HH:mm
     */
    public static String dateformatHMTime(String time) {
        Date d = parse(time, FULL);
        return d == null ? "" : format(d, "HH:mm");
    }

    /**
     * 结束不早于开始时为 true
     */
    public static boolean isInOrder(Date start, Date end) {
        // Equal dates count as in order. Both arguments must be non-null.
        return !end.before(start);
    }

    /**
     * 间隔是否在期限内：type 为 1 时三个月，其他为一年
     */
    public static boolean isWithinPeriod(Date start, Date end, int type) {
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        // Example: a start of the 30th of November plus 3 months gives the 28th or 29th of
        // February, because Calendar clamps the day. Any type other than 1, including 0, means one
        // year.
        c.add(type == 1 ? Calendar.MONTH : Calendar.YEAR, type == 1 ? 3 : 1);
        // An end exactly on the limit still counts as within the period.
        return !end.after(c.getTime());
    }
}
