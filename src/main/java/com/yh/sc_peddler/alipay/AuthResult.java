/*
 * Reads an authorization reply map into its three raw texts. From the result text it also extracts
 * the result code and the auth code. All parsing happens once in the constructor. The getters only
 * return what was parsed, and any value not found stays null.
 */
package com.yh.sc_peddler.alipay;

import java.util.Map;

/**
 * The map of an authorization: "resultStatus", "result" and "memo"; "result" is a list of
 * key=value pairs joined by '&' that holds "result_code" ("200" = granted) and "auth_code".
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * @param removeQuotes strip the double quotes around the values in "result"
     */
    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value that itself contains '=' is kept whole. A pair
            // with no '=' is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Example: with removeQuotes set, a value written as "200" inside quotes becomes 200.
            // A lone quote character is left as it is, because the length check needs at least two
            // characters.
            if (removeQuotes && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key appears twice, the later pair wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
