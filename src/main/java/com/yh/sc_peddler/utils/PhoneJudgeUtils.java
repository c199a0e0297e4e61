package com.yh.sc_peddler.utils;

import java.util.regex.Pattern;

/**
 * Checks a mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
 */
public class PhoneJudgeUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean judgePhoneNums(String phoneNums) {
        return phoneNums != null && MOBILE.matcher(phoneNums.trim()).matches();
    }
}
