/*
 * Shows the detail page for one template group and lets the user try it, redeem it or buy it.
 * initView reads the fragment arguments and sets up the scroll-hiding bottom bar and the WebView.
 * initData then reads the user type from app properties, hides buttons according to that type and
 * requests the group detail. DetailObserver fills the header, loads a description URL and wires
 * the try and redeem buttons according to the group's availability. The redeem and buy requests
 * report through their own observers, and a successful redeem runs initData again to refresh the
 * page.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import dmax.dialog.SpotsDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page3_Temp_DetailsFragment extends BaseFragment {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_test)
    Button btn_test;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_kf)
    LinearLayout llKf;
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.btn_buy_template)
    Button btn_buy_template;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    /**
     * Loading dialog shared by the detail fetch and the redeem request; buyTemplateObserver uses
     * the base class's wait dialog instead.
     */
    private SpotsDialog mDialog;
    /**
     * Group id taken from the "group_id" argument; it is sent in the detail, buy-template and test
     * requests.
     */
    private Long mId;
    /**
     * Read in initData and used again in DetailObserver to choose which description URL to load,
     * so initData must run before any detail result arrives.
     */
    String userType = null;
    /**
     * Passed through unchanged to the SEARCHDOOR page when the test button is pressed.
     */
    String door_type;
    /**
     * Only the value "XC_DEALER" changes anything: it makes the buy-template button visible in
     * initData.
     */
    String type;

    @Override
    public int getLayoutId() {
        return R.layout.page3_temp_details;
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        mDialog = new SpotsDialog(mActivity);
        // getArguments() must be non-null here, so callers have to attach a Bundle with these
        // keys; a missing "group_id" reads as 0.
        mId = this.getArguments().getLong("group_id");
        door_type = this.getArguments().getString("door_type");
        type = this.getArguments().getString("type");
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView arg0, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //向上滑动隐藏
                if ((scrollY - oldScrollY) > 0 && isShow) {
                    isShow = false;
                    Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.open_out);
                    ll_bottom.startAnimation(animation);
                    ll_bottom.setVisibility(View.GONE);
                    //向下滑动显示
                } else if ((scrollY - oldScrollY) < 0 && !isShow) {
                    isShow = true;
                    Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.open_in);
                    ll_bottom.startAnimation(animation);
                    ll_bottom.setVisibility(View.VISIBLE);

                }
            }

        });
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WebView webView = (WebView) v;
                // 通知父控件不要干扰
                webView.requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the WebView still handles the
                // touch itself.
                return false;
            }
        });


        llKf.setOnClickListener(this);
        llSc.setOnClickListener(this);
        btn_buy_template.setOnClickListener(this);

        UIHelper.initWebView(mWebView);
        UIHelper.addWebImageShow(mActivity, mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置支持缩放
        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);

        // A wide viewport together with overview mode fits pages that are wider than the screen to
        // the view width.
        settings.setUseWideViewPort(true);

        WebSettings.LayoutAlgorithm layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL;
        // SINGLE_COLUMN is a static constant reached through the local variable, so this call sets
        // the single-column layout whatever the local holds.
        settings.setLayoutAlgorithm(layoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8");

    }
/**
 * Starts true because the bottom bar begins visible; only the scroll listener flips it.
 */
