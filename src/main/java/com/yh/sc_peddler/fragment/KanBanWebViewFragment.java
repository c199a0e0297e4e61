/*
 * Configures a WebView in initView and loads the page named by the "url" argument in initData,
 * showing a toast when there is none. onBackPressed walks back through the WebView's history
 * before letting the base class handle the key. The ButterKnife binding made in onCreateView is
 * released in onDestroyView.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.utils.StringUtils;

/**
 * Shows one dashboard report of KanBanFragment: loads the "url" argument in a WebView.
 */
public class KanBanWebViewFragment extends BaseFragment {
    /**
     * Filled by the ButterKnife binding in onCreateView; null before that call and after unbind.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Kept so onDestroyView can release exactly the binding that onCreateView created.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kanban_webview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the layout, so mWebView is usable only
        // from this point on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is switched on for every page this view loads.
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales a page laid out for a wider screen so
        // that it fits on the device.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Report pages follow their own links inside this view.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Missing arguments and a missing key both give null, which the empty check below turns
        // into the toast.
        String url = args != null ? args.getString("url") : null;
        if (!StringUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // Without a url nothing is loaded, so the WebView stays blank beneath the toast.
            showToast("暂无数据");
        }
    }

    @Override
    public boolean onBackPressed() {
        // The null check covers a back press arriving after the view was unbound. Once there is no
        // history left, the base class decides what happens.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView so the fragment does not keep the destroyed
        // WebView.
        unbinder.unbind();
    }
}
