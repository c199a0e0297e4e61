package com.yh.sc_peddler.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money formatting.
 */
public class MoneyUtil {

    private static BigDecimal dec(Object v) {
        if (v == null || StringUtils.isEmpty(String.valueOf(v)))
            return BigDecimal.ZERO;
        try {
            return new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Two decimals ("1234.50"); a missing value is "0.00".
     */
    public static String format(Object money) {
        return dec(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Grouped thousands with two decimals ("1,234.50").
     */
    public static String moneyCurrencyFormat(Object money) {
        return new DecimalFormat("#,##0.00").format(dec(money));
    }
}
