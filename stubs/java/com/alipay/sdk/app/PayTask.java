// Billing stand-in for Alipay's com.alipay.sdk.app.PayTask. The served SDK's payV2 opens the
// Alipay app or its web cashier and blocks, which cannot happen here; this one never takes a
// payment: every call answers unpaid (resultStatus "6001", cancelled by the user). Only a test's
// own call to forTestOnlySetNextResult may make one next call answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers the keys "resultStatus", "result" and "memo" for the order; unpaid unless a test
     * set the next result.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result;
        synchronized (PayTask.class) {
            result = nextResult;
            nextResult = null;
        }
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        Log.i("PayTask", "payV2 answered " + result.get("resultStatus"));
        return result;
    }

    /** For tests only: the result map the next payV2 call answers (once). */
    public static void forTestOnlySetNextResult(Map<String, String> result) {
        synchronized (PayTask.class) {
            nextResult = result == null ? null : new HashMap<>(result);
        }
    }
}
