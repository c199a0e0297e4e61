/*
 * Shows a report page inside a WebView after logging in to a second service to get an access
 * token. initData reads the stored user type, which decides whether the back/forward bar is shown
 * and which report address onNext builds. initView starts the login with the saved username and
 * password. On success the observer appends the token to the address, stores it as a cookie
 * through syncCookie, configures the WebView with setWebview and loads the page. The wait dialog
 * opened in initView closes on a login error, or two seconds after a page finishes loading.
 */
package com.yh.sc_peddler.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton2;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.FineBeanParent;
import com.yh.sc_peddler.bean.FinePostBean;
import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_left)
    LinearLayout tvLeft;
    @BindView(R.id.tv_right)
    LinearLayout tvRight;
    @BindView(R.id.ll_goandback)
    LinearLayout llGoandback;
    Unbinder unbinder;
    /**
     * Stays null until syncCookie runs, and onDestroyView only clears cookies once it is set.
     */
    private CookieManager cookieManager;
    /**
     * User type read in initData and read again by onNext to pick the report address, so it must
     * be set before the login response arrives.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        type = AppContext.getInstance().getProperty(
                "user.type");
        // Only "LowerDistributor" hides the back/forward bar; any other type, or a missing one,
        // shows it.
        if (!StringUtils.isEmpty(type) && "LowerDistributor".equals(type)) {
            llGoandback.setVisibility(View.GONE);
        } else {
            llGoandback.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Opened here and closed only by the observer: on error, or two seconds after a page
        // finishes.
        showWaitDialog();
        String username = AppContext.getInstance().getProperty(
                "username");
        String password = AppContext.getInstance().getProperty(
                "password");
        FinePostBean fb = new FinePostBean();
        fb.set__device__("iPhone");
        fb.setPassword(password);
        fb.setUsername(username);
        // The device and validity values are fixed; only the credentials come from stored
        // properties.
        fb.setValidity("-1");
        // takeUntil ends the stream when the lifecycle subject emits DESTROY, so no page is loaded
        // into a destroyed view. Results are observed on the main thread because onNext touches
        // the WebView.
        RetrofitSingleton2.getApiService(mActivity)
                .loginFy(fb)
                .subscribeOn(Schedulers.io())
                .takeUntil(this.<ActivityLifeCycleEvent>bindLifeCycle(lifecycleSubject, ActivityLifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fineobserver);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_left:
                // webview is null once the bindings are cleared. canGoBack and canGoForward leave
                // the buttons doing nothing at either end of the history.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                }
                break;
            case R.id.tv_right:
                if (webview != null && webview.canGoForward()) {
                    webview.goForward();
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why onClick checks webview for null.
        unbinder.unbind();
        if (cookieManager != null) {
            // Removes every cookie held by the shared CookieManager, not only the token cookie set
            // by syncCookie.
            cookieManager.removeAllCookie();
        }
    }

    Observer<FineBeanParent> fineobserver = new Observer<FineBeanParent>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");

        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            // Appending "" below makes a null message print as "null" instead of being passed as
            // null.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(FineBeanParent fineBean) {
            String atoken = fineBean.getData().getAccessToken();
            String url = "";
            if (!StringUtils.isEmpty(type) && "Distributor".equals(type)) {
                // 经销商没有报表地址，url 保持为空
            } else if (!StringUtils.isEmpty(type) && "SaleManager".equals(type)) {//营销经理登陆后跳转的url
                url = RetrofitSingleton2.decisionUrl() + "view/report?viewlet=%5B53bf%5D%5B7ea7%5D%5B5217%5D%5B8868%5D-%5B94fe%5D%5B63a5%5D%5B7248%5D.cpt&op=h5&token=";
            } else {//配送商登陆后跳转的url
                url = RetrofitSingleton2.decisionUrl() + "view/form?viewlet=%5B4e61%5D%5B9547%5D%5B7ecf%5D%5B9500%5D%5B5546%5D%5B6570%5D%5B636e%5D.frm&op=h5&token=";
            }
            // Every branch gets the token appended. For example, a SaleManager user with token abc
            // gets the report address ending in "&token=abc".
            url += atoken;
            // The cookie is set and setWebview is applied before loadUrl, so the first request
            // already carries the token and uses these settings.
            syncCookie(url, atoken);
            setWebview();
            webview.loadUrl(url);
        }
    };

    private void setWebview() {
        // Runs on every successful login, so the settings and the client are reapplied each time.
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);  //支持缩放
        ws.setBuiltInZoomControls(true); //使用内置缩放控件
        ws.setUseWideViewPort(true);  //使用宽视口
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        ws.setLoadWithOverviewMode(true); //设置WebView是否使用预览模式加载界面。
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setDisplayZoomControls(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("DataWeb", "开始加载");
            }

            @Override
            public void onPageFinished(WebView view, String url) {//网页加载完成 
                super.onPageFinished(view, url);
                Log.d("DataWeb", "加载结束");
                // Runs for every finished page, including redirects. The Handler is created on the
                // UI thread where WebViewClient callbacks run, and hides the dialog 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideWaitDialog();
                    }
                }, 2000L);
            }

            // Loading the address in this same WebView and returning true keeps every followed
            // link inside this view.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d("DataWeb", "Url：" + url);
                webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Sets a fine_auth_token cookie for the URL, then reads the cookies back. Returns true when
     * any cookie exists for that URL, so an earlier cookie also gives true. Below API 21 a
     * CookieSyncManager has to be created and synced for the cookie to persist.
     */
    public boolean syncCookie(String url, String access_token) {
        cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "fine_auth_token=" + access_token);
        String newCookie = cookieManager.getCookie(url);
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mActivity);
            cookieSyncManager.sync();
        }
        return !TextUtils.isEmpty(newCookie);
    }


}
