/*
 * Hosts a two-page tab screen and a set of RxJava observers that chain its network calls.
 * ButterKnife binds the view fields in onCreateView, and initView builds the ViewPager and its
 * MagicIndicator tab strip, then reads the current user to set the unread marker and keep the user
 * id. When the flag in qdObserver's result is false, it requests the system notice and hands it to
 * noticObserver. That observer shows the notice in a dialog, and the dialog's sign button sends a
 * check-in through signObserver. ReadStateObserver clears the unread marker and countDownObserver
 * drives the countdown row, while onDestroyView releases the bindings.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.CountDownBean;
import com.yh.sc_peddler.bean.SystemNotice;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.ScaleTransitionPagerTitleView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备
 * */
public class Page1Fragment4 extends BaseFragment {

    /**
     * Every view field below is assigned by Page1Fragment4_ViewBinding when onCreateView binds,
     * and is set back to null in onDestroyView.
     */
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager1)
    ViewPager viewPager;
    @BindView(R.id.tv_statue)
    TextView tvStatue;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.fl_notice)
    FrameLayout flNotice;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.cv_countdownViewTestHasBg)
    CountdownView cvCountdown;
    /**
     * The user is cached in initView, and ReadStateObserver later updates and stores it back. It
     * is null when no user is logged in.
     */
    private User user;

    Unbinder unbinder;
    /**
     * This field is copied from user in initView and sent with the check-in call. If there was no
     * current user it keeps Java's default of 0.
     */
    private long userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1_4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs against the root view returned by the base class, and the Unbinder is kept
        // so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initViewpager();

        // Every user-dependent step below, including the countdown end listener, is skipped when
        // AppContext has no current user.
        user = AppContext.getInstance().getCurrentUser();
        if (user != null) {
            // The tvStatue marker is shown only while the user's notice is unread.
            if (user.isReadState()) {
                tvStatue.setVisibility(View.GONE);
            } else {
                tvStatue.setVisibility(View.VISIBLE);
            }
            userId = user.getId();
            // When the countdown reaches zero, the whole countdown row is hidden, not just the
            // timer.
            cvCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    llCountDown.setVisibility(View.GONE);
                }
            });

        }
    }


    @Override
    public void initData() {
        super.initData();
        if (user == null) {

        }
    }

    /**
     * The page count comes from the fragment list and the tab count from the page1_title2 array.
     * The array's order and length must therefore match the two fragments added here.
     */
    private void initViewpager() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new Page1RecommendFragment2());
        fragments.add(new Page1EquipmentFragment());
        viewPager.setAdapter(new MyFragemtAdapter(getChildFragmentManager(), fragments));


        String[] page1_Title = getResources().getStringArray(R.array.page1_title2);
        final List<String> titles = Arrays.asList(page1_Title);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // This sets the pivot that CommonNavigator uses when scrolling the tab strip to keep the
        // selected title in view.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ScaleTransitionPagerTitleView scales its text during swipes and switches between
                // the normal and selected colours set below.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#939598"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#a0292f"));
                // index is final so the listener can capture it. Tapping a title jumps the pager
                // to that page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected title.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted title follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The fl_notice click is wired through Page1Fragment4_ViewBinding, which debounces it before
     * calling this method.
     */
    @OnClick({R.id.fl_notice})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }


    /**
     * 公告详情
     */
    Observer<SystemNotice> noticObserver = new Observer<SystemNotice>() {
        // Every callback in this observer closes both dialogs first, so the loading UI is cleared
        // whether the request succeeds or fails.
        @Override
        public void onCompleted() {
            dismisDialog();
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody, Snackbar.LENGTH_SHORT).show();
        }

        // A null notice shows nothing. Otherwise the dialog_sign layout is inflated, with a
        // WebView for the notice body and the tv_sign button.
        @Override
        public void onNext(SystemNotice result) {
            dismisDialog();
            hideWaitDialog();
            if (result != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_sign, null);
                builder.setView(view);

                final WebView mWebView = (WebView) view.findViewById(R.id.webview);
                TextView tvSign = (TextView) view.findViewById(R.id.tv_sign);
                UIHelper.initWebView(mWebView);
                UIHelper.addWebImageShow(mActivity, mWebView);
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);    // 设定支持javascript
                webSettings.setSupportZoom(true);  //设定支持缩放
                webSettings.setBuiltInZoomControls(true);
                webSettings.setUseWideViewPort(true);
                WebSettings.LayoutAlgorithm algorithm = WebSettings.LayoutAlgorithm.NORMAL;
                // SINGLE_COLUMN layout, a wide viewport and overview mode together fit the notice
                // HTML to the dialog's width.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDefaultTextEncodingName("UTF-8");
                mWebView.loadDataWithBaseURL("", getWebViewBody(result), "text/html", "UTF-8", "");
                // show() both displays the dialog and returns it. The result is kept final so the
                // sign button's listener can dismiss it.
                final AlertDialog dialog = builder.show();
                tvSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check-in runs on the io scheduler and its result is delivered on the
                        // main thread to signObserver. The dialog is dismissed straight after
                        // subscribing, without waiting for the reply.
                        showWaitDialog();
                        RetrofitSingleton.getApiService(mActivity)
                                .checkInAndGetPoint(userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(signObserver);
                        dialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * The page is built by prepending script tags and stylesheet links from the app's assets. Next
     * comes the notice content, passed through UIHelper.setHtmlCotentSupportImagePreview, and
     * finally the closing tags.
     */
    private String getWebViewBody(SystemNotice result) {
        StringBuffer body = new StringBuffer();
        body.append("<script type=\"text/javascript\" src=\"file:///android_asset/shCore.js\"></script>");
        body.append("<script type=\"text/javascript\" src=\"file:///android_asset/brush.js\"></script>");
        body.append("<script type=\"text/javascript\" src=\"file:///android_asset/client.js\"></script>");
        body.append("<script type=\"text/javascript\" src=\"file:///android_asset/detail_page.js\"></script>");
        body.append("<script type=\"text/javascript\">SyntaxHighlighter.all();</script>");
        body.append("<script type=\"text/javascript\">function showImagePreview(var url){window.location.url= url;}</script>");
        body.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shThemeDefault.css\">");
        body.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shCore.css\">");
        body.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">");
        body.append("<script type=\"text/javascript\"> var allImgUrls = getAllImgSrc(document.body.innerHTML);</script>");
        body.append(UIHelper.setHtmlCotentSupportImagePreview(result.getContent()));
        body.append("</div></body>");
        return body.toString();
    }

    /**
     * 签到
     */
    Observer<CommonResult> signObserver = new Observer<CommonResult>() {
        // This observer closes only the wait dialog that the sign button opened, then shows the
        // server's message as a toast.
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            showToast(result.getMsg());
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound view field back to null. Calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * 获取系统公告
     **/
    Observer<CommonResult> qdObserver = new Observer<CommonResult>() {
        // This observer handles a result whose flag decides whether the notice is needed. It then
        // opens the wait dialog again before the notice request, and noticObserver closes it.
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (!result.isFlag()) {
                showWaitDialog();
                //签到需获取公告
                RetrofitSingleton.getApiService(mActivity)
                        .systemNotice()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(noticObserver);
            }
        }
    };

    /**
     * 阅读公告接口
     */
    Observer<CommonResult> ReadStateObserver = new Observer<CommonResult>() {
        // This observer uses dismisDialog only, not hideWaitDialog.
        @Override
        public void onCompleted() {
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            dismisDialog();
            // On success, the read state is set on the cached user and saved back to AppContext so
            // later initView calls see it, and the marker is hidden at once.
            if (result.isFlag()) {
                user.setReadState(true);
                AppContext.getInstance().setCurrentUser(user);
                tvStatue.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 获取倒计时时间
     */
    Observer<CountDownBean> countDownObserver = new Observer<CountDownBean>() {
        // Each callback closes both dialogs, so either one being open before the request is
        // covered.
        @Override
        public void onCompleted() {
            dismisDialog();
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);

            // Concatenating with an empty string turns a null message into the text "null" rather
            // than passing null to Snackbar.
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(CountDownBean result) {
            dismisDialog();
            hideWaitDialog();
            // A null result leaves the countdown row as it was. Only status "ACTIVE" can show it,
            // and any other status hides it.
            if (result != null) {
                if ("ACTIVE".equals(result.getStatus())) {
                    llCountDown.setVisibility(View.VISIBLE);
                    long currTime = Calendar.getInstance().getTimeInMillis();
                    // beginDate must be a decimal count of epoch milliseconds. For example, a
                    // begin date of 1,000,000 with a current time of 940,000 gives 60,000, a
                    // one-minute countdown. A value of zero or below hides the row instead.
                    long time = Long.parseLong(result.getBeginDate()) - currTime;
                    if (0 < time) {
                        cvCountdown.start(time);
                    } else {
                        llCountDown.setVisibility(View.GONE);
                    }


                } else {
                    llCountDown.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The adapter returns the prebuilt fragment instances by position, and the page count is the
     * list size, here 2.
     */
    class MyFragemtAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragments;

        public MyFragemtAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
