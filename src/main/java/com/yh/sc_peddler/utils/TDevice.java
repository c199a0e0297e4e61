package com.yh.sc_peddler.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.yh.sc_peddler.base.AppContext;

/**
 * Device facts: network, version, keyboard.
 */
public class TDevice {

    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;

    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 0 without a network, NETTYPE_WIFI (1) on wifi, NETTYPE_CMWAP / NETTYPE_CMNET on mobile data.
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null)
            return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return NETTYPE_WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            if (extra != null && extra.toLowerCase().equals("cmnet"))
                return NETTYPE_CMNET;
            return NETTYPE_CMWAP;
        }
        return 0;
    }

    public static PackageInfo getPackageInfo(String pckName) {
        try {
            return AppContext.getInstance().getPackageManager().getPackageInfo(pckName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(String packageName) {
        PackageInfo info = getPackageInfo(packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(AppContext.getInstance().getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null)
            return;
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        hideSoftKeyboard(view);
    }

    /**
     * Opens the mail app with the receiver, subject and text filled in.
     */
    public static void sendEmail(Context context, String subject, String content, String... emails) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PLog.d("TDevice", "no mail app: " + e.getMessage());
        }
    }
}
