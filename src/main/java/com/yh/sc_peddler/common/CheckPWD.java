/*
 * Classifies a password into one of four fixed Chinese labels through a single static call with no
 * shared state.
 */
package com.yh.sc_peddler.common;

/**
 * Rates a password's strength by the kinds of characters it mixes and its length.
 */
public class CheckPWD {

    /** Counts digits, lower case, upper case and other characters as four kinds. */
    public static final int KEYSET_MATCHER_STRICT_MODE = 1;
    /** Counts digits, letters and other characters as three kinds. */
    public static final int KEYSET_MATCHER_LOOSE_MODE = 0;

    /**
     * "弱", "中" or "强"; "未设置" for no password.
     */
    public static String QD(String pwd, int mode) {
        if (pwd == null || pwd.isEmpty()) {
            return "未设置";
        }
        boolean digit = false, lower = false, upper = false, other = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            // Only ASCII digits and letters count as such; any other char, including spaces and
            // non-ASCII letters, counts as other.
            if (c >= '0' && c <= '9') digit = true;
            else if (c >= 'a' && c <= 'z') lower = true;
            else if (c >= 'A' && c <= 'Z') upper = true;
            else other = true;
        }
        int kinds = (digit ? 1 : 0) + (other ? 1 : 0);
        // Any mode other than 1 is treated as loose. For example, "Abc12345" has 3 kinds in strict
        // mode but 2 in loose mode.
        if (mode == KEYSET_MATCHER_STRICT_MODE) {
            kinds += (lower ? 1 : 0) + (upper ? 1 : 0);
        } else {
            kinds += (lower || upper) ? 1 : 0;
        }
        // "abc12" is weak because it is shorter than 6; "aaaaaaaa" is weak because it has only one
        // kind.
        if (pwd.length() < 6 || kinds <= 1) {
            return "弱";
        }
        // "Abc12345" in strict mode has length 8 and 3 kinds, so it is strong; "abc123" has length
        // 6 and 2 kinds, so it falls through to medium.
        if (pwd.length() >= 8 && kinds >= 3) {
            return "强";
        }
        return "中";
    }
}
