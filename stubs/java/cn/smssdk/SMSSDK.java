// Stand-in for Mob SMSSDK's cn.smssdk.SMSSDK (SMS verification SDK, not served here).
// No SMS server and no network: getVerificationCode makes a code, keeps it for that phone and
// logs it (android.util.Log, tag "SMSSDK") in place of the text message; submitVerificationCode
// accepts only that code for that phone. Answers go to every registered EventHandler, posted on
// the main thread like a reply arriving later.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 4;

    private static final String TAG = "SMSSDK";

    /** id, name, zone, mobile country code, rule for the phone number */
    private static final String[][] COUNTRIES = {
            {"42", "中国", "86", "460", "^1[3-9]\\d{9}$"},
            {"43", "中国香港", "852", "454", "^[569]\\d{7}$"},
            {"44", "中国澳门", "853", "455", "^6\\d{7}$"},
    };

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    /** issued codes by zone + ":" + phone */
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static boolean askPermissionOnReadContact;

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void setAskPermisionOnReadContact(boolean ask) {
        askPermissionOnReadContact = ask;
    }

    /** {name, zone} for a mobile country code (the first three digits of the operator code), or null. */
    public static String[] getCountryByMCC(String mcc) {
        if (mcc == null || mcc.length() < 3) {
            return null;
        }
        for (String[] c : COUNTRIES) {
            if (c[3].equals(mcc.substring(0, 3))) {
                return new String[]{c[1], c[2]};
            }
        }
        return null;
    }

    /** {name, zone} for a country id, or null. */
    public static String[] getCountry(String id) {
        for (String[] c : COUNTRIES) {
            if (c[0].equals(id)) {
                return new String[]{c[1], c[2]};
            }
        }
        return null;
    }

    /** Answers a list of maps with "zone" and "rule". */
    public static void getSupportedCountries() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String[] c : COUNTRIES) {
            HashMap<String, Object> country = new HashMap<>();
            country.put("zone", c[2]);
            country.put("rule", c[4]);
            list.add(country);
        }
        deliver(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, list);
    }

    public static void getVerificationCode(String country, String phone, OnSendMessageHandler listener) {
        String rule = ruleOf(country);
        if (rule == null || phone == null || !Pattern.matches(rule, phone)) {
            deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "手机号码格式错误"));
            return;
        }
        if (listener != null && listener.onSendMessage(country, phone)) {
            deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new UserInterruptException());
            return;
        }
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(country + ":" + phone, code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /** Succeeds (data: map with "country" and "phone") only with the code issued for that phone. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + ":" + phone;
        String issued;
        synchronized (codes) {
            issued = codes.get(key);
            if (issued != null && issued.equals(code)) {
                codes.remove(key);
            }
        }
        if (issued == null) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(466, "请先获取验证码"));
        } else if (!issued.equals(code)) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "验证码错误"));
        } else {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        }
    }

    /** Repeats the code issued for that phone by "voice" (logged); an error if none was issued. */
    public static void getVoiceVerifyCode(String phone, String country) {
        String issued;
        synchronized (codes) {
            issued = codes.get(country + ":" + phone);
        }
        if (issued == null) {
            deliver(EVENT_GET_VOICE_VERIFICATION_CODE, RESULT_ERROR, error(466, "请先获取验证码"));
        } else {
            Log.i(TAG, "voice verification code for +" + country + " " + phone + ": " + issued);
            deliver(EVENT_GET_VOICE_VERIFICATION_CODE, RESULT_COMPLETE, null);
        }
    }

    private static String ruleOf(String zone) {
        for (String[] c : COUNTRIES) {
            if (c[2].equals(zone)) {
                return c[4];
            }
        }
        return null;
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void deliver(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
