/*
 * Shows the system notice's HTML content in a WebView, or an empty-state text when there is no
 * content or the request fails. initView sets up the WebView, initData requests the notice on an
 * IO thread, and noticeObserver on the main thread either loads the content or calls showEmpty.
 * Each outcome leaves exactly one of mWebView and tvEmpty visible.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.SystemNotice;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 系统通告: shows the current system notice. The home pages mark it read (updateReadState)
 * before opening this page.
 */
public class NoticeFragment extends BaseFragment {
    @BindView(R.id.notice_webview)
    WebView mWebView;
    @BindView(R.id.notice_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        UIHelper.initWebView(mWebView);
        UIHelper.addWebImageShow(mActivity, mWebView);
        WebSettings webSettings = mWebView.getSettings();
        // These two settings come after the UIHelper calls, so they hold whatever those calls set.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void initData() {
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).systemNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noticeObserver);
    }

    Observer<SystemNotice> noticeObserver = new Observer<SystemNotice>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            showToast(ErrorHandler.handle(e));
            showEmpty();
        }

        @Override
        public void onNext(SystemNotice result) {
            hideWaitDialog();
            // No lifecycle binding stops this request, so a response after onDestroyView finds
            // mWebView null and is dropped. unbind nulls tvEmpty at the same time, so it needs no
            // separate check.
            if (mWebView == null) {
                return;
            }
            if (result != null && !StringUtils.isEmpty(result.getContent())) {
                tvEmpty.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                // The stylesheet link is placed before the content, after the content has been
                // passed through UIHelper.setHtmlCotentSupportImagePreview, and the whole string
                // is loaded as text/html in UTF-8.
                String body = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">"
                        + UIHelper.setHtmlCotentSupportImagePreview(result.getContent());
                mWebView.loadDataWithBaseURL("", body, "text/html", "UTF-8", "");
            } else {
                showEmpty();
            }
        }
    };

    /**
     * Only tvEmpty is checked, since unbind nulls it and mWebView together. onError can still
     * arrive after the view is gone.
     */
    private void showEmpty() {
        if (tvEmpty != null) {
            tvEmpty.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
