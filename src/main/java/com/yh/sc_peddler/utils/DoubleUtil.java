package com.yh.sc_peddler.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Exact decimal arithmetic and number formatting.
 */
public class DoubleUtil {

    private static BigDecimal dec(Object v) {
        if (v == null || StringUtils.isEmpty(String.valueOf(v)))
            return BigDecimal.ZERO;
        return new BigDecimal(String.valueOf(v).trim());
    }

    public static double add(Object v1, Object v2) {
        return dec(v1).add(dec(v2)).doubleValue();
    }

    public static double sub(Object v1, Object v2) {
        return dec(v1).subtract(dec(v2)).doubleValue();
    }

    public static double mul(Object v1, Object v2) {
        return dec(v1).multiply(dec(v2)).doubleValue();
    }

    /**
     * True when v1 is greater than or equal to v2.
     */
    public static boolean compareDouble(Object v1, Object v2) {
        return dec(v1).compareTo(dec(v2)) >= 0;
    }

    /**
     * Up to two decimals, no trailing zeros ("12.5", "3").
     */
    public static String doubleToString(Object num) {
        try {
            return new DecimalFormat("0.##").format(dec(num));
        } catch (NumberFormatException e) {
            return String.valueOf(num);
        }
    }

    /**
     * Whole number, rounded half up ("13").
     */
    public static String doubleToString2(Object num) {
        try {
            return dec(num).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(num);
        }
    }
}
