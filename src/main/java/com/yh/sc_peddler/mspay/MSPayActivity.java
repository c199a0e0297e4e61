/*
 * Runs a payment page inside a WebView and reports back when it succeeds or is cancelled.
 * launchActivity checks its arguments, stores the signed order data, the notify URL and the
 * callback in static fields, then starts the activity. initView sets up the WebView and exposes
 * the activity to page scripts as java_obj. initData then posts the order data to the release or
 * test endpoint. Success is seen in one of two ways: a resource load of the exact notify URL, or a
 * one-second poll on the result page that sends the page HTML to getSource, which looks for the
 * return-to-merchant text. Pressing back asks the user to confirm before reporting a cancel.
 */
package com.yh.sc_peddler.mspay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.com.cmbc_keyboardjar.util.KeyBoardInit;

import com.yh.sc_peddler.BuildConfig;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.NewBaseActivity;
import com.yh.sc_peddler.dialog.DialogHelp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 掌银支付
 */
public class MSPayActivity extends NewBaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    private static final String DEBUG_PAY_URL = "https://testpay.cmbc.com.cn/epay/cmbcpay.do";
    private static final String PAY_URL = "https://pay.cmbc.com.cn/epay/cmbcpay.do";

    private static final String POST_FIELD = "orderinfo";
    /**
     * Static so that launchActivity can pass them to the new instance without Intent extras; a
     * second launch overwrites them for every open instance.
     */
    private static String sign, notify_url; // 外层数据

    /**
     * Static for the same reason as the fields above, and shared by all instances; initData and
     * the success and cancel paths read it after launchActivity has set it.
     */
    private static MSPayCallback callback; // 回调接口

    private KeyBoardInit keyBoardInit;

    /**
     * onSuccess fires when the notify URL loads or the result page shows the return text; onCancel
     * fires only when the user confirms a cancel from the back-press dialog.
     */
    public interface MSPayCallback {
        void onSuccess();

        void onCancel();
    }

    /**
     * @param signInfo  掌行天下支付返回的json数据
     * @param notifyUrl 操作成功后掌银页面重定向的回调地址
     * @param listen
     */
    public static void launchActivity(Context context, String signInfo, String notifyUrl, MSPayCallback listen) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        if (TextUtils.isEmpty(signInfo)) {
            throw new NullPointerException("signInfo is empty or null");
        }
        if (TextUtils.isEmpty(notifyUrl)) {
            throw new NullPointerException("notifyUrl is empty or null");
        }
        if (listen == null) {
            throw new NullPointerException("listen is null");
        }
        MSPayActivity.sign = signInfo;
        MSPayActivity.notify_url = notifyUrl;
        MSPayActivity.callback = listen;
        context.startActivity(new Intent(context, MSPayActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mspay;
    }

    /**
     * Runs in this order: portrait lock, keyboard helper bound to the webview, JavaScript on,
     * clients installed, then the activity registered as window.java_obj. The polling script in
     * onLoadResource calls window.java_obj.getSource, so the interface must be registered before
     * the result page loads.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        //固定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 必需在该方法之前初始化
        keyBoardInit = KeyBoardInit.getInstance();
        // 需要一个上下文及要处理的webview
        keyBoardInit.initThirtyPartMethord(this, webview);

        //WebSettings用于配置WebView的状态
        WebSettings webSettings = webview.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(webViewClient);

        /**
         * 设置与js交互的权限
         * 通过 addJavascriptInterface(Object, String)方法使java中的对象映射成js中的对象
         * 两个参数，一个是交互的java对象，另一个是在js中的对象名称，两者是一一映射的关系
         */
        webview.addJavascriptInterface(this, "java_obj");
    }

    /**
     * Sends "orderinfo=<sign>" as a URL-encoded UTF-8 POST body. Release builds go to PAY_URL and
     * every other build type goes to DEBUG_PAY_URL. The non-cancelable wait dialog stays up until
     * onPageFinished hides it, or is hidden here if encoding throws.
     */
    @Override
    public void initData() {
        try {
            String postData = POST_FIELD + "=" + sign;
            showWaitDialog("正在加载支付...").setCancelable(false);
            webview.postUrl("release".equals(BuildConfig.BUILD_TYPE) ? PAY_URL : DEBUG_PAY_URL, URLEncoder.encode(postData, "UTF-8").getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            hideWaitDialog();
            e.printStackTrace();
        }
    }

    /**
     * Each override just defers to super, so alert, confirm and prompt keep the default
     * WebChromeClient handling.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        // Loads every navigation in this same WebView and returns true, so links never open in an
        // outside browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        // Hides the dialog shown by initData; this runs after each page, so later pages call it
        // again.
        @Override
        public void onPageFinished(WebView view, String url) {
            hideWaitDialog();
            super.onPageFinished(view, url);

        }

        // The request-based overload keeps the default result.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public synchronized void onLoadResource(final WebView view, String url) {
            if (url.equals(notify_url)) {
                // 发送支付结果
                if (callback != null) {
                    callback.onSuccess();
                }
                MSPayActivity.this.finish();
            } else {
                if (url.contains("CmbcPhonePayResult.html") && subscription == null) {
                    subscription = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

                                @Override public void onCompleted() {

                                }

                                @Override public void onError(Throwable e) {

                                }

                                @Override public void onNext(Long aLong) {
                                    // The trailing void(0) makes the javascript: URL evaluate to
                                    // undefined, so the current document is not replaced by the
                                    // script's result.
                                    view.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
                                }
                            });
                }
                super.onLoadResource(view, url);
            }
        }
    };

    /**
     * 获得从内核传来的html文件 注:该方法是在子线程中执行的
     *
     * @param html
     */
    @JavascriptInterface
    public void getSource(final String html) {
        if (html.contains("返回商户")) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            if (callback != null) {
                callback.onSuccess();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. The first listener only dismisses the dialog and
        // leaves the payment page open. The second reports onCancel and closes the activity.
        DialogHelp.getConfirmDialog(this,
                "确认",
                "取消支付？",
                "继续支付", "取消支付",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                        MSPayActivity.this.finish();
                    }
                }).show();
    }
}
