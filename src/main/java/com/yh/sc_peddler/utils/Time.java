package com.yh.sc_peddler.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time formatting.
 */
public class Time {

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date getDate() {
        return new Date();
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentTime() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * Today as "yyyy年MM月dd日".
     */
    public static String getNowYMD() {
        return format(new Date(), "yyyy年MM月dd日");
    }

    /**
     * Day of the current month, 1-31.
     */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Millis since the epoch in the given pattern.
     */
    public static String getStringToDate2(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * A numeric text is taken as millis; other text is returned as it is, "" for none.
     */
    public static String getStringToDate2(String time, String pattern) {
        if (StringUtils.isEmpty(time))
            return "";
        try {
            return getStringToDate2(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String longToString(long time, String pattern) {
        return getStringToDate2(time, pattern);
    }

    /**
     * [date "yyyy-MM-dd", time "HH:mm:ss"] of the given millis.
     */
    public static List<String> longtoList(long time) {
        Date date = new Date(time);
        List<String> list = new ArrayList<>();
        list.add(format(date, "yyyy-MM-dd"));
        list.add(format(date, "HH:mm:ss"));
        return list;
    }
}