private boolean isShow=true;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_kf:
                showToast("暂未开放,请联系管理员");
                break;
            case R.id.ll_sc:
                showToast("暂未开放,请联系管理员");
                break;
            case R.id.btn_buy_template:
                // The wait dialog is closed by buyTemplateObserver on whichever callback arrives.
                showWaitDialog();
                // The request runs on the IO scheduler and its callbacks run on the main thread,
                // so the observers can touch views directly.
                RetrofitSingleton.getApiService(mActivity).
                        getBuyTemplate(mId).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(buyTemplateObserver);
                break;
        }
    }

    /**
     * Handles the buy-template response. Success and failure both show the server's message; only
     * a thrown error gets the "错误:" prefix from ErrorHandler.
     */
    Observer<CommonResult> buyTemplateObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String msg = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + msg, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult s) {
            hideWaitDialog();
            if (s.isFlag()) {//请求成功
                Snackbar.make(mActivity.getWindow().getDecorView(), s.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), s.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        // The value is cast straight to String, so the property must hold a String or be absent.
        userType = (String) AppContext.getInstance().getProperties().get("user.type");
        if (!StringUtils.isEmpty(userType)) {
            // Both of these types lose the redeem button, and SaleManager also loses the test
            // button. Any other non-empty type keeps both buttons.
            if ("LowerDistributor".equals(userType) || "SaleManager".equals(userType)) {
                btnAdd.setVisibility(View.GONE);
                if ("SaleManager".equals(userType)) {
                    btn_test.setVisibility(View.GONE);
                }
            }
        }
        // The buy button is only ever made visible here, never hidden, so a repeated initData call
        // leaves it as it is.
        if (type != null && type.equals("XC_DEALER")) {
            btn_buy_template.setVisibility(View.VISIBLE);
        }
        // When the redeem observer calls initData again, this dialog is shown a second time with
        // the fetch message.
        if (mDialog != null) {
            mDialog.show();
            mDialog.setMessage("正在获取中...");
        }
        RetrofitSingleton.getApiService(mActivity).
                getGroupDetail(mId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(DetailObserver);
    }

    /**
     * Applies the group detail to the page. Each callback dismisses the loading dialog first, so
     * it closes on success, completion or error alike.
     */
    Observer<RecommendGroup> DetailObserver = new Observer<RecommendGroup>() {
        @Override
        public void onCompleted() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String msg = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + msg, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(final RecommendGroup result) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The ivImage check skips all view updates once the views are gone, for example when a
            // response arrives after the view is destroyed.
            if (result != null && ivImage != null) {
                Glide.with(mActivity).
                        load("http://images.example:8079/driverPic/peddlerPicture/groupImage/" + result.getUrl()).
                        diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.mipmap.ic_icon).
                        crossFade().
                        error(R.mipmap.ic_icon).
                        into(ivImage);
                // The header labels are built by prefixing raw getter values, so a null field
                // shows up as the text "null".
                tvLeftName.setText("积分:" + result.getSumPoint());
                tvCount.setText("开通客户:" + result.getSale_count() + "位");
                tvName.setText("名称:" + result.getPpt_name());
                String url;
                // LowerDistributor users get their own description URL; every other type,
                // including a null type, gets the distributor one.
                if ("LowerDistributor".equals(userType)) {
                    url = result.getLower_distributor_description();
                } else {
                    url = result.getDistributor_description();
                }
                // Loads empty content with the URL as its base before navigating to the URL
                // itself.
                mWebView.loadDataWithBaseURL(url, "", "text/html", "UTF-8", "");
                mWebView.loadUrl(url);
                // The availability flag is compared as a string. With "0" both try and redeem are
                // active. With "1" only try is active and redeem is hidden. With any other value
                // neither button gets a listener.
                if ("0".equals(result.isAvailable())) {
                    btn_test.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The "test_buy" marker and door_type go to the SEARCHDOOR page, whose
                            // title is "模板组-" followed by the group name.
                            Bundle b = new Bundle();
                            b.putLong("group_id", result.getId());
                            b.putString("test_buy", "test_buy");
                            b.putString("door_type", door_type);
                            UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, b, "模板组-"+result.getPpt_name(), "search");
                        }
                    });

                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mDialog != null) {
                                mDialog.show();
                                mDialog.setMessage("正在兑换中...");
                            }
                            // Redeems the group named in the response, using result.getId() rather
                            // than mId; the outcome goes to observer.
                            RetrofitSingleton.getApiService(mActivity).
                                    buyPPTGroup(result.getId()).
                                    subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(observer);
                        }
                    });
                } else if ("1".equals(result.isAvailable())) {
                    btnAdd.setVisibility(View.GONE);
                    btn_test.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle b = new Bundle();
                            b.putLong("group_id", result.getId());
                            b.putString("test_buy", "test_buy");
                            b.putString("door_type", door_type);
                            UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, b, "模板组-"+result.getPpt_name(), "search");
                        }
                    });//只有试用按钮
                }

            }
        }
    };

    /**
     * Handles the redeem response and dismisses the shared dialog on every path.
     */
    Observer<CommonResult> observer = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String msg = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + msg, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult s) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The "gouwu" broadcast is sent before the flag is checked, so it goes out on both
            // success and failure.
            mActivity.sendBroadcast(new Intent("gouwu"));
            if (s.isFlag()) {//请求成功
                // Re-running initData fetches the detail again, so the button visibility and
                // listeners are reapplied from fresh data.
                initData();
                Snackbar.make(mActivity.getWindow().getDecorView(), s.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), s.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that the base class inflated from getLayoutId.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. This relies on onCreateView having set unbinder first; otherwise
        // this line throws a NullPointerException.
        unbinder.unbind();
    }
}
