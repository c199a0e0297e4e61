/*
 * Loads one group record by the class-wide sId and renders its description as HTML. initView
 * prepares the WebView, initData shows a dialog and subscribes observer, and every observer
 * callback dismisses that dialog. Which description is shown depends on the stored user type; an
 * empty description or a failed request shows tvEmpty rather than the page.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The "web" tab of Web_Details_Fragment: the description of the group whose id was set with
 * setId before the tab was made (getGroupDetail), in the dealer's or the town dealer's wording.
 */
public class Web_fragment extends BaseFragment {
    /**
     * Set on the class by Web_Details_Fragment before it adds this tab.
     */
    private static long sId;

    @BindView(R.id.web_webview)
    WebView mWebView;
    @BindView(R.id.tv_web_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    public static void setId(long id) {
        // Static, so every instance reads the last value set; it must be set before initData runs,
        // or the previously set group, or 0 if none, is fetched.
        sId = id;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_group;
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
    }

    @Override
    public void initData() {
        showDialog();
        // This request has no lifecycle cut-off, so the observer's null checks are what guard
        // against a destroyed view.
        RetrofitSingleton.getApiService(mActivity).getGroupDetail(sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<RecommendGroup> observer = new Observer<RecommendGroup>() {
        @Override
        public void onCompleted() {
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            // tvEmpty is null once onDestroyView has unbound the views.
            if (tvEmpty != null) {
                tvEmpty.setText(ErrorHandler.handle(e));
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNext(RecommendGroup result) {
            dismisDialog();
            if (mWebView == null) {
                return;
            }
            String content = null;
            if (result != null) {
                // Only the exact value LowerDistributor picks the lower-distributor text; any
                // other type, null included, gets the distributor text.
                String type = (String) AppContext.getInstance().getProperties().get("user.type");
                content = "LowerDistributor".equals(type) ? result.getLower_distributor_description()
                        : result.getDistributor_description();
            }
            if (StringUtils.isEmpty(content)) {
                // An empty description shows tvEmpty and leaves the WebView as it was.
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            tvEmpty.setVisibility(View.GONE);
            // The content goes through UIHelper.setHtmlCotentSupportImagePreview and is loaded as
            // UTF-8 HTML with an empty base URL.
            mWebView.loadDataWithBaseURL("", UIHelper.setHtmlCotentSupportImagePreview(content),
                    "text/html", "UTF-8", "");
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
