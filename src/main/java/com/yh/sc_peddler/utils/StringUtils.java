package com.yh.sc_peddler.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers used across the screens.
 */
public class StringUtils {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    /**
     * True for null, "", text made of blanks only, or the text "null".
     */
    public static boolean isEmpty(CharSequence input) {
        if (input == null || "".equals(input) || "null".contentEquals(input))
            return true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(Object input) {
        return input == null || isEmpty(String.valueOf(input));
    }

    /**
     * Empty text for a missing value, otherwise the value as text.
     */
    public static String noStr(Object str) {
        return isEmpty(str) ? "" : String.valueOf(str);
    }

    /**
     * "0" for a missing value, otherwise the value as text.
     */
    public static String noStrZero(Object str) {
        return isEmpty(str) ? "0" : String.valueOf(str);
    }

    public static boolean isUrl(String str) {
        return !isEmpty(str) && URL.matcher(str.trim()).matches();
    }

    /**
     * Date and time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * Date only, as "yyyy-MM-dd".
     */
    public static String getOnlyDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static int toInt(Object obj, int defValue) {
        try {
            return Integer.parseInt(String.valueOf(obj).trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
