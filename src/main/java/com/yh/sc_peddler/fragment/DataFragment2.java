/*
 * Shows the page given in the "url" argument in a WebView with zoom, a wide viewport and DOM
 * storage, and keeps link navigation inside that view. A WebViewClient ties the wait dialog to
 * page loads. The back and forward labels, and the back key, move through the WebView's history.
 */
package com.yh.sc_peddler.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;

/**
 * One report of the report list (DataSelectItemFragment) in a WebView. The caller passes the
 * report address with its token as the "url" argument and has already set the report cookie.
 */
public class DataFragment2 extends BaseFragment {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_forward)
    TextView tvForward;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.screensc_fragment_data2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        // The dialog appears at every page start and closes at every finish, so each followed link
        // or redirect shows it again.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showWaitDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideWaitDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        String url = getArguments() == null ? null : getArguments().getString("url");
        // Null arguments are treated like a missing url: a toast is shown and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            showToast("报表地址为空");
            return;
        }
        webview.loadUrl(url);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_forward})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                // At either end of the history the matching label does nothing.
                if (webview.canGoBack()) {
                    webview.goBack();
                }
                break;
            case R.id.tv_forward:
                if (webview.canGoForward()) {
                    webview.goForward();
                }
                break;
        }
    }

    /**
     * The back key first walks back through the report's pages.
     */
    @Override
    public boolean onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        // On the first page, the back key falls through to BaseFragment's own handling.
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // stopLoading runs while webview is still bound, because unbind nulls the field right
        // after.
        webview.stopLoading();
        super.onDestroyView();
        unbinder.unbind();
    }
}
