/*
 * Every screen opener builds one Intent for SimpleBackActivity through simpleBackIntent, adds
 * optional extras, and starts it either from a context or from a fragment for a result. The web
 * helpers work as a pair: addWebImageShow registers the javascript object that the onclick
 * handlers written by setHtmlCotentSupportImagePreview call. Both must be applied to the same
 * WebView, with the interface added before the rewritten html loads. openDownLoadService hands an
 * apk download to the system download manager.
 */
package com.yh.sc_peddler.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.interf.OnWebViewImageListener;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens the app's screens and sets up its web views.
 */
public class UIHelper {

    /** Name of the javascript object through which a page reports an image tap. */
    public static final String WEB_IMAGE_INTERFACE = "mWebViewImageListener";

    /**
     * Group 1 holds the attributes before src, group 2 the src value and group 3 the attributes
     * after it; only double-quoted src values match, so other img tags pass through unchanged.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img([^>]*?)src=\"([^\"]+)\"([^>]*)>",
            Pattern.CASE_INSENSITIVE);

    /**
     * Shared by all openers: it always sends the page's value and the title, and adds args only
     * when they are non-null, so the receiver sees no args key otherwise.
     */
    private static Intent simpleBackIntent(Context context, SimpleBackPage page, Bundle args, String title) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_TITLE, title);
        if (args != null) {
            intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        }
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Opens the page in SimpleBackActivity with the arguments and the title.
     */
    public static void showSimpleBack(Context context, SimpleBackPage page, Bundle args, String title) {
        context.startActivity(simpleBackIntent(context, page, args, title));
    }

    /**
     * As showSimpleBack, with the "search" flag.
     */
    public static void showSimpleBack1(Context context, SimpleBackPage page, Bundle args, String title,
                                       String search) {
        Intent intent = simpleBackIntent(context, page, args, title);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_SEARCH, search);
        context.startActivity(intent);
    }

    /**
     * As showSimpleBack, with the "search" and the "toolbar_change" flags.
     */
    public static void showSimpleBack2(Context context, SimpleBackPage page, Bundle args, String title,
                                       String search, String toolbar) {
        Intent intent = simpleBackIntent(context, page, args, title);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_SEARCH, search);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_TOOLBAR, toolbar);
        context.startActivity(intent);
    }

    /**
     * Opens the page for a result that comes back to the fragment's onActivityResult.
     */
    public static void showSimpleBackForResult(Fragment fragment, Activity context, int requestCode,
                                               SimpleBackPage page, Bundle args, String title) {
        // context is used only to build the Intent; starting it through the fragment is what
        // routes the result to the fragment's onActivityResult with this requestCode.
        fragment.startActivityForResult(simpleBackIntent(context, page, args, title), requestCode);
    }

    /**
     * Combines showSimpleBackForResult with the search and toolbar extras of showSimpleBack2.
     */
    public static void showSimpleBackForResult2(Fragment fragment, Activity context, int requestCode,
                                                SimpleBackPage page, Bundle args, String title,
                                                String search, String toolbar) {
        Intent intent = simpleBackIntent(context, page, args, title);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_SEARCH, search);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_TOOLBAR, toolbar);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the phone page (RegisterFragment) for binding a phone ("Bind") or resetting the
     * password ("Find"); it reads "id", "type", "userid", "usertype" and "phone".
     */
    public static void showRegisterActivity(Context context, int id, String type, String title,
                                            long userid, String usertype, String phone) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("type", type);
        bundle.putLong("userid", userid);
        bundle.putString("usertype", usertype);
        bundle.putString("phone", phone);
        showSimpleBack(context, SimpleBackPage.REGISTER, bundle, title);
    }

    /**
     * Opens the new password page (ChangePwdFragment) for the account of the phone.
     */
    public static void showChangePWD(Context context, String phone, int id, long userid) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("id", id);
        bundle.putLong("userid", userid);
        // The title is fixed here, unlike in the other openers.
        showSimpleBack(context, SimpleBackPage.CHGPWD, bundle, "重置密码");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(15);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Lets the page's images open the image gallery: a tap calls
     * mWebViewImageListener.showImagePreview(src) (see setHtmlCotentSupportImagePreview).
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void addWebImageShow(final Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Without @JavascriptInterface the method is not callable from the page on newer Android
        // versions; calls arrive on a WebView background thread, not the main thread.
        webView.addJavascriptInterface(new OnWebViewImageListener() {
            @Override
            @JavascriptInterface
            public void showImagePreview(String img_url) {
                // Null or empty urls are ignored.
                if (!StringUtils.isEmpty(img_url)) {
                    ImageGalleryActivity.show(context, img_url, true);
                }
            }
        }, WEB_IMAGE_INTERFACE);
    }

    /**
     * The html with each image fitted to the page width and opening the gallery when tapped.
     */
    public static String setHtmlCotentSupportImagePreview(String body) {
        // A null or empty body gives an empty string, never null.
        if (StringUtils.isEmpty(body)) {
            return "";
        }
        Matcher m = IMG_TAG.matcher(body);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String src = m.group(2);
            // Drops double-quoted width, height and style attributes so they cannot override the
            // fitting style added below. Example: an img with width 300, src a.png and alt x keeps
            // only alt, then gets src a.png, the max-width style and an onclick passing a.png.
            String attrs = (m.group(1) + m.group(3)).replaceAll("(?i)\\s(width|height|style)=\"[^\"]*\"", "");
            String img = "<img" + attrs + " src=\"" + src + "\" style=\"max-width:100%;height:auto\""
                    + " onclick=\"javascript:" + WEB_IMAGE_INTERFACE + ".showImagePreview('" + src + "')\">";
            // quoteReplacement stops a dollar sign or backslash in the built tag from being read
            // as a group reference by appendReplacement.
            m.appendReplacement(sb, Matcher.quoteReplacement(img));
        }
        // appendTail copies the text after the last image, which would otherwise be lost.
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Downloads the new version's apk with the system download manager, into the public
     * Download folder, showing progress in the notification bar.
     */
    public static void openDownLoadService(Context context, String downurl, String tilte) {
        if (StringUtils.isEmpty(downurl)) {
            return;
        }
        // When the service is missing, nothing happens.
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return;
        }
        try {
            // Request throws IllegalArgumentException for a URL that is not http or https, and
            // setDestinationInExternalPublicDir throws IllegalStateException when the folder
            // cannot be made; both are caught below and only logged.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downurl));
            request.setTitle("sc_peddler " + StringUtils.noStr(tilte));
            // The notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    "sc_peddler_" + StringUtils.noStr(tilte) + ".apk");
            // Marks the file as an Android package for the download manager.
            request.setMimeType("application/vnd.android.package-archive");
            // The returned download id is not kept, so this download cannot be queried or
            // cancelled from here.
            dm.enqueue(request);
        } catch (RuntimeException e) {
            PLog.d("UIHelper", "download failed: " + e.getMessage());
        }
    }
}
