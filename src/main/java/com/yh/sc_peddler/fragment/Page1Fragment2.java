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
import com.yh.sc_peddler.common.SimpleBackPage;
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
 * Home page fragment with a four-tab pager, an unread-notice marker and a check-in dialog. It
 * reads the current user once, in initView, and every network step is skipped when that user is
 * null.
 */
public class Page1Fragment2 extends BaseFragment {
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

    Unbinder unbinder;
    private User user;
    private long userId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1_2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initViewpager();
        // The user is read after initViewpager, so the pager is built even when no user is logged
        // in.
        user = AppContext.getInstance().getCurrentUser();
        if (user != null) {
            if (user.isReadState()) {
                tvStatue.setVisibility(View.GONE);
            } else {
                tvStatue.setVisibility(View.VISIBLE);
            }
            userId=user.getId();
            // The listener is registered only for a logged-in user. It hides the whole countdown
            // row when the timer finishes.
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
        if (user != null) {
            RetrofitSingleton.getApiService(mActivity).isCheckedIn(user.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(qdObserver);
        }
    }

    @OnClick({R.id.fl_notice})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_notice:
                // The read-state update is sent only while the notice is unread. The notice page
                // opens on every click, whatever the update's result.
                if (user != null && !user.isReadState()) {
                    RetrofitSingleton.getApiService(mActivity).updateReadState()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ReadStateObserver);
                }
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.NOTICE, null, "系统通告");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the base teardown and clears the ButterKnife fields. A network callback
        // that arrives later and touches tvStatue or llCountDown would find null.
        unbinder.unbind();
    }
    Observer<CommonResult> qdObserver = new Observer<CommonResult>() {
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
            // The notice dialog opens only when the check-in query reports false, so a user who
            // has already checked in never sees it.
            if (!result.isFlag()) {
                // This shows the wait dialog again right after hiding it, covering the notice
                // request. noticObserver hides it on every outcome.
                showWaitDialog();
                RetrofitSingleton.getApiService(mActivity).systemNotice()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(noticObserver);
            }
        }
    };
    Observer<SystemNotice> noticObserver = new Observer<SystemNotice>() {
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

        @Override
        public void onNext(SystemNotice result) {
            dismisDialog();
            hideWaitDialog();
            if (result != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_sign, null);
                builder.setView(view);
                WebView mWebView = view.findViewById(R.id.webview);
                TextView tvSign = view.findViewById(R.id.tv_sign);
                UIHelper.initWebView(mWebView);


                UIHelper.addWebImageShow(mActivity, mWebView);
                WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setUseWideViewPort(true);

                WebSettings.LayoutAlgorithm algorithm = WebSettings.LayoutAlgorithm.NORMAL;
                // SINGLE_COLUMN replaces the unused NORMAL value that was assigned just above.
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(true);
                settings.setJavaScriptEnabled(true);
                settings.setDefaultTextEncodingName("UTF-8");
                mWebView.loadDataWithBaseURL("", getWebViewBody(result), "text/html", "UTF-8", "");
                // The dialog is shown before the sign listener is set, so the listener can capture
                // the dialog and dismiss it.
                final AlertDialog dialog = builder.show();
                tvSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWaitDialog();
                        // The check-in uses the userId captured in initView, not the current user
                        // at the time of the click.
                        RetrofitSingleton.getApiService(mActivity).checkInAndGetPoint(userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(signObserver);
                        // The dialog is dismissed straight away, without waiting for the check-in
                        // result. signObserver reports that result as a toast.
                        dialog.dismiss();
                    }
                });

            }
        }
    };

    Observer<CommonResult> signObserver = new Observer<CommonResult>() {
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

    Observer<CommonResult> ReadStateObserver = new Observer<CommonResult>() {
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
            // Only a success flag marks the notice as read, both locally and in AppContext. On
            // failure the unread marker stays visible.
            if (result.isFlag()) {
                user.setReadState(true);
                AppContext.getInstance().setCurrentUser(user);
                if (tvStatue != null) {
                    tvStatue.setVisibility(View.GONE);
                }
            }

        }
    };
    Observer<CountDownBean> countDownObserver=new Observer<CountDownBean>() {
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
            Snackbar.make(mActivity.getWindow().getDecorView(), ""+errBody, Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", ""+errBody);
        }

        @Override
        public void onNext(CountDownBean result) {
            dismisDialog();
            hideWaitDialog();
            // A null result leaves the countdown's visibility as it was. Any status other than
            // ACTIVE hides it.
            if(result!=null){
                if ("ACTIVE".equals(result.getStatus())){
                    llCountDown.setVisibility(View.VISIBLE);
                    long currTime = Calendar.getInstance().getTimeInMillis();
                    // getBeginDate is parsed as epoch milliseconds. It throws
                    // NumberFormatException on a null or non-numeric value. For example, a begin
                    // time of 1,000,000 and a current time of 400,000 start a 600,000 ms
                    // countdown.
                    long time = Long.parseLong(result.getBeginDate()) - currTime;
                    // A begin time that is now or already past hides the countdown instead of
                    // starting it with zero or a negative value.
                    if (0 < time) {
                        cvCountdown.start(time); // 开始倒计时
                    } else {
                        llCountDown.setVisibility(View.GONE);
                    }
                }else {
                    llCountDown.setVisibility(View.GONE);
                }
            }
        }
    };

    private void initViewpager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Page1RecommendFragment());
        fragmentList.add(new Page1DoorsFragment());
        fragmentList.add(new Page1MetalsFragment());
        fragmentList.add(new Page1EquipmentFragment());
        viewPager.setAdapter(new MyFragemtAdapter(getChildFragmentManager(), fragmentList));
        // The title array must have the same length as fragmentList. Otherwise a title tap can
        // point to a page that does not exist, or a page has no title.
        final String[] page1Title = getResources().getStringArray(R.array.page1_title);
        final List<String> titles = Arrays.asList(page1Title);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // A pivot of 0.8 keeps the selected title near the right side of the indicator when it
        // scrolls.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#939598"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#a0292f"));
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
                // Returning null means no underline indicator is drawn. Only the colour and scale
                // of the titles mark the selection.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MyFragemtAdapter adapter = (MyFragemtAdapter) viewPager.getAdapter();
                // A page beyond the offscreen limit has destroyed the doors fragment, which
                // instantiateItem would add again.
                if (Math.abs(position - 1) > viewPager.getOffscreenPageLimit()) {
                    return;
                }
                // instantiateItem with index 1 returns the existing doors fragment rather than a
                // new one. The cast holds only while the doors fragment stays at position 1 in
                // fragmentList.
                Page1DoorsFragment doorsFragment = (Page1DoorsFragment) adapter.instantiateItem(viewPager, 1);
                // Any page other than position 1 stops the doors fragment, and selecting position
                // 1 starts it again. Reordering the pages means this index has to change too.
                if (position!=1){
                    doorsFragment.stopMa();
                }else {
                    doorsFragment.startMa();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * This is a state adapter over fragments created up front. getItem returns the same instance
     * for a position every time, and does not create a new one.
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

    /**
     * Builds the notice HTML from the asset scripts and stylesheets plus the notice content. It
     * closes a div and a body that this string never opens.
     */
    private String getWebViewBody(SystemNotice result) {
        StringBuffer sb = new StringBuffer();
        sb.append("<script type=\"text/javascript\" src=\"file:///android_asset/shCore.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/brush.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/client.js\"></script>"
                        + "<script type=\"text/javascript\" src=\"file:///android_asset/detail_page.js\"></script>"
                        + "<script type=\"text/javascript\">SyntaxHighlighter.all();</script>"
                        + "<script type=\"text/javascript\">function showImagePreview(var url){window.location.url= url;}</script>"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shThemeDefault.css\">"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shCore.css\">"
                        + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">"
        )
                .append("<script type=\"text/javascript\"> var allImgUrls = getAllImgSrc(document.body.innerHTML);</script>");
        // result.getContent passes through UIHelper before it is appended, so that images in the
        // notice can be previewed.
        sb.append(UIHelper.setHtmlCotentSupportImagePreview(result.getContent()));
        sb.append("</div>");
        sb.append("</body>");

        return sb.toString();
    }
}
